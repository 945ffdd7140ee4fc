/*
 * Wraps the layout_adapter_favorite_place layout, which has no app bar, in typed fields: an icon,
 * a label, an address, a chevron and a background. Either inflate overload inflates the layout
 * detached, optionally adds it to a parent, and calls bind. bind looks up four children by ID and
 * uses the root view itself as the background, so two fields point to the same object.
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

public final class LayoutAdapterFavoritePlaceBinding implements ViewBinding {

  /**
   * Top view of the layout, cast from the view passed to bind. It is the same object as
   * favoritePlaceBackground.
   */
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView favoritePlaceAddress;

  /**
   * Not looked up by ID: bind assigns the root view here. findChildViewById only searches
   * descendants, so a lookup by the root's own ID would return null. Changing this view's
   * properties also changes root.
   */
  @NonNull
  public final ConstraintLayout favoritePlaceBackground;

  @NonNull
  public final AppCompatImageView favoritePlaceChevron;

  @NonNull
  public final AppCompatImageView favoritePlaceIcon;

  @NonNull
  public final AppCompatTextView favoritePlaceLabel;

  /**
   * Stores references as given; only bind guarantees they are non-null and ties the background to
   * the root.
   */
  public LayoutAdapterFavoritePlaceBinding(final ConstraintLayout root,
      final AppCompatTextView favoritePlaceAddress,
      final ConstraintLayout favoritePlaceBackground, final AppCompatImageView favoritePlaceChevron,
      final AppCompatImageView favoritePlaceIcon, final AppCompatTextView favoritePlaceLabel) {
    this.root = root;
    this.favoritePlaceAddress = favoritePlaceAddress;
    this.favoritePlaceBackground = favoritePlaceBackground;
    this.favoritePlaceChevron = favoritePlaceChevron;
    this.favoritePlaceIcon = favoritePlaceIcon;
    this.favoritePlaceLabel = favoritePlaceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutAdapterFavoritePlaceBinding bind(@NonNull final View view) {
    // i names the ID being resolved, so the exception text refers to the lookup that just failed.
    int i = R.id.favoritePlaceAddress;
    final AppCompatTextView favoritePlaceAddress = ViewBindings.findChildViewById(view, i);
    if (favoritePlaceAddress == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The root view itself serves as the background container
    final ConstraintLayout favoritePlaceBackground = (ConstraintLayout) view;
    i = R.id.favoritePlaceChevron;
    final AppCompatImageView favoritePlaceChevron = ViewBindings.findChildViewById(view, i);
    if (favoritePlaceChevron == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.favoritePlaceIcon;
    final AppCompatImageView favoritePlaceIcon = ViewBindings.findChildViewById(view, i);
    if (favoritePlaceIcon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.favoritePlaceLabel;
    final AppCompatTextView favoritePlaceLabel = ViewBindings.findChildViewById(view, i);
    if (favoritePlaceLabel == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The root is cast to ConstraintLayout twice, once for the background and once here, and both
    // casts give the same reference.
    return new LayoutAdapterFavoritePlaceBinding((ConstraintLayout) view, favoritePlaceAddress,
        favoritePlaceBackground, favoritePlaceChevron, favoritePlaceIcon, favoritePlaceLabel);
  }

  @NonNull
  public static LayoutAdapterFavoritePlaceBinding inflate(@NonNull final LayoutInflater inflater) {
    // Without a parent, the row is inflated with no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterFavoritePlaceBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so inflate returns this row's own root. A given parent only supplies
    // layout params for it.
    final View inflate = inflater.inflate(R.layout.layout_adapter_favorite_place, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(inflate);
    }
    return bind(inflate);
  }
}
