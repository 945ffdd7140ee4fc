/*
 * Wraps the layout_estimate_price_item_promo layout, a ConstraintLayout with a separator view and
 * three text views for code, name and summary, in a typed holder. Both inflate overloads inflate
 * and then call bind. Callers holding an existing view can call bind directly. bind resolves the
 * four children by id in declaration order and either returns a complete holder or throws for the
 * first missing id.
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

public final class LayoutEstimatePriceItemPromoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View mapCardViewSeparatorAddress;

  @NonNull
  public final TextView textViewCode;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSummary;

  public LayoutEstimatePriceItemPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mapCardViewSeparatorAddress, @NonNull TextView textViewCode,
      @NonNull TextView textViewName, @NonNull TextView textViewSummary) {
    this.rootView = rootView;
    this.mapCardViewSeparatorAddress = mapCardViewSeparatorAddress;
    this.textViewCode = textViewCode;
    this.textViewName = textViewName;
    this.textViewSummary = textViewSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEstimatePriceItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEstimatePriceItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root parent-appropriate layout
    // params. The addView that follows attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_estimate_price_item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEstimatePriceItemPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The separator is looked up first, so its absence is reported even when the text views are
      // also missing. Each later lookup overwrites id only after the previous one succeeded.
      id = R.id.map_card_viewSeparatorAddress;
      View mapCardViewSeparatorAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapCardViewSeparatorAddress == null) {
        break missingId;
      }

      id = R.id.textViewCode;
      TextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSummary;
      TextView textViewSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewSummary == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast still throws
      // ClassCastException if it is not a ConstraintLayout.
      return new LayoutEstimatePriceItemPromoBinding((ConstraintLayout) rootView,
          mapCardViewSeparatorAddress, textViewCode, textViewName, textViewSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
