/*
 * Typed holder for the logout dialog layout's views. inflate inflates the layout and hands the
 * root to bind. bind looks up each required child by id and builds the holder, or throws if any
 * child is absent. getRoot returns the ConstraintLayout root for the caller to display.
 */
package io.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.ui_components.R;

/**
 * Holds the views of R.layout.dialog_fragment_logout for io.quabevan.ui.LogoutDialogFragment
 * (same layout as io.quabevan.zoov.databinding.DialogFragmentLogoutBinding). greyLine is typed as
 * plain View.
 */
public final class DialogFragmentLogoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View greyLine;

  @NonNull
  public final MaterialButton logoutNegative;

  @NonNull
  public final MaterialButton logoutPositive;

  @NonNull
  public final TextView logoutTitle;

  /**
   * Takes views that were already found. Only bind checks that they exist, so calling this
   * constructor directly skips those checks.
   */
  public DialogFragmentLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull View greyLine,
      @NonNull MaterialButton logoutNegative, @NonNull MaterialButton logoutPositive,
      @NonNull TextView logoutTitle) {
    this.rootView = rootView;
    this.greyLine = greyLine;
    this.logoutNegative = logoutNegative;
    this.logoutPositive = logoutPositive;
    this.logoutTitle = logoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only gives layout params; addView attaches it at most once.
    View root = inflater.inflate(R.layout.dialog_fragment_logout, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so both paths get the same lookups.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLogoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so the exception names the first one missing.
    missingId: {
      id = R.id.grey_line;
      // findChildViewById searches the root's descendants, so each view may sit at any depth below
      // it.
      View greyLine = ViewBindings.findChildViewById(rootView, id);
      if (greyLine == null) {
        break missingId;
      }

      id = R.id.logout_negative;
      MaterialButton logoutNegative = ViewBindings.findChildViewById(rootView, id);
      if (logoutNegative == null) {
        break missingId;
      }

      id = R.id.logout_positive;
      MaterialButton logoutPositive = ViewBindings.findChildViewById(rootView, id);
      if (logoutPositive == null) {
        break missingId;
      }

      id = R.id.logout_title;
      TextView logoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (logoutTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentLogoutBinding((ConstraintLayout) rootView, greyLine, logoutNegative,
          logoutPositive, logoutTitle);
    }
    // Reached only through a break. The failing id becomes its full resource name, so a missing
    // title gives a name ending in id/logout_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Every public field is therefore non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
