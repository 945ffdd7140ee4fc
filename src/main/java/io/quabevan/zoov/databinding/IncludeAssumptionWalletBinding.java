/*
 * Binds the include_assumption_wallet layout: a card that holds a row and a value text. The wallet
 * screen uses it once for each of its four assumption cards. bind treats the view it is given as
 * the card itself, then looks up the two children, throwing a NullPointerException that names the
 * first id it cannot find.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.quabevan.zoov.R;

public final class IncludeAssumptionWalletBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Always the same object as rootView: bind takes it from the root by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final MaterialCardView amountCardview;

  @NonNull
  public final LinearLayout walletAssumptions;

  @NonNull
  public final TextView walletAssumptionsValue;

  public IncludeAssumptionWalletBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView amountCardview, @NonNull LinearLayout walletAssumptions,
      @NonNull TextView walletAssumptionsValue) {
    this.rootView = rootView;
    this.amountCardview = amountCardview;
    this.walletAssumptions = walletAssumptions;
    this.walletAssumptionsValue = walletAssumptionsValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAssumptionWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAssumptionWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if asked for, is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_assumption_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAssumptionWalletBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched for, so the given view must itself be a
    // MaterialCardView, or ClassCastException is thrown before any lookup; in the wallet screen it
    // is the view found under an amount_assumption id.
    MaterialCardView amountCardview = (MaterialCardView) rootView;

    // Set before each lookup, so a break leaves it naming the missing child.
    int id;
    missingId: {
      id = R.id.wallet_assumptions;
      LinearLayout walletAssumptions = ViewBindings.findChildViewById(rootView, id);
      if (walletAssumptions == null) {
        break missingId;
      }

      id = R.id.wallet_assumptions_value;
      TextView walletAssumptionsValue = ViewBindings.findChildViewById(rootView, id);
      if (walletAssumptionsValue == null) {
        break missingId;
      }

      // rootView and amountCardview are both passed the same view here.
      return new IncludeAssumptionWalletBinding((MaterialCardView) rootView, amountCardview,
          walletAssumptions, walletAssumptionsValue);
    }
    // Example: if wallet_assumptions_value is absent, the first lookup succeeds, id is
    // R.id.wallet_assumptions_value at the break, and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
