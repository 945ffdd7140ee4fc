/*
 * Binds the preferred-bike bottom-sheet card: a CardView root plus nine required descendants found
 * by id. Callers either inflate the layout, optionally adding it to a parent, or hand an existing
 * root to bind. Both paths end in bind, which looks up each id in turn. It returns a binding whose
 * final fields all point into that one view tree, or it throws naming the first id it did not
 * find. cvPreferredBike and rootView hold the same object, and that object is what getRoot
 * returns.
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

public final class LayoutBottomSheetPreferredBikeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView batteryPreferredBike;

  @NonNull
  public final BatteryView batteryViewPreferredBike;

  @NonNull
  public final ConstraintLayout constraintLayoutPreferredBike;

  @NonNull
  public final ImageView ivFastenerPreferredBike;

  /**
   * This is the only image lookup here without a counterpart in the booking card binding, which
   * otherwise has the same shape.
   */
  @NonNull
  public final ImageView ivPreferredBikeInfo;

  @NonNull
  public final ImageView ivVehiclePreferredBike;

  @NonNull
  public final TextView tvBikeNumberPreferredBike;

  @NonNull
  public final TextView tvFastenerPreferredBike;

  @NonNull
  public final TextView tvPreferredBikeInfo;

  /**
   * bind fills this with the root view cast to CardView, not with a child found by id.
   */
  @NonNull
  public final CardView cvPreferredBike;

  /**
   * cvPreferredBike comes fifth, after constraintLayoutPreferredBike, unlike its place in the
   * field list. Because the two ImageView and three TextView parameters sit next to each other,
   * swapped arguments still compile.
   */
  public LayoutBottomSheetPreferredBikeBinding(@NonNull CardView rootView,
      @NonNull TextView batteryPreferredBike, @NonNull BatteryView batteryViewPreferredBike,
      @NonNull ConstraintLayout constraintLayoutPreferredBike, @NonNull CardView cvPreferredBike,
      @NonNull ImageView ivFastenerPreferredBike, @NonNull ImageView ivPreferredBikeInfo,
      @NonNull ImageView ivVehiclePreferredBike, @NonNull TextView tvBikeNumberPreferredBike,
      @NonNull TextView tvFastenerPreferredBike, @NonNull TextView tvPreferredBikeInfo) {
    this.rootView = rootView;
    this.batteryPreferredBike = batteryPreferredBike;
    this.batteryViewPreferredBike = batteryViewPreferredBike;
    this.constraintLayoutPreferredBike = constraintLayoutPreferredBike;
    this.ivFastenerPreferredBike = ivFastenerPreferredBike;
    this.ivPreferredBikeInfo = ivPreferredBikeInfo;
    this.ivVehiclePreferredBike = ivVehiclePreferredBike;
    this.tvBikeNumberPreferredBike = tvBikeNumberPreferredBike;
    this.tvFastenerPreferredBike = tvFastenerPreferredBike;
    this.tvPreferredBikeInfo = tvPreferredBikeInfo;
    this.cvPreferredBike = cvPreferredBike;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetPreferredBikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the card is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetPreferredBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card itself, while the parent still
    // supplies layout params. Passing true would return the parent, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_preferred_bike, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetPreferredBikeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // The labelled block gives a single exit for every failed lookup. id is reassigned before each
    // lookup, so it identifies whichever view caused the break.
    missingId: {
      id = R.id.battery_preferred_bike;
      // findChildViewById searches below the root, never the root itself. A view with this id but
      // another class fails the assignment with ClassCastException rather than taking the null
      // branch.
      TextView batteryPreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (batteryPreferredBike == null) {
        break missingId;
      }

      id = R.id.batteryView_preferred_bike;
      BatteryView batteryViewPreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (batteryViewPreferredBike == null) {
        break missingId;
      }

      id = R.id.constraintLayout_preferred_bike;
      ConstraintLayout constraintLayoutPreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreferredBike == null) {
        break missingId;
      }

      // The root is reused instead of looked up. A root that is not a CardView throws
      // ClassCastException here, after the first three lookups have passed.
      CardView cvPreferredBike = (CardView) rootView;

      id = R.id.iv_fastener_preferred_bike;
      ImageView ivFastenerPreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (ivFastenerPreferredBike == null) {
        break missingId;
      }

      id = R.id.iv_preferred_bike_info;
      ImageView ivPreferredBikeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPreferredBikeInfo == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_preferred_bike;
      ImageView ivVehiclePreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (ivVehiclePreferredBike == null) {
        break missingId;
      }

      id = R.id.tv_bike_number_preferred_bike;
      TextView tvBikeNumberPreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (tvBikeNumberPreferredBike == null) {
        break missingId;
      }

      id = R.id.tv_fastener_preferred_bike;
      TextView tvFastenerPreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (tvFastenerPreferredBike == null) {
        break missingId;
      }

      id = R.id.tv_preferred_bike_info;
      TextView tvPreferredBikeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredBikeInfo == null) {
        break missingId;
      }

      // Argument order must match the constructor: cvPreferredBike fifth, ivPreferredBikeInfo
      // seventh, and the root supplied both as rootView and as cvPreferredBike.
      return new LayoutBottomSheetPreferredBikeBinding((CardView) rootView, batteryPreferredBike,
          batteryViewPreferredBike, constraintLayoutPreferredBike, cvPreferredBike,
          ivFastenerPreferredBike, ivPreferredBikeInfo, ivVehiclePreferredBike,
          tvBikeNumberPreferredBike, tvFastenerPreferredBike, tvPreferredBikeInfo);
    }
    // Only a break reaches this point. For example, if ivVehiclePreferredBike is absent but all
    // earlier ids are present, the message names the iv_vehicle_preferred_bike entry in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
