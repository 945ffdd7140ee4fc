/*
 * Binds the fragment_wallet layout. It mixes plain widgets (an amount field, a call-to-action
 * button, titles, a currency text and four bullet-point texts) with six included sub-layouts: four
 * copies of the wallet assumption card, an app bar and a full-screen loader. bind walks the ids in
 * a fixed order and wraps each included view in its own binding as soon as it is found. It leaves
 * through a single error path that throws a NullPointerException naming the first id it could not
 * find. The inflate overloads only build the layout and defer to bind, so both routes end in the
 * same checks.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

public final class FragmentWalletBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to ConstraintLayout once every lookup has passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four assumption fields share one binding type because each wraps a view bound with
   * IncludeAssumptionWalletBinding.bind, found under amount_assumption_1 to amount_assumption_4;
   * each has its own card, row and value text.
   */
  @NonNull
  public final IncludeAssumptionWalletBinding amountAssumption1;

  @NonNull
  public final IncludeAssumptionWalletBinding amountAssumption2;

  @NonNull
  public final IncludeAssumptionWalletBinding amountAssumption3;

  @NonNull
  public final IncludeAssumptionWalletBinding amountAssumption4;

  @NonNull
  public final MaterialButton amountCTA;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final TextView amountTitle;

  /**
   * A nested binding for the view found under R.id.appbar, built by LayoutAppBarBinding.bind, not
   * the raw view.
   */
  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final TextView currency;

  /**
   * A nested binding for the view found under R.id.loader, built by
   * IncludeLoaderFullscreenLightBinding.bind.
   */
  @NonNull
  public final IncludeLoaderFullscreenLightBinding loader;

  @NonNull
  public final LinearLayout rules;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View separator;

  /**
   * A ConstraintLayout found by id under the root, held apart from rootView even though the two
   * share a type.
   */
  @NonNull
  public final ConstraintLayout walletBackground;

  @NonNull
  public final TextView walletBulletpoint1;

  @NonNull
  public final TextView walletBulletpoint2;

  @NonNull
  public final TextView walletBulletpoint3;

  @NonNull
  public final TextView walletBulletpoint4;

  @NonNull
  public final TextView walletTitle;

  @NonNull
  public final TextView walletValue;

  /**
   * Takes the nested bindings already built, not the raw included views, so whoever calls it must
   * bind each include first, as bind does.
   */
  public FragmentWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeAssumptionWalletBinding amountAssumption1,
      @NonNull IncludeAssumptionWalletBinding amountAssumption2,
      @NonNull IncludeAssumptionWalletBinding amountAssumption3,
      @NonNull IncludeAssumptionWalletBinding amountAssumption4,
      @NonNull MaterialButton amountCTA, @NonNull EditText amountEditText,
      @NonNull TextView amountTitle, @NonNull LayoutAppBarBinding appbar,
      @NonNull TextView currency, @NonNull IncludeLoaderFullscreenLightBinding loader,
      @NonNull LinearLayout rules, @NonNull View separator,
      @NonNull ConstraintLayout walletBackground, @NonNull TextView walletBulletpoint1,
      @NonNull TextView walletBulletpoint2, @NonNull TextView walletBulletpoint3,
      @NonNull TextView walletBulletpoint4, @NonNull TextView walletTitle,
      @NonNull TextView walletValue) {
    this.rootView = rootView;
    this.amountAssumption1 = amountAssumption1;
    this.amountAssumption2 = amountAssumption2;
    this.amountAssumption3 = amountAssumption3;
    this.amountAssumption4 = amountAssumption4;
    this.amountCTA = amountCTA;
    this.amountEditText = amountEditText;
    this.amountTitle = amountTitle;
    this.appbar = appbar;
    this.currency = currency;
    this.loader = loader;
    this.rules = rules;
    this.separator = separator;
    this.walletBackground = walletBackground;
    this.walletBulletpoint1 = walletBulletpoint1;
    this.walletBulletpoint2 = walletBulletpoint2;
    this.walletBulletpoint3 = walletBulletpoint3;
    this.walletBulletpoint4 = walletBulletpoint4;
    this.walletTitle = walletTitle;
    this.walletValue = walletValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false stops the inflater from attaching, and
    // attaching is done by the check below.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves it holding the id that was missing.
    int id;
    // Breaking out of this labelled block skips the return and lands on the error path after the
    // block.
    missingId: {
      id = R.id.amount_assumption_1;
      // Each include is fetched as a plain View and only then bound, since its contents are
      // resolved by its own binding class.
      View amountAssumption1 = ViewBindings.findChildViewById(rootView, id);
      if (amountAssumption1 == null) {
        break missingId;
      }
      // Built right after its lookup, so the first card's nested bind runs before the second card
      // is searched for.
      IncludeAssumptionWalletBinding binding_amountAssumption1 = IncludeAssumptionWalletBinding.bind(amountAssumption1);

      id = R.id.amount_assumption_2;
      View amountAssumption2 = ViewBindings.findChildViewById(rootView, id);
      if (amountAssumption2 == null) {
        break missingId;
      }
      // Same pattern as the first card; the four cards are bound strictly in the order 1, 2, 3, 4.
      IncludeAssumptionWalletBinding binding_amountAssumption2 = IncludeAssumptionWalletBinding.bind(amountAssumption2);

      id = R.id.amount_assumption_3;
      View amountAssumption3 = ViewBindings.findChildViewById(rootView, id);
      if (amountAssumption3 == null) {
        break missingId;
      }
      IncludeAssumptionWalletBinding binding_amountAssumption3 = IncludeAssumptionWalletBinding.bind(amountAssumption3);

      id = R.id.amount_assumption_4;
      View amountAssumption4 = ViewBindings.findChildViewById(rootView, id);
      if (amountAssumption4 == null) {
        break missingId;
      }
      IncludeAssumptionWalletBinding binding_amountAssumption4 = IncludeAssumptionWalletBinding.bind(amountAssumption4);

      id = R.id.amountCTA;
      MaterialButton amountCTA = ViewBindings.findChildViewById(rootView, id);
      if (amountCTA == null) {
        break missingId;
      }

      id = R.id.amountEditText;
      EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar's nested binding is created here, between the amount widgets and the currency
      // lookup.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The loader's nested binding is created before the rules, separator and wallet views are
      // looked up.
      IncludeLoaderFullscreenLightBinding binding_loader = IncludeLoaderFullscreenLightBinding.bind(loader);

      id = R.id.rules;
      LinearLayout rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.separator;
      // Looked up as a plain View, which matches the field's View type, so no narrower type is
      // needed.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.wallet_background;
      // Found by id below the root, so it is a different view from the rootView cast at the end.
      ConstraintLayout walletBackground = ViewBindings.findChildViewById(rootView, id);
      if (walletBackground == null) {
        break missingId;
      }

      id = R.id.wallet_bulletpoint_1;
      TextView walletBulletpoint1 = ViewBindings.findChildViewById(rootView, id);
      if (walletBulletpoint1 == null) {
        break missingId;
      }

      id = R.id.wallet_bulletpoint_2;
      TextView walletBulletpoint2 = ViewBindings.findChildViewById(rootView, id);
      if (walletBulletpoint2 == null) {
        break missingId;
      }

      id = R.id.wallet_bulletpoint_3;
      TextView walletBulletpoint3 = ViewBindings.findChildViewById(rootView, id);
      if (walletBulletpoint3 == null) {
        break missingId;
      }

      id = R.id.wallet_bulletpoint_4;
      TextView walletBulletpoint4 = ViewBindings.findChildViewById(rootView, id);
      if (walletBulletpoint4 == null) {
        break missingId;
      }

      id = R.id.wallet_title;
      TextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      id = R.id.wallet_value;
      TextView walletValue = ViewBindings.findChildViewById(rootView, id);
      if (walletValue == null) {
        break missingId;
      }

      // The four assumption, appbar and loader slots get the nested bindings, not the raw views;
      // the cast expects the layout root to be a ConstraintLayout.
      return new FragmentWalletBinding((ConstraintLayout) rootView, binding_amountAssumption1,
          binding_amountAssumption2, binding_amountAssumption3, binding_amountAssumption4,
          amountCTA, amountEditText, amountTitle, binding_appbar, currency, binding_loader, rules,
          separator, walletBackground, walletBulletpoint1, walletBulletpoint2, walletBulletpoint3,
          walletBulletpoint4, walletTitle, walletValue);
    }
    // Example: if wallet_bulletpoint_3 is absent, the fifteen earlier lookups and the nested binds
    // succeed, id is R.id.wallet_bulletpoint_3 at the break, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
