/*
 * Wraps a CardView root and its two TextViews, tv_time_booking and tvbooking, so each can be used
 * directly after a single ID lookup. inflate creates R.layout.layout_booking_cardview and defers
 * to bind, which either fills the fields or throws an exception naming the first missing ID.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class LayoutBookingCardviewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Refers to the same object as rootView: bind casts the root once and passes it for both.
   */
  @NonNull
  public final CardView layoutBooking;

  @NonNull
  public final TextView tvTimeBooking;

  @NonNull
  public final TextView tvbooking;

  public LayoutBookingCardviewBinding(@NonNull CardView rootView,
      @NonNull CardView layoutBooking, @NonNull TextView tvTimeBooking,
      @NonNull TextView tvbooking) {
    this.rootView = rootView;
    this.layoutBooking = layoutBooking;
    this.tvTimeBooking = tvTimeBooking;
    this.tvbooking = tvbooking;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookingCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookingCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_booking_cardview, parent, false);
    // The view is attached manually after inflating with false; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookingCardviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as layoutBooking without a search, so this step never breaks out of the
      // block. Only the two text views can trigger the missing-ID exception, and a root that is
      // not a CardView throws ClassCastException here instead.
      CardView layoutBooking = (CardView) rootView;

      id = R.id.tv_time_booking;
      TextView tvTimeBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBooking == null) {
        break missingId;
      }

      id = R.id.tvbooking;
      TextView tvbooking = ViewBindings.findChildViewById(rootView, id);
      if (tvbooking == null) {
        break missingId;
      }

      return new LayoutBookingCardviewBinding((CardView) rootView, layoutBooking, tvTimeBooking,
          tvbooking);
    }
    // Reached only by a break; id still holds the text view ID whose lookup returned null, and
    // getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
