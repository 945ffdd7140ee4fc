/*
 * Binds item_station_vehicle. bind resolves ten child views by id in a fixed order and passes
 * them, with the LinearLayout root, to the private constructor: three ImageViews, six TextViews
 * and one BatteryView from io.quabevan.ui. inflate creates the tree and feeds its root to bind.
 * The first id not found ends the walk with a NullPointerException, so a returned binding never
 * has a null field.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.ui.BatteryView;
import io.quabevan.zoov.R;

/**
 * Holds the views of item_station_vehicle.
 */
public final class ItemStationVehicleBinding implements ViewBinding {
  /**
   * Public root, also returned by getRoot; bind casts its argument to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final TextView tvBikeNumber;

  @NonNull
  public final ImageView ivFastener;

  @NonNull
  public final TextView tvFastener;

  @NonNull
  public final TextView tvRates;

  @NonNull
  public final TextView tvBookedPreferred;

  @NonNull
  public final ImageView ivLastUse;

  @NonNull
  public final TextView tvLastUse;

  /**
   * Typed as BatteryView, so the view with this id must be of that class, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final BatteryView batteryView;

  /**
   * A TextView separate from batteryView, found by its own id.
   */
  @NonNull
  public final TextView battery;

  /**
   * Private, so the only path to an instance is bind, which checks every argument for null first.
   */
  private ItemStationVehicleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVehicle, @NonNull TextView tvBikeNumber, @NonNull ImageView ivFastener, @NonNull TextView tvFastener, @NonNull TextView tvRates, @NonNull TextView tvBookedPreferred, @NonNull ImageView ivLastUse, @NonNull TextView tvLastUse, @NonNull BatteryView batteryView, @NonNull TextView battery) {
    this.rootView = rootView;
    this.ivVehicle = ivVehicle;
    this.tvBikeNumber = tvBikeNumber;
    this.ivFastener = ivFastener;
    this.tvFastener = tvFastener;
    this.tvRates = tvRates;
    this.tvBookedPreferred = tvBookedPreferred;
    this.ivLastUse = ivLastUse;
    this.tvLastUse = tvLastUse;
    this.batteryView = batteryView;
    this.battery = battery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root. When attachToParent is
    // true, parent must be non-null, since it receives addView.
    View root = inflater.inflate(R.layout.item_station_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationVehicleBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    // Each of the ten steps writes id before searching, and any null result leaves the block
    // through the same break.
    missingId: {
      id = R.id.ivVehicle;
      ImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.tvBikeNumber;
      TextView tvBikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBikeNumber == null) {
        break missingId;
      }

      id = R.id.ivFastener;
      ImageView ivFastener = ViewBindings.findChildViewById(rootView, id);
      if (ivFastener == null) {
        break missingId;
      }

      id = R.id.tvFastener;
      TextView tvFastener = ViewBindings.findChildViewById(rootView, id);
      if (tvFastener == null) {
        break missingId;
      }

      id = R.id.tvRates;
      TextView tvRates = ViewBindings.findChildViewById(rootView, id);
      if (tvRates == null) {
        break missingId;
      }

      id = R.id.tvBookedPreferred;
      TextView tvBookedPreferred = ViewBindings.findChildViewById(rootView, id);
      if (tvBookedPreferred == null) {
        break missingId;
      }

      id = R.id.ivLastUse;
      ImageView ivLastUse = ViewBindings.findChildViewById(rootView, id);
      if (ivLastUse == null) {
        break missingId;
      }

      id = R.id.tvLastUse;
      TextView tvLastUse = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUse == null) {
        break missingId;
      }

      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      return new ItemStationVehicleBinding((LinearLayout) rootView, ivVehicle, tvBikeNumber, ivFastener, tvFastener, tvRates, tvBookedPreferred, ivLastUse, tvLastUse, batteryView, battery);
    }
    // Example: the first seven views exist but tvLastUse is absent. The eighth check breaks out
    // with id equal to R.id.tvLastUse, and batteryView and battery are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
