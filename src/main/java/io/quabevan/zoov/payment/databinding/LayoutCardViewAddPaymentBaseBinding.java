/*
 * View binding for the base card layout: inflate turns the layout into views and hands its root to
 * bind, which looks up the card number, CVC and expiry fields by id and wraps them with the root
 * in one immutable holder. bind can also be called on its own for an already inflated view. A
 * missing field fails at bind time, so each field can be used afterwards without a null check.
 */
package io.quabevan.zoov.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;

import io.quabevan.zoov.payment.R;

/**
 * Holds the three Stripe card fields of layout_card_view_add_payment_base.
 */
public final class LayoutCardViewAddPaymentBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardNumberEditText paymentMethodCreateEtCardNumber;

  @NonNull
  public final CvcEditText paymentMethodCreateEtCvc;

  @NonNull
  public final ExpiryDateEditText paymentMethodCreateEtExpiryDate;

  /**
   * Private: instances come only from bind, which has found each view first.
   */
  private LayoutCardViewAddPaymentBaseBinding(@NonNull LinearLayout rootView, @NonNull CardNumberEditText paymentMethodCreateEtCardNumber, @NonNull CvcEditText paymentMethodCreateEtCvc, @NonNull ExpiryDateEditText paymentMethodCreateEtExpiryDate) {
    this.rootView = rootView;
    this.paymentMethodCreateEtCardNumber = paymentMethodCreateEtCardNumber;
    this.paymentMethodCreateEtCvc = paymentMethodCreateEtCvc;
    this.paymentMethodCreateEtExpiryDate = paymentMethodCreateEtExpiryDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied to any container and the view
   * stays detached.
   */
  @NonNull
  public static LayoutCardViewAddPaymentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardViewAddPaymentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_card_view_add_payment_base, parent, false);
    // Attaching needs a non-null parent; with a null one addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every bound view or throws, naming the first missing id.
   */
  @NonNull
  public static LayoutCardViewAddPaymentBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves the id of the failing view in id
    // and skips the constructor below.
    missingId: {
      id = R.id.payment_method_create_et_card_number;
      CardNumberEditText paymentMethodCreateEtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCreateEtCardNumber == null) {
        break missingId;
      }

      id = R.id.payment_method_create_et_cvc;
      CvcEditText paymentMethodCreateEtCvc = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCreateEtCvc == null) {
        break missingId;
      }

      id = R.id.payment_method_create_et_expiry_date;
      ExpiryDateEditText paymentMethodCreateEtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCreateEtExpiryDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutCardViewAddPaymentBaseBinding((LinearLayout) rootView, paymentMethodCreateEtCardNumber, paymentMethodCreateEtCvc, paymentMethodCreateEtExpiryDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
