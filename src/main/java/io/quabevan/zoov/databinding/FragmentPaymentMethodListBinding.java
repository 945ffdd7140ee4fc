/*
 * Binds the payment method list layout, whose root is a ConstraintLayout, into typed fields for
 * the app bar, a loader overlay, a swipe-to-refresh list and the wallet summary views. The inflate
 * overloads create the tree and pass its root to bind. bind finds each required view in a fixed
 * order, wraps the two included layouts in their own binding classes, and then calls the
 * constructor. Construction fails with a NullPointerException that names the first missing id.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

public final class FragmentPaymentMethodListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Included app bar layout, wrapped in its own binding so its children are reached through it.
   */
  @NonNull
  public final LayoutAppBarTransparentBinding appbar;

  @NonNull
  public final IncludeLoaderFullscreenDarkBinding paymentMethodListLayoutLoader;

  @NonNull
  public final RecyclerView paymentMethodListRecyclerView;

  /**
   * Found separately from the recycler view; bind does not check how the two are nested.
   */
  @NonNull
  public final SwipeRefreshLayout paymentMethodListSwipeRefreshLayout;

  @NonNull
  public final ConstraintLayout walletBackground;

  @NonNull
  public final MaterialButton walletCta;

  @NonNull
  public final TextView walletTitle;

  @NonNull
  public final TextView walletValue;

  /**
   * Keeps the references as passed; only bind checks that they were found.
   */
  public FragmentPaymentMethodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAppBarTransparentBinding appbar,
      @NonNull IncludeLoaderFullscreenDarkBinding paymentMethodListLayoutLoader,
      @NonNull RecyclerView paymentMethodListRecyclerView,
      @NonNull SwipeRefreshLayout paymentMethodListSwipeRefreshLayout,
      @NonNull ConstraintLayout walletBackground, @NonNull MaterialButton walletCta,
      @NonNull TextView walletTitle, @NonNull TextView walletValue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.paymentMethodListLayoutLoader = paymentMethodListLayoutLoader;
    this.paymentMethodListRecyclerView = paymentMethodListRecyclerView;
    this.paymentMethodListSwipeRefreshLayout = paymentMethodListSwipeRefreshLayout;
    this.walletBackground = walletBackground;
    this.walletCta = walletCta;
    this.walletTitle = walletTitle;
    this.walletValue = walletValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters while attachment stays manual, so the
    // returned root is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_payment_method_list, parent, false);
    // A true flag with a null parent fails on addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodListBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw with id still set to the id just tried. For
    // example, if wallet_cta is absent, the message names it even though the five earlier lookups
    // succeeded.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Bound only after the null check, so the nested bind never receives null.
      LayoutAppBarTransparentBinding binding_appbar = LayoutAppBarTransparentBinding.bind(appbar);

      id = R.id.payment_method_list_layoutLoader;
      View paymentMethodListLayoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodListLayoutLoader == null) {
        break missingId;
      }
      // Same pattern for the loader include: locate its root by id, then bind the nested layout.
      IncludeLoaderFullscreenDarkBinding binding_paymentMethodListLayoutLoader = IncludeLoaderFullscreenDarkBinding.bind(paymentMethodListLayoutLoader);

      id = R.id.payment_method_list_recyclerView;
      RecyclerView paymentMethodListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodListRecyclerView == null) {
        break missingId;
      }

      id = R.id.payment_method_list_swipeRefreshLayout;
      SwipeRefreshLayout paymentMethodListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wallet_background;
      ConstraintLayout walletBackground = ViewBindings.findChildViewById(rootView, id);
      if (walletBackground == null) {
        break missingId;
      }

      id = R.id.wallet_cta;
      MaterialButton walletCta = ViewBindings.findChildViewById(rootView, id);
      if (walletCta == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after every lookup passed.
      return new FragmentPaymentMethodListBinding((ConstraintLayout) rootView, binding_appbar,
          binding_paymentMethodListLayoutLoader, paymentMethodListRecyclerView,
          paymentMethodListSwipeRefreshLayout, walletBackground, walletCta, walletTitle,
          walletValue);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
