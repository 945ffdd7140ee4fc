/*
 * Binds the pickup selection layout, rooted in a CoordinatorLayout, exposing two floating action
 * buttons, a booking card, a no-pickup card, a scan button, a station bottom sheet and a status
 * bar row. inflate creates the view tree, and bind looks up each of the seven children in order
 * before building the binding. The first child that is not found aborts construction with an
 * exception that names its id.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.quabevan.zoov.R;
import io.quabevan.zoov.view.map.pickup_click.BottomSheetStationPoiLayout;
import io.quabevan.zoov.view_widget.BookingCardView;

public final class FragmentPickupSelectionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton baseFabReturn;

  @NonNull
  public final FloatingActionButton baseFabSupport;

  @NonNull
  public final BookingCardView bookingCardview;

  @NonNull
  public final MaterialCardView noPickup;

  @NonNull
  public final MaterialButton scan;

  @NonNull
  public final BottomSheetStationPoiLayout stationBottomSheet;

  @NonNull
  public final LinearLayout statusBar;

  /**
   * Stores the references unchecked; bind supplies them only after each lookup has succeeded.
   */
  public FragmentPickupSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton baseFabReturn, @NonNull FloatingActionButton baseFabSupport,
      @NonNull BookingCardView bookingCardview, @NonNull MaterialCardView noPickup,
      @NonNull MaterialButton scan, @NonNull BottomSheetStationPoiLayout stationBottomSheet,
      @NonNull LinearLayout statusBar) {
    this.rootView = rootView;
    this.baseFabReturn = baseFabReturn;
    this.baseFabSupport = baseFabSupport;
    this.bookingCardview = bookingCardview;
    this.noPickup = noPickup;
    this.scan = scan;
    this.stationBottomSheet = stationBottomSheet;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters here, and addView below performs the
    // attachment.
    View root = inflater.inflate(R.layout.fragment_pickup_selection, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and the first null breaks out with id still holding that
    // view's id. For example, a layout without status_bar passes six lookups and then reports
    // status_bar.
    missingId: {
      id = R.id.baseFabReturn;
      FloatingActionButton baseFabReturn = ViewBindings.findChildViewById(rootView, id);
      if (baseFabReturn == null) {
        break missingId;
      }

      id = R.id.baseFabSupport;
      FloatingActionButton baseFabSupport = ViewBindings.findChildViewById(rootView, id);
      if (baseFabSupport == null) {
        break missingId;
      }

      id = R.id.booking_cardview;
      // The typed assignment casts the found view, so a view of another class under this id throws
      // ClassCastException instead of returning null.
      BookingCardView bookingCardview = ViewBindings.findChildViewById(rootView, id);
      if (bookingCardview == null) {
        break missingId;
      }

      id = R.id.noPickup;
      MaterialCardView noPickup = ViewBindings.findChildViewById(rootView, id);
      if (noPickup == null) {
        break missingId;
      }

      id = R.id.scan;
      MaterialButton scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.station_bottomSheet;
      // The bottom sheet is matched by id like any other view; its own children are not resolved
      // here.
      BottomSheetStationPoiLayout stationBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (stationBottomSheet == null) {
        break missingId;
      }

      id = R.id.status_bar;
      LinearLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout at the top of the layout, or it throws
      // ClassCastException.
      return new FragmentPickupSelectionBinding((CoordinatorLayout) rootView, baseFabReturn,
          baseFabSupport, bookingCardview, noPickup, scan, stationBottomSheet, statusBar);
    }
    // Looks up the resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
