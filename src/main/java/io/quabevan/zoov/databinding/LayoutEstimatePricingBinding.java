/*
 * Wraps the layout_estimate_pricing layout, a ConstraintLayout containing a minimum-price button
 * and text and a RecyclerView of pricing items, in a typed holder. The inflate overloads inflate
 * the layout and pass it to bind. bind can also wrap an existing tree. bind resolves three
 * children by id, throwing for the first missing one. The root is stored both as rootView and as
 * constraintLayoutTimeLine.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class LayoutEstimatePricingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutTimeLine;

  @NonNull
  public final ImageButton imageButtonMinimumPrice;

  @NonNull
  public final RecyclerView recyclerViewPricingItems;

  @NonNull
  public final TextView textViewMinimumPrice;

  public LayoutEstimatePricingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTimeLine,
      @NonNull ImageButton imageButtonMinimumPrice,
      @NonNull RecyclerView recyclerViewPricingItems, @NonNull TextView textViewMinimumPrice) {
    this.rootView = rootView;
    this.constraintLayoutTimeLine = constraintLayoutTimeLine;
    this.imageButtonMinimumPrice = imageButtonMinimumPrice;
    this.recyclerViewPricingItems = recyclerViewPricingItems;
    this.textViewMinimumPrice = textViewMinimumPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEstimatePricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEstimatePricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens in the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_estimate_pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEstimatePricingBinding bind(@NonNull View rootView) {
    int id;
    // Within this block a null lookup breaks out with id naming the failed view. The message then
    // uses that id's resource name, for example the one for R.id.recyclerViewPricingItems if the
    // list is the first view absent.
    missingId: {
      // constraintLayoutTimeLine is the root itself, cast rather than searched for, so it is
      // always present and never reaches the missing-view path. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child lookup.
      ConstraintLayout constraintLayoutTimeLine = (ConstraintLayout) rootView;

      id = R.id.imageButtonMinimumPrice;
      ImageButton imageButtonMinimumPrice = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMinimumPrice == null) {
        break missingId;
      }

      id = R.id.recyclerViewPricingItems;
      RecyclerView recyclerViewPricingItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPricingItems == null) {
        break missingId;
      }

      id = R.id.textViewMinimumPrice;
      TextView textViewMinimumPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewMinimumPrice == null) {
        break missingId;
      }

      // constraintLayoutTimeLine and rootView hold the same object, so changes made through either
      // field affect the same root view.
      return new LayoutEstimatePricingBinding((ConstraintLayout) rootView,
          constraintLayoutTimeLine, imageButtonMinimumPrice, recyclerViewPricingItems,
          textViewMinimumPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
