/*
 * Binds the no-margin address row: an arrow image and three text views (overline, primary and
 * secondary) under a ConstraintLayout root. bind looks up the four children by ID and throws a
 * NullPointerException naming the first missing one. The root is used twice, as rootView and as
 * layoutAddressContainer, so those two fields always refer to the same view.
 */
package io.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ui_components.R;

public final class LayoutAddressNoMarginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  /**
   * The same object as rootView: bind assigns the root to this field rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutAddressContainer;

  @NonNull
  public final TextView textViewAddressPrimary;

  @NonNull
  public final TextView textViewAddressSecondary;

  @NonNull
  public final TextView textViewOverline;

  /**
   * Public, so a caller building the binding by hand must pass the root in both rootView and
   * layoutAddressContainer to keep them the same view.
   */
  public LayoutAddressNoMarginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrow, @NonNull ConstraintLayout layoutAddressContainer,
      @NonNull TextView textViewAddressPrimary, @NonNull TextView textViewAddressSecondary,
      @NonNull TextView textViewOverline) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.layoutAddressContainer = layoutAddressContainer;
    this.textViewAddressPrimary = textViewAddressPrimary;
    this.textViewAddressSecondary = textViewAddressSecondary;
    this.textViewOverline = textViewOverline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressNoMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressNoMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: the parent only supplies layout params, and the addView below attaches
    // it, throwing NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_address_no_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressNoMarginBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the exception names the first view that is
    // missing.
    int id;
    missingId: {
      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      // This cast runs after the arrow lookup but before the text views. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here even if later text views are
      // also missing.
      ConstraintLayout layoutAddressContainer = (ConstraintLayout) rootView;

      id = R.id.textViewAddressPrimary;
      TextView textViewAddressPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressPrimary == null) {
        break missingId;
      }

      id = R.id.textViewAddressSecondary;
      TextView textViewAddressSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddressSecondary == null) {
        break missingId;
      }

      id = R.id.textViewOverline;
      TextView textViewOverline = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverline == null) {
        break missingId;
      }

      return new LayoutAddressNoMarginBinding((ConstraintLayout) rootView, imageViewArrow,
          layoutAddressContainer, textViewAddressPrimary, textViewAddressSecondary, textViewOverline);
    }
    // Reached only through a break. For example, with only textViewOverline missing, the message
    // ends in id/textViewOverline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
