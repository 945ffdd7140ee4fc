/*
 * Binds the full pickup card: a MaterialCardView root with three included sections, each wrapped
 * in its own binding. bind finds each include's root by id and passes it to that section's bind,
 * which checks the section's own views. One call therefore validates the whole card or throws at
 * the first gap.
 */
package eu.sylazo.pickup_cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import io.quabevan.zoov.R;

/**
 * Holds the views of layout_pickup_card.
 */
public final class LayoutPickupCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final LayoutPickupCardBikeHeaderBinding bikeHeader;

  @NonNull
  public final LayoutPickupCardStationHeaderBinding stationHeader;

  @NonNull
  public final LayoutPickupCardBottomBinding bottom;

  private LayoutPickupCardBinding(@NonNull MaterialCardView rootView, @NonNull LayoutPickupCardBikeHeaderBinding bikeHeader, @NonNull LayoutPickupCardStationHeaderBinding stationHeader, @NonNull LayoutPickupCardBottomBinding bottom) {
    this.rootView = rootView;
    this.bikeHeader = bikeHeader;
    this.stationHeader = stationHeader;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so root is the card itself rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pickup_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupCardBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    // Includes are resolved in the order bikeHeader, stationHeader, bottom; id is set before each
    // lookup so the throw below can name the one that failed.
    missingId: {
      id = R.id.bikeHeader;
      View bikeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (bikeHeaderView == null) {
        break missingId;
      }
      // A view missing inside this include is not handled by the block here: the nested bind
      // throws its own NullPointerException naming the inner id.
      LayoutPickupCardBikeHeaderBinding bikeHeader = LayoutPickupCardBikeHeaderBinding.bind(bikeHeaderView);

      id = R.id.stationHeader;
      View stationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (stationHeaderView == null) {
        break missingId;
      }
      LayoutPickupCardStationHeaderBinding stationHeader = LayoutPickupCardStationHeaderBinding.bind(stationHeaderView);

      id = R.id.bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      LayoutPickupCardBottomBinding bottom = LayoutPickupCardBottomBinding.bind(bottomView);

      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      return new LayoutPickupCardBinding((MaterialCardView) rootView, bikeHeader, stationHeader, bottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
