/*
 * Wraps the views of the dialog_fragment_authorization_guidance layout: a ConstraintLayout root, a
 * nested ConstraintLayout held as moreTextView, a CheckBox, primary and secondary MaterialButtons,
 * and three TextViews. Both inflate overloads inflate the layout and hand its root to bind, the
 * one place views are looked up. bind checks the seven IDs in a fixed order and stops at the first
 * absent one, throwing a NullPointerException with its resource name. The constructor only stores
 * the references it receives; all validation lives in bind.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

public final class DialogFragmentAuthorizationGuidanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite its name this field is typed ConstraintLayout, so callers get a layout container, not
   * a TextView.
   */
  @NonNull
  public final ConstraintLayout moreTextView;

  @NonNull
  public final CheckBox noMoreDisplay;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subscriptionAuthorizationMoreText;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  public DialogFragmentAuthorizationGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreTextView, @NonNull CheckBox noMoreDisplay,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull TextView subscriptionAuthorizationMoreText, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.moreTextView = moreTextView;
    this.noMoreDisplay = noMoreDisplay;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subscriptionAuthorizationMoreText = subscriptionAuthorizationMoreText;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAuthorizationGuidanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAuthorizationGuidanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself while still letting parent provide
    // layout parameters. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_authorization_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAuthorizationGuidanceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves the failing ID in it. For
    // example, if more_text_view is found but noMoreDisplay is not, the remaining five lookups are
    // skipped and the message carries noMoreDisplay's resource name.
    missingId: {
      // IDs in snake_case map to camelCase fields (more_text_view to moreTextView), so search for
      // the ID form when editing the layout.
      id = R.id.more_text_view;
      ConstraintLayout moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.noMoreDisplay;
      CheckBox noMoreDisplay = ViewBindings.findChildViewById(rootView, id);
      if (noMoreDisplay == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subscriptionAuthorizationMoreText;
      TextView subscriptionAuthorizationMoreText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAuthorizationMoreText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentAuthorizationGuidanceBinding((ConstraintLayout) rootView,
          moreTextView, noMoreDisplay, primaryButton, secondaryButton,
          subscriptionAuthorizationMoreText, subtitleTextView, titleTextView);
    }
    // getResourceName throws Resources.NotFoundException instead if id does not resolve to a
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
