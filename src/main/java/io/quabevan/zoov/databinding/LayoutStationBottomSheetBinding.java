/*
 * Binds the station bottom-sheet layout to typed references for its root ConstraintLayout and 26
 * child views, so callers reach them without repeated id lookups. Both inflate overloads end in
 * bind, and bind can also be called directly on a view already inflated from the same layout. bind
 * resolves each child in a fixed order and builds the holder only when every one is found;
 * otherwise it throws, naming the first missing id. References are fixed at construction and
 * nothing here refreshes them.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.ui.BatteryView;
import io.quabevan.zoov.R;

/**
 * Every field is non-null once the holder comes from bind, since bind refuses to construct it
 * while any lookup returned null.
 */
public final class LayoutStationBottomSheetBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView battery;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clBooking;

  @NonNull
  public final CardView cvPreferredBike;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBottomSheetIndicator;

  @NonNull
  public final LinearLayoutCompat llAvailBike;

  @NonNull
  public final LinearLayoutCompat llAvailPlace;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final CardView rlAddressBooking;

  @NonNull
  public final RelativeLayout rlBooked;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAvailBike;

  @NonNull
  public final TextView tvAvailBikeNumber;

  @NonNull
  public final TextView tvAvailPlace;

  @NonNull
  public final TextView tvAvailPlaceNumber;

  @NonNull
  public final TextView tvBooked;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPreferredBike;

  @NonNull
  public final TextView tvPreferredBikeNumber;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeExpired;

  public LayoutStationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView battery, @NonNull BatteryView batteryView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clBooking, @NonNull CardView cvPreferredBike, @NonNull View divider,
      @NonNull ImageView ivBottomSheetIndicator, @NonNull LinearLayoutCompat llAvailBike,
      @NonNull LinearLayoutCompat llAvailPlace, @NonNull FrameLayout loader,
      @NonNull CardView rlAddressBooking, @NonNull RelativeLayout rlBooked,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvAvailBike,
      @NonNull TextView tvAvailBikeNumber, @NonNull TextView tvAvailPlace,
      @NonNull TextView tvAvailPlaceNumber, @NonNull TextView tvBooked,
      @NonNull TextView tvDistance, @NonNull TextView tvPreferredBike,
      @NonNull TextView tvPreferredBikeNumber, @NonNull TextView tvStationName,
      @NonNull TextView tvTime, @NonNull TextView tvTimeExpired) {
    this.rootView = rootView;
    this.address = address;
    this.battery = battery;
    this.batteryView = batteryView;
    this.button = button;
    this.clAddress = clAddress;
    this.clBooking = clBooking;
    this.cvPreferredBike = cvPreferredBike;
    this.divider = divider;
    this.ivBottomSheetIndicator = ivBottomSheetIndicator;
    this.llAvailBike = llAvailBike;
    this.llAvailPlace = llAvailPlace;
    this.loader = loader;
    this.rlAddressBooking = rlAddressBooking;
    this.rlBooked = rlBooked;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAvailBike = tvAvailBike;
    this.tvAvailBikeNumber = tvAvailBikeNumber;
    this.tvAvailPlace = tvAvailPlace;
    this.tvAvailPlaceNumber = tvAvailPlaceNumber;
    this.tvBooked = tvBooked;
    this.tvDistance = tvDistance;
    this.tvPreferredBike = tvPreferredBike;
    this.tvPreferredBikeNumber = tvPreferredBikeNumber;
    this.tvStationName = tvStationName;
    this.tvTime = tvTime;
    this.tvTimeExpired = tvTimeExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutStationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the root itself only when asked; passing the parent still
   * lets the inflater build layout params for the root from it. attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutStationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_station_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast at construction throws ClassCastException,
   * and that happens only after all lookups succeed.
   */
  @NonNull
  public static LayoutStationBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails and control leaves
    // the block, the error below names exactly that view.
    int id;
    // A null result breaks out of this labeled block and skips the remaining lookups; for example,
    // if tv_distance is absent the search stops there and id still equals R.id.tv_distance.
    missingId: {
      id = R.id.address;
      // findChildViewById returns a generic type, so an id bound to a different widget type fails
      // with ClassCastException at this assignment rather than yielding null.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_booking;
      ConstraintLayout clBooking = ViewBindings.findChildViewById(rootView, id);
      if (clBooking == null) {
        break missingId;
      }

      id = R.id.cv_preferred_bike;
      CardView cvPreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (cvPreferredBike == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_indicator;
      ImageView ivBottomSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetIndicator == null) {
        break missingId;
      }

      id = R.id.ll_avail_bike;
      LinearLayoutCompat llAvailBike = ViewBindings.findChildViewById(rootView, id);
      if (llAvailBike == null) {
        break missingId;
      }

      id = R.id.ll_avail_place;
      LinearLayoutCompat llAvailPlace = ViewBindings.findChildViewById(rootView, id);
      if (llAvailPlace == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rl_address_booking;
      CardView rlAddressBooking = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressBooking == null) {
        break missingId;
      }

      id = R.id.rl_booked;
      RelativeLayout rlBooked = ViewBindings.findChildViewById(rootView, id);
      if (rlBooked == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_avail_bike;
      TextView tvAvailBike = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailBike == null) {
        break missingId;
      }

      id = R.id.tv_avail_bike_number;
      TextView tvAvailBikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailBikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_avail_place;
      TextView tvAvailPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailPlace == null) {
        break missingId;
      }

      id = R.id.tv_avail_place_number;
      TextView tvAvailPlaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailPlaceNumber == null) {
        break missingId;
      }

      id = R.id.tv_booked;
      TextView tvBooked = ViewBindings.findChildViewById(rootView, id);
      if (tvBooked == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_preferred_bike;
      TextView tvPreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredBike == null) {
        break missingId;
      }

      id = R.id.tv_preferred_bike_number;
      TextView tvPreferredBikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredBikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_expired;
      TextView tvTimeExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeExpired == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The arguments must follow the constructor's
      // parameter order field by field, since many share the TextView type and a swap would still
      // compile.
      return new LayoutStationBottomSheetBinding((ConstraintLayout) rootView, address, battery,
          batteryView, button, clAddress, clBooking, cvPreferredBike, divider, ivBottomSheetIndicator,
          llAvailBike, llAvailPlace, loader, rlAddressBooking, rlBooked, tvAddressTitle, tvAvailBike,
          tvAvailBikeNumber, tvAvailPlace, tvAvailPlaceNumber, tvBooked, tvDistance, tvPreferredBike,
          tvPreferredBikeNumber, tvStationName, tvTime, tvTimeExpired);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if the view's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout edited to drop or rename one of these ids breaks at bind time,
    // not as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
