/*
 * Wraps the dialog_no_payment_method layout, using its root directly as a BasicDialogView with no
 * child views to look up. Both inflate overloads inflate the layout and hand its root to bind,
 * which rejects null and casts.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quabevan.ui.BasicDialogView;
import io.quabevan.zoov.R;

public final class DialogNoPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final BasicDialogView rootView;

  public DialogNoPaymentMethodBinding(@NonNull BasicDialogView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BasicDialogView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.dialog_no_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoPaymentMethodBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since there are no child IDs to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a BasicDialogView.
    return new DialogNoPaymentMethodBinding((BasicDialogView) rootView);
  }
}
