package io.quabevan.zoov.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import io.quabevan.zoov.payment.R;

/**
 * Holds the payment method spinner, its input layout (for the error) and the add button.
 */
public final class LayoutPaymentMethodSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addPaymentButton;

  @NonNull
  public final TextInputLayout inputLayoutPaymentMethods;

  @NonNull
  public final AppCompatSpinner spinnerPaymentMethods;

  private LayoutPaymentMethodSpinnerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addPaymentButton, @NonNull TextInputLayout inputLayoutPaymentMethods, @NonNull AppCompatSpinner spinnerPaymentMethods) {
    this.rootView = rootView;
    this.addPaymentButton = addPaymentButton;
    this.inputLayoutPaymentMethods = inputLayoutPaymentMethods;
    this.spinnerPaymentMethods = spinnerPaymentMethods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentMethodSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentMethodSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_payment_method_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every bound view or throws, naming the first missing id.
   */
  @NonNull
  public static LayoutPaymentMethodSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addPaymentButton;
      MaterialButton addPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentButton == null) {
        break missingId;
      }

      id = R.id.inputLayoutPaymentMethods;
      TextInputLayout inputLayoutPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPaymentMethods == null) {
        break missingId;
      }

      id = R.id.spinnerPaymentMethods;
      AppCompatSpinner spinnerPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentMethods == null) {
        break missingId;
      }

      return new LayoutPaymentMethodSpinnerBinding((LinearLayout) rootView, addPaymentButton, inputLayoutPaymentMethods, spinnerPaymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
