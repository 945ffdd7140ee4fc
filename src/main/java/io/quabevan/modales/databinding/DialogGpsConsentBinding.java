/*
 * Wraps the root of the dialog_gps_consent layout in a typed holder without looking up any child
 * views. Either inflate builds the view tree and passes its root to bind. bind checks the root for
 * null and casts it to BasicDialogView, which getRoot then returns.
 */
package io.quabevan.modales.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quabevan.modales.R;
import io.quabevan.ui.BasicDialogView;

public final class DialogGpsConsentBinding implements ViewBinding {
  @NonNull
  public final BasicDialogView rootView;

  public DialogGpsConsentBinding(@NonNull BasicDialogView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public BasicDialogView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGpsConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGpsConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so when attachToParent is true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_gps_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGpsConsentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a BasicDialogView, this cast throws ClassCastException.
    return new DialogGpsConsentBinding((BasicDialogView) rootView);
  }
}
