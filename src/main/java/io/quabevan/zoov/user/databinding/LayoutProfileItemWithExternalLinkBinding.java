/*
 * Wraps the layout_profile_item_with_external_link layout, a ConstraintLayout with a chevron icon
 * and a title. inflate inflates it detached, optionally adds it to a parent, and calls bind, which
 * resolves both children by ID and throws on the first one missing.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.user.R;

public final class LayoutProfileItemWithExternalLinkBinding implements ViewBinding {

  /**
   * Top view of the layout, cast from the view passed to bind.
   */
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatTextView title;

  public LayoutProfileItemWithExternalLinkBinding(final ConstraintLayout root,
      final AppCompatImageView chevron, final AppCompatTextView title) {
    this.root = root;
    this.chevron = chevron;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutProfileItemWithExternalLinkBinding bind(@NonNull final View view) {
    // Children are searched below view only, and a null result means the ID is absent from the
    // inflated tree.
    int i = R.id.chevron;
    final AppCompatImageView chevron = ViewBindings.findChildViewById(view, i);
    if (chevron == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.title;
    final AppCompatTextView title = ViewBindings.findChildViewById(view, i);
    if (title == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The cast requires a ConstraintLayout at the top of the layout, or bind throws
    // ClassCastException.
    return new LayoutProfileItemWithExternalLinkBinding((ConstraintLayout) view, chevron, title);
  }

  @NonNull
  public static LayoutProfileItemWithExternalLinkBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileItemWithExternalLinkBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root, not the parent.
    final View inflate =
        inflater.inflate(R.layout.layout_profile_item_with_external_link, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(inflate);
    }
    return bind(inflate);
  }
}
