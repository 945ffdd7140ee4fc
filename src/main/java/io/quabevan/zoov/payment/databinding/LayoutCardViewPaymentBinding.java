package io.quabevan.zoov.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.stripe.android.view.CardInputWidget;

import io.quabevan.zoov.payment.R;

/**
 * The layout is a single Stripe CardInputWidget, which is also its root.
 */
public final class LayoutCardViewPaymentBinding implements ViewBinding {
  @NonNull
  private final CardInputWidget rootView;

  @NonNull
  public final CardInputWidget cardInputWidget;

  private LayoutCardViewPaymentBinding(@NonNull CardInputWidget rootView, @NonNull CardInputWidget cardInputWidget) {
    this.rootView = rootView;
    this.cardInputWidget = cardInputWidget;
  }

  @Override
  @NonNull
  public CardInputWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardViewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardViewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_card_view_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is the widget itself; throws NullPointerException when rootView is null.
   */
  @NonNull
  public static LayoutCardViewPaymentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    CardInputWidget cardInputWidget = (CardInputWidget) rootView;
    return new LayoutCardViewPaymentBinding(cardInputWidget, cardInputWidget);
  }
}
