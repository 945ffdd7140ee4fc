/*
 * Wraps the dialog_no_active_plan layout, whose root is used directly as a BasicDialogView with no
 * child views to resolve. Both inflate overloads inflate the layout and forward its root to bind,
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

public final class DialogNoActivePlanBinding implements ViewBinding {
  @NonNull
  public final BasicDialogView rootView;

  public DialogNoActivePlanBinding(@NonNull BasicDialogView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BasicDialogView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoActivePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoActivePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root, not parent; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_no_active_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoActivePlanBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a BasicDialogView.
    return new DialogNoActivePlanBinding((BasicDialogView) rootView);
  }
}
