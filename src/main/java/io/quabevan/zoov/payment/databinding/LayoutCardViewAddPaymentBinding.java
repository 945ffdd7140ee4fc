/*
 * View binding for the full add-card layout: inflate builds the views and passes the root to bind,
 * which looks up eight children by id (card number, CVC and expiry fields, three brand images, the
 * default check box and the create button) and stores them with the root. The three card fields
 * use the same ids as in LayoutCardViewAddPaymentBaseBinding. Once built, every field is non-null
 * and final, so callers use them directly.
 */
package io.quabevan.zoov.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;

import io.quabevan.zoov.payment.R;

/**
 * Holds the card form of layout_card_view_add_payment: the Stripe fields, the brand logos, the
 * "default" check box and the create button.
 */
public final class LayoutCardViewAddPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton createPaymentMethodButton;

  @NonNull
  public final CheckBox createPaymentMethodCheckBox;

  @NonNull
  public final CardNumberEditText paymentMethodCreateEtCardNumber;

  @NonNull
  public final CvcEditText paymentMethodCreateEtCvc;

  @NonNull
  public final ExpiryDateEditText paymentMethodCreateEtExpiryDate;

  @NonNull
  public final ImageView paymentMethodCreateImageViewAmex;

  @NonNull
  public final ImageView paymentMethodCreateImageViewMasterCard;

  @NonNull
  public final ImageView paymentMethodCreateImageViewVisa;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private LayoutCardViewAddPaymentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton createPaymentMethodButton, @NonNull CheckBox createPaymentMethodCheckBox, @NonNull CardNumberEditText paymentMethodCreateEtCardNumber, @NonNull CvcEditText paymentMethodCreateEtCvc, @NonNull ExpiryDateEditText paymentMethodCreateEtExpiryDate, @NonNull ImageView paymentMethodCreateImageViewAmex, @NonNull ImageView paymentMethodCreateImageViewMasterCard, @NonNull ImageView paymentMethodCreateImageViewVisa) {
    this.rootView = rootView;
    this.createPaymentMethodButton = createPaymentMethodButton;
    this.createPaymentMethodCheckBox = createPaymentMethodCheckBox;
    this.paymentMethodCreateEtCardNumber = paymentMethodCreateEtCardNumber;
    this.paymentMethodCreateEtCvc = paymentMethodCreateEtCvc;
    this.paymentMethodCreateEtExpiryDate = paymentMethodCreateEtExpiryDate;
    this.paymentMethodCreateImageViewAmex = paymentMethodCreateImageViewAmex;
    this.paymentMethodCreateImageViewMasterCard = paymentMethodCreateImageViewMasterCard;
    this.paymentMethodCreateImageViewVisa = paymentMethodCreateImageViewVisa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root stays detached and its layout_ attributes are not applied.
   */
  @NonNull
  public static LayoutCardViewAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout params even if
   * attachToParent is false.
   */
  @NonNull
  public static LayoutCardViewAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_card_view_add_payment, parent, false);
    // attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the views, so a layout lacking one of them fails here rather than at first use.
    return bind(root);
  }

  /**
   * Finds every bound view or throws, naming the first missing id.
   */
  @NonNull
  public static LayoutCardViewAddPaymentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read after the block only when a lookup
    // failed.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below;
    // the lookups run in field order, so the first absent view in that order is the one reported.
    missingId: {
      id = R.id.create_payment_method_button;
      MaterialButton createPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (createPaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.create_payment_method_checkBox;
      CheckBox createPaymentMethodCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (createPaymentMethodCheckBox == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so these ids must sit inside the root,
      // not on it.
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

      id = R.id.payment_method_create_imageView_amex;
      ImageView paymentMethodCreateImageViewAmex = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCreateImageViewAmex == null) {
        break missingId;
      }

      id = R.id.payment_method_create_imageView_masterCard;
      ImageView paymentMethodCreateImageViewMasterCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCreateImageViewMasterCard == null) {
        break missingId;
      }

      id = R.id.payment_method_create_imageView_visa;
      ImageView paymentMethodCreateImageViewVisa = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCreateImageViewVisa == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new LayoutCardViewAddPaymentBinding((LinearLayout) rootView, createPaymentMethodButton, createPaymentMethodCheckBox, paymentMethodCreateEtCardNumber, paymentMethodCreateEtCvc, paymentMethodCreateEtExpiryDate, paymentMethodCreateImageViewAmex, paymentMethodCreateImageViewMasterCard, paymentMethodCreateImageViewVisa);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
