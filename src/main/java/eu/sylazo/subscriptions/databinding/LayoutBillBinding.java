/*
 * Binds the layout_bill card so callers reach its date, price and status views as fields. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each child by id and
 * either returns the binding or throws, naming the first id it could not find.
 */
package eu.sylazo.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import eu.sylazo.subscriptions.R;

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
    // Inflating with false and then adding by hand keeps root as the inflated card; passing true
    // would make the inflater return parent, and bind would then search the wrong tree. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still set to the view that failed; if
    // billStatusBack is missing, the throw below reports R.id.billStatusBack.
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
      MaterialCardView billStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (billStatusBack == null) {
        break missingId;
      }

      id = R.id.billStatusText;
      TextView billStatusText = ViewBindings.findChildViewById(rootView, id);
      if (billStatusText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MaterialCardView, even after all four
      // children were found.
      return new LayoutBillBinding((MaterialCardView) rootView, billDate, billPrice, billStatusBack,
          billStatusText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
