/*
 * Binds the bottom of a pickup card: the address text and the bikeCardCTA button under a
 * LinearLayout root. inflate builds the layout and always ends in bind, which either returns a
 * binding with both views set or throws naming the missing one.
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
import com.google.android.material.button.MaterialButton;
import io.quabevan.zoov.R;

/**
 * Holds the views of layout_pickup_card_bottom.
 */
public final class LayoutPickupCardBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final MaterialButton bikeCardCTA;

  private LayoutPickupCardBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView address, @NonNull MaterialButton bikeCardCTA) {
    this.rootView = rootView;
    this.address = address;
    this.bikeCardCTA = bikeCardCTA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupCardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupCardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps root as the layout's own root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pickup_card_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupCardBottomBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    // address is looked up first, so if both views are missing the message names address.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bikeCardCTA;
      MaterialButton bikeCardCTA = ViewBindings.findChildViewById(rootView, id);
      if (bikeCardCTA == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new LayoutPickupCardBottomBinding((LinearLayout) rootView, address, bikeCardCTA);
    }
    // The resource name comes from the id left set by the failed lookup, for example one ending in
    // id/bikeCardCTA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
