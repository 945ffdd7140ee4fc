/*
 * Holds typed references to the views of the booking bottom-sheet card: a CardView root with ten
 * required descendants that are looked up by id. Both inflate overloads finish in bind. bind
 * checks each id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. When built through bind, every field is final and non-null. getRoot returns the
 * same CardView object that cvPreferredBike also holds.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.ui.BatteryView;
import io.quabevan.zoov.R;

public final class LayoutBottomSheetBookingBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView battery;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ConstraintLayout constraintLayoutBooking;

  @NonNull
  public final ImageView ivFastener;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final TextView tvBikeNumber;

  @NonNull
  public final TextView tvBookedPreferred;

  @NonNull
  public final TextView tvBookingInfo;

  @NonNull
  public final TextView tvFastener;

  @NonNull
  public final TextView tvTimeBooking;

  /**
   * bind sets this from the root view itself rather than from a lookup, so it and rootView point
   * to one object.
   */
  @NonNull
  public final CardView cvPreferredBike;

  /**
   * cvPreferredBike is the fifth parameter, right after constraintLayoutBooking, even though its
   * field is declared last. Several neighbouring parameters share a type, so an argument passed in
   * the wrong slot still compiles and silently binds the wrong view.
   */
  public LayoutBottomSheetBookingBinding(@NonNull CardView rootView, @NonNull TextView battery,
      @NonNull BatteryView batteryView, @NonNull ConstraintLayout constraintLayoutBooking,
      @NonNull CardView cvPreferredBike, @NonNull ImageView ivFastener,
      @NonNull ImageView ivVehicle, @NonNull TextView tvBikeNumber,
      @NonNull TextView tvBookedPreferred, @NonNull TextView tvBookingInfo,
      @NonNull TextView tvFastener, @NonNull TextView tvTimeBooking) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryView = batteryView;
    this.constraintLayoutBooking = constraintLayoutBooking;
    this.ivFastener = ivFastener;
    this.ivVehicle = ivVehicle;
    this.tvBikeNumber = tvBikeNumber;
    this.tvBookedPreferred = tvBookedPreferred;
    this.tvBookingInfo = tvBookingInfo;
    this.tvFastener = tvFastener;
    this.tvTimeBooking = tvTimeBooking;
    this.cvPreferredBike = cvPreferredBike;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // stays false. Attaching here would make inflate return the parent instead of the card that
    // bind needs.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_booking, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBookingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id always holds the id most recently looked up, so after a break it names the missing view.
    // Checks run top to bottom, so only the first absent view is reported, even when several are
    // missing.
    missingId: {
      id = R.id.battery;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches.
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.constraintLayout_booking;
      ConstraintLayout constraintLayoutBooking = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBooking == null) {
        break missingId;
      }

      // This is not a lookup. If the layout's root is not a CardView, this cast fails with
      // ClassCastException, but only after the three lookups above have succeeded.
      CardView cvPreferredBike = (CardView) rootView;

      id = R.id.iv_fastener;
      ImageView ivFastener = ViewBindings.findChildViewById(rootView, id);
      if (ivFastener == null) {
        break missingId;
      }

      id = R.id.iv_vehicle;
      ImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.tv_bike_number;
      TextView tvBikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_booked_preferred;
      TextView tvBookedPreferred = ViewBindings.findChildViewById(rootView, id);
      if (tvBookedPreferred == null) {
        break missingId;
      }

      id = R.id.tv_booking_info;
      TextView tvBookingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingInfo == null) {
        break missingId;
      }

      id = R.id.tv_fastener;
      TextView tvFastener = ViewBindings.findChildViewById(rootView, id);
      if (tvFastener == null) {
        break missingId;
      }

      id = R.id.tv_time_booking;
      TextView tvTimeBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBooking == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with cvPreferredBike fifth and the
      // same root object passed twice.
      return new LayoutBottomSheetBookingBinding((CardView) rootView, battery, batteryView,
          constraintLayoutBooking, cvPreferredBike, ivFastener, ivVehicle, tvBikeNumber,
          tvBookedPreferred, tvBookingInfo, tvFastener, tvTimeBooking);
    }
    // This is reached only through a break. getResourceName returns the package:type/entry form,
    // so a missing batteryView gives a message ending in id/batteryView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
