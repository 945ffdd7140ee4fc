/*
 * Wraps the layout_estimate_price_item layout, a ConstraintLayout holding a name text, a price
 * text and a separator view, in a typed holder. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves the three children by id and either returns the holder or throws
 * for the first one absent.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class LayoutEstimatePriceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final View viewSeparator;

  public LayoutEstimatePriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewName, @NonNull TextView textViewPrice, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEstimatePriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEstimatePriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The conditional addView below
    // does the attaching, and it throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.layout_estimate_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEstimatePriceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name, price, separator. If, say, textViewPrice is missing, id holds
    // R.id.textViewPrice when the block is left, and the exception message carries that resource
    // name.
    missingId: {
      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ConstraintLayout ends in ClassCastException,
      // not the NullPointerException used for missing children.
      return new LayoutEstimatePriceItemBinding((ConstraintLayout) rootView, textViewName,
          textViewPrice, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
