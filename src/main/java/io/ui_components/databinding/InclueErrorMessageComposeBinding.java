/*
 * inflate creates the layout detached and, if asked, adds it to the parent, then calls bind. bind
 * does no child lookups: it rejects a null root and casts what remains.
 */
package io.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.ui_components.R;

/**
 * The binding exposes only the CoordinatorLayout root of inclue_error_message_compose (the snackbar
 * container of PaymentActivity).
 */
public final class InclueErrorMessageComposeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public InclueErrorMessageComposeBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclueErrorMessageComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclueErrorMessageComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only gives layout params. The addView below
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.inclue_error_message_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclueErrorMessageComposeBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check is what turns a null root into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root from a different layout, not a CoordinatorLayout, throws ClassCastException here.
    return new InclueErrorMessageComposeBinding((CoordinatorLayout) rootView);
  }
}
