/*
 * Binds the address card: a CardView root with five required descendants for the address text, its
 * button, title, distance and time. Both inflate overloads end in bind. bind looks up each id in
 * order and returns a binding, or throws with the resource name of the first id not found. The
 * card root is stored twice, as rootView and as cvPreferredBike, and getRoot returns it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class LayoutCardAddressBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView btAddress;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTime;

  /**
   * bind assigns the root view here, so this field and rootView are the same object.
   */
  @NonNull
  public final CardView cvPreferredBike;

  /**
   * cvPreferredBike is the fourth parameter, between btAddress and tvAddressTitle, not last as in
   * the field list. The three TextView parameters that follow it can be swapped without a compile
   * error.
   */
  public LayoutCardAddressBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull ImageView btAddress, @NonNull CardView cvPreferredBike,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvDistance, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.address = address;
    this.btAddress = btAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
    this.cvPreferredBike = cvPreferredBike;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card, not the parent, is returned and passed to bind. The
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.layout_card_address, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAddressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id tracks the last lookup, so a break reports exactly the view that was missing; later
    // lookups are never attempted.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bt_address;
      ImageView btAddress = ViewBindings.findChildViewById(rootView, id);
      if (btAddress == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A non-CardView root throws ClassCastException
      // here, once address and btAddress have been found.
      CardView cvPreferredBike = (CardView) rootView;

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutCardAddressBinding((CardView) rootView, address, btAddress, cvPreferredBike,
          tvAddressTitle, tvDistance, tvTime);
    }
    // Reached only through a break. A missing tv_distance, with address through tv_address_title
    // present, produces a message ending in id/tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
