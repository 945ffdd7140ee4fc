/*
 * Wraps the layout_estimate_price_item_separator layout, whose root has no children to resolve, in
 * a holder exposing only that root. inflate inflates the layout and calls bind.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quabevan.zoov.R;

public final class LayoutEstimatePriceItemSeparatorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutEstimatePriceItemSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEstimatePriceItemSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEstimatePriceItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_estimate_price_item_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEstimatePriceItemSeparatorBinding bind(@NonNull View rootView) {
    // This explicit null check is the only validation bind makes. Any view class is accepted as
    // root because the field is typed as a plain View.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEstimatePriceItemSeparatorBinding(rootView);
  }
}
