/*
 * Binds an address layout: a ConstraintLayout root holding overline, primary and secondary
 * TextViews, with no image. inflate creates the tree and hands it to bind. bind casts the root
 * first, then resolves the three TextViews in order, and either returns a binding or throws with
 * the first missing ID.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class LayoutAddressOldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutAddressContainer;

  @NonNull
  public final TextView layoutAddressTextViewOverline;

  @NonNull
  public final TextView layoutAddressTextViewPrimary;

  @NonNull
  public final TextView layoutAddressTextViewSecondary;

  public LayoutAddressOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAddressContainer,
      @NonNull TextView layoutAddressTextViewOverline,
      @NonNull TextView layoutAddressTextViewPrimary,
      @NonNull TextView layoutAddressTextViewSecondary) {
    this.rootView = rootView;
    this.layoutAddressContainer = layoutAddressContainer;
    this.layoutAddressTextViewOverline = layoutAddressTextViewOverline;
    this.layoutAddressTextViewPrimary = layoutAddressTextViewPrimary;
    this.layoutAddressTextViewSecondary = layoutAddressTextViewSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Its child IDs use the layoutAddress_ prefix, unlike LayoutAddressBinding's, so the two
    // bindings cannot bind each other's layouts.
    View root = inflater.inflate(R.layout.layout_address_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup here, so a root of the wrong type throws
      // ClassCastException before any ID is checked and never reaches the missing-ID message.
      ConstraintLayout layoutAddressContainer = (ConstraintLayout) rootView;

      // id is updated before each search so that a break leaves it naming the view not found.
      id = R.id.layoutAddress_textViewOverline;
      TextView layoutAddressTextViewOverline = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressTextViewOverline == null) {
        break missingId;
      }

      id = R.id.layoutAddress_textViewPrimary;
      TextView layoutAddressTextViewPrimary = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressTextViewPrimary == null) {
        break missingId;
      }

      id = R.id.layoutAddress_textViewSecondary;
      TextView layoutAddressTextViewSecondary = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressTextViewSecondary == null) {
        break missingId;
      }

      return new LayoutAddressOldBinding((ConstraintLayout) rootView, layoutAddressContainer,
          layoutAddressTextViewOverline, layoutAddressTextViewPrimary, layoutAddressTextViewSecondary);
    }
    // Example: if only layoutAddress_textViewSecondary is absent, the first two lookups pass and
    // the message names that third ID through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
