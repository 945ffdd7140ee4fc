/*
 * Binds the station bottom sheet: a ConstraintLayout root and twenty-two required descendants.
 * These include two RecyclerViews, a chip group, a scroll view, and three custom layouts for the
 * address, booking and preferred-bike cards. inflate builds the tree and passes its root to bind.
 * bind looks up each id in a fixed order and returns a binding only once all of them are present;
 * otherwise it throws with the resource name of the first absent one. clBottomSheet is not a child
 * but the root itself, so it and rootView hold one object. getRoot returns that object. All fields
 * are final, so a binding always reflects the tree it was built from.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import io.quabevan.zoov.R;
import io.quabevan.zoov.view.map.pickup_click.BookingLayout;
import io.quabevan.zoov.view.map.pickup_click.CardAddressLayout;
import io.quabevan.zoov.view.map.pickup_click.PreferredBikeLayout;

/**
 * Every field except clBottomSheet refers to a view inside the root. Field declaration order
 * differs from constructor parameter order, so the constructor, not the field list, is the
 * contract to follow when adding a view.
 */
public final class LayoutBottomSheetStationPoiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ChipGroup cgTags;

  @NonNull
  public final CardAddressLayout clAddress;

  /**
   * This holds the same object as rootView, because bind assigns the cast root here rather than
   * searching for an id.
   */
  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ConstraintLayout clExpanded;

  @NonNull
  public final PreferredBikeLayout cvPreferredBike;

  @NonNull
  public final ImageView ivBottomSheetIndicator;

  @NonNull
  public final ImageView ivDetails;

  @NonNull
  public final ImageView ivUnavailable;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final RecyclerView rvAvailEntities;

  @NonNull
  public final RecyclerView rvVehicles;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvInfoBulle;

  @NonNull
  public final TextView tvSelectEntity;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final LinearLayout unavailable;

  @NonNull
  public final TextView vehicleElectric;

  @NonNull
  public final TextView vehicleMechanical;

  @NonNull
  public final ConstraintLayout vehicleType;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Declared last but passed as the seventh constructor argument, between clExpanded and
   * cvPreferredBike.
   */
  @NonNull
  public final BookingLayout cvBooking;

  /**
   * Many adjacent parameters share a type, for example the three ImageViews, the two RecyclerViews
   * and the runs of TextViews. Reordering arguments at a call site therefore compiles while
   * binding the wrong views.
   */
  public LayoutBottomSheetStationPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ChipGroup cgTags, @NonNull CardAddressLayout clAddress,
      @NonNull ConstraintLayout clBottomSheet, @NonNull ConstraintLayout clExpanded,
      @NonNull BookingLayout cvBooking, @NonNull PreferredBikeLayout cvPreferredBike,
      @NonNull ImageView ivBottomSheetIndicator, @NonNull ImageView ivDetails,
      @NonNull ImageView ivUnavailable, @NonNull FrameLayout loader,
      @NonNull RecyclerView rvAvailEntities, @NonNull RecyclerView rvVehicles,
      @NonNull NestedScrollView sv, @NonNull TextView tvDetails, @NonNull TextView tvInfoBulle,
      @NonNull TextView tvSelectEntity, @NonNull TextView tvStationName,
      @NonNull LinearLayout unavailable, @NonNull TextView vehicleElectric,
      @NonNull TextView vehicleMechanical, @NonNull ConstraintLayout vehicleType,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.button = button;
    this.cgTags = cgTags;
    this.clAddress = clAddress;
    this.clBottomSheet = clBottomSheet;
    this.clExpanded = clExpanded;
    this.cvPreferredBike = cvPreferredBike;
    this.ivBottomSheetIndicator = ivBottomSheetIndicator;
    this.ivDetails = ivDetails;
    this.ivUnavailable = ivUnavailable;
    this.loader = loader;
    this.rvAvailEntities = rvAvailEntities;
    this.rvVehicles = rvVehicles;
    this.sv = sv;
    this.tvDetails = tvDetails;
    this.tvInfoBulle = tvInfoBulle;
    this.tvSelectEntity = tvSelectEntity;
    this.tvStationName = tvStationName;
    this.unavailable = unavailable;
    this.vehicleElectric = vehicleElectric;
    this.vehicleMechanical = vehicleMechanical;
    this.vehicleType = vehicleType;
    this.viewBottom = viewBottom;
    this.cvBooking = cvBooking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetStationPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the sheet is inflated detached and without any container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetStationPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot is false, so the call returns
    // the sheet's own root. That root is what bind must search.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_station_poi, parent, false);
    // attachToParent true with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetStationPoiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id that failed. Ids
    // are checked in alphabetical order of their names, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the root's descendants only, returning null for no match. A
      // view of the wrong class fails with ClassCastException at this assignment instead of
      // reaching the null check.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cg_tags;
      ChipGroup cgTags = ViewBindings.findChildViewById(rootView, id);
      if (cgTags == null) {
        break missingId;
      }

      id = R.id.cl_address;
      // Resolving this custom layout class depends only on the id; nothing here checks what the
      // layout itself contains.
      CardAddressLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      // The root is used directly. A root that is not a ConstraintLayout throws ClassCastException
      // here, after button, cgTags and clAddress have already been found.
      ConstraintLayout clBottomSheet = (ConstraintLayout) rootView;

      id = R.id.cl_expanded;
      ConstraintLayout clExpanded = ViewBindings.findChildViewById(rootView, id);
      if (clExpanded == null) {
        break missingId;
      }

      id = R.id.cv_booking;
      BookingLayout cvBooking = ViewBindings.findChildViewById(rootView, id);
      if (cvBooking == null) {
        break missingId;
      }

      id = R.id.cv_preferred_bike;
      PreferredBikeLayout cvPreferredBike = ViewBindings.findChildViewById(rootView, id);
      if (cvPreferredBike == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_indicator;
      ImageView ivBottomSheetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetIndicator == null) {
        break missingId;
      }

      id = R.id.iv_details;
      ImageView ivDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivDetails == null) {
        break missingId;
      }

      id = R.id.iv_unavailable;
      ImageView ivUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ivUnavailable == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rv_avail_entities;
      RecyclerView rvAvailEntities = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailEntities == null) {
        break missingId;
      }

      id = R.id.rv_vehicles;
      RecyclerView rvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicles == null) {
        break missingId;
      }

      id = R.id.sv;
      // The scroll view is found by id like any other child. Views nested under it are still
      // reachable because the search covers all descendants of the root.
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_info_bulle;
      TextView tvInfoBulle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBulle == null) {
        break missingId;
      }

      id = R.id.tv_select_entity;
      TextView tvSelectEntity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectEntity == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.unavailable;
      LinearLayout unavailable = ViewBindings.findChildViewById(rootView, id);
      if (unavailable == null) {
        break missingId;
      }

      id = R.id.vehicle_electric;
      TextView vehicleElectric = ViewBindings.findChildViewById(rootView, id);
      if (vehicleElectric == null) {
        break missingId;
      }

      id = R.id.vehicle_mechanical;
      TextView vehicleMechanical = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMechanical == null) {
        break missingId;
      }

      id = R.id.vehicle_type;
      ConstraintLayout vehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Any View subclass passes this lookup, because the variable's type is View.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The order matches the constructor exactly: clBottomSheet fifth, cvBooking seventh and
      // cvPreferredBike eighth. The root also appears first as rootView, so it is passed twice.
      return new LayoutBottomSheetStationPoiBinding((ConstraintLayout) rootView, button, cgTags,
          clAddress, clBottomSheet, clExpanded, cvBooking, cvPreferredBike, ivBottomSheetIndicator,
          ivDetails, ivUnavailable, loader, rvAvailEntities, rvVehicles, sv, tvDetails, tvInfoBulle,
          tvSelectEntity, tvStationName, unavailable, vehicleElectric, vehicleMechanical,
          vehicleType, viewBottom);
    }
    // Only reached by a break. If, for instance, every id up to loader is present but
    // rv_avail_entities is not, the message ends with that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
