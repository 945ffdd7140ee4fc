/*
 * Binds a MaterialCardView root to its bill date, price, status text and status background views,
 * looking each up by ID once so callers can set them directly. inflate creates
 * R.layout.layout_bill and hands the root to bind. bind checks the four children in a fixed order
 * and either returns a binding with every view present or throws.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.quabevan.zoov.R;

public final class LayoutBillBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView billDate;

  @NonNull
  public final TextView billPrice;

  @NonNull
  public final MaterialCardView billStatusBack;

  @NonNull
  public final TextView billStatusText;

  public LayoutBillBinding(@NonNull MaterialCardView rootView, @NonNull TextView billDate,
      @NonNull TextView billPrice, @NonNull MaterialCardView billStatusBack,
      @NonNull TextView billStatusText) {
    this.rootView = rootView;
    this.billDate = billDate;
    this.billPrice = billPrice;
    this.billStatusBack = billStatusBack;
    this.billStatusText = billStatusText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent supplies only layout parameters; the manual
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillBinding bind(@NonNull View rootView) {
    // Lookups stop at the first absent child: if billPrice is missing, billStatusBack and
    // billStatusText are never searched, and the message names billPrice even when those are also
    // missing.
    int id;
    missingId: {
      id = R.id.billDate;
      TextView billDate = ViewBindings.findChildViewById(rootView, id);
      if (billDate == null) {
        break missingId;
      }

      id = R.id.billPrice;
      TextView billPrice = ViewBindings.findChildViewById(rootView, id);
      if (billPrice == null) {
        break missingId;
      }

      id = R.id.billStatusBack;
      // billStatusBack is a MaterialCardView nested inside the root card; a view with this ID of
      // another type makes the assignment throw ClassCastException.
      MaterialCardView billStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (billStatusBack == null) {
        break missingId;
      }

      id = R.id.billStatusText;
      TextView billStatusText = ViewBindings.findChildViewById(rootView, id);
      if (billStatusText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a MaterialCardView throws
      // ClassCastException here.
      return new LayoutBillBinding((MaterialCardView) rootView, billDate, billPrice,
          billStatusBack, billStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
