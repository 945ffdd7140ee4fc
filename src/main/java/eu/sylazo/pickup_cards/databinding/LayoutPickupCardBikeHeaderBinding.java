/*
 * Binds the bike header of a pickup card, holding its bike name, battery gauge, battery text and
 * distance views under a LinearLayout root. Both inflate overloads end in bind, which looks each
 * view up by id below the root. A binding therefore exists only when all four views were found;
 * otherwise bind throws.
 */
package eu.sylazo.pickup_cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.ui.BatteryView;
import io.quabevan.zoov.R;

/**
 * Holds the views of layout_pickup_card_bike_header.
 */
public final class LayoutPickupCardBikeHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bikeName;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final TextView battery;

  @NonNull
  public final TextView distance;

  private LayoutPickupCardBikeHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView bikeName, @NonNull BatteryView batteryView, @NonNull TextView battery, @NonNull TextView distance) {
    this.rootView = rootView;
    this.bikeName = bikeName;
    this.batteryView = batteryView;
    this.battery = battery;
    this.distance = distance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupCardBikeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupCardBikeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so root is always the layout's own
    // root, which bind needs, and never the parent.
    View root = inflater.inflate(R.layout.layout_pickup_card_bike_header, parent, false);
    // Passing attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupCardBikeHeaderBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    // Lookups go bikeName, batteryView, battery, distance; a break jumps past the rest straight to
    // the throw below.
    missingId: {
      id = R.id.bikeName;
      TextView bikeName = ViewBindings.findChildViewById(rootView, id);
      if (bikeName == null) {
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

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutPickupCardBikeHeaderBinding((LinearLayout) rootView, bikeName, batteryView, battery, distance);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing distance view
    // yields a message ending in id/distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
