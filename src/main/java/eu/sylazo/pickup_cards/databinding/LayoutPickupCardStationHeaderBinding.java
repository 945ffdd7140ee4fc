/*
 * Binds the station header of a pickup card: the station name plus two icon-and-value pairs, bikes
 * available and capacity, under a LinearLayout root. inflate creates the layout and passes it to
 * bind, which resolves all five views by id. Callers get either a binding with every field set or
 * a NullPointerException naming the first view not found.
 */
package eu.sylazo.pickup_cards.databinding;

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
import io.quabevan.zoov.R;

/**
 * Holds the views of layout_pickup_card_station_header.
 */
public final class LayoutPickupCardStationHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final ImageView bikesAvailableIcon;

  @NonNull
  public final TextView bikesAvailableValue;

  @NonNull
  public final ImageView capacityIcon;

  @NonNull
  public final TextView capacityValue;

  private LayoutPickupCardStationHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView stationName, @NonNull ImageView bikesAvailableIcon, @NonNull TextView bikesAvailableValue, @NonNull ImageView capacityIcon, @NonNull TextView capacityValue) {
    this.rootView = rootView;
    this.stationName = stationName;
    this.bikesAvailableIcon = bikesAvailableIcon;
    this.bikesAvailableValue = bikesAvailableValue;
    this.capacityIcon = capacityIcon;
    this.capacityValue = capacityValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupCardStationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have no parent to build layout
    // params from, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupCardStationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added, so root stays the layout's own root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pickup_card_station_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupCardStationHeaderBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    // Lookups run stationName, bikesAvailableIcon, bikesAvailableValue, capacityIcon,
    // capacityValue. The first miss breaks out of the block, so later views are not searched and
    // only that one is reported.
    missingId: {
      id = R.id.stationName;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.bikesAvailableIcon;
      ImageView bikesAvailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (bikesAvailableIcon == null) {
        break missingId;
      }

      id = R.id.bikesAvailableValue;
      TextView bikesAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (bikesAvailableValue == null) {
        break missingId;
      }

      id = R.id.capacityIcon;
      ImageView capacityIcon = ViewBindings.findChildViewById(rootView, id);
      if (capacityIcon == null) {
        break missingId;
      }

      id = R.id.capacityValue;
      TextView capacityValue = ViewBindings.findChildViewById(rootView, id);
      if (capacityValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else ClassCastException.
      return new LayoutPickupCardStationHeaderBinding((LinearLayout) rootView, stationName, bikesAvailableIcon, bikesAvailableValue, capacityIcon, capacityValue);
    }
    // For example, a layout without capacityValue reports its full resource name ending in
    // id/capacityValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
