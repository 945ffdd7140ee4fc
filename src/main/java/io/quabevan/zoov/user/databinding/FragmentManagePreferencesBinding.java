/*
 * Wraps the fragment_manage_preferences layout, whose top view is a NestedScrollView, in typed
 * fields for the app bar, four GDPRItemLayout rows and an inner ConstraintLayout. inflate inflates
 * the layout detached, optionally adds it to a parent, and passes the root to bind. bind resolves
 * each ID in a fixed order and throws on the first one missing before building the binding.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.ui.GDPRItemLayout;
import io.quabevan.zoov.user.R;
import io.ui_components.databinding.LayoutAppBarBinding;

public final class FragmentManagePreferencesBinding implements ViewBinding {

  /**
   * The scrolling top view. getRoot returns it, and it is the view inflate adds to a parent.
   */
  public final NestedScrollView root;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final GDPRItemLayout gdprBilling;

  @NonNull
  public final GDPRItemLayout gdprNewsletter;

  @NonNull
  public final GDPRItemLayout gdprTracking;

  @NonNull
  public final GDPRItemLayout gdprTripHistory;

  /**
   * A descendant found by ID, not the binding's root. Because findChildViewById never matches the
   * view it starts from, this ID must sit below the NestedScrollView.
   */
  @NonNull
  public final ConstraintLayout manageBillingRoot;

  /**
   * Keeps the references as passed; non-null values are ensured only when the binding is built
   * through bind.
   */
  public FragmentManagePreferencesBinding(final NestedScrollView root,
      final LayoutAppBarBinding appbar, final GDPRItemLayout gdprBilling,
      final GDPRItemLayout gdprNewsletter, final GDPRItemLayout gdprTracking,
      final GDPRItemLayout gdprTripHistory, final ConstraintLayout manageBillingRoot) {
    this.root = root;
    this.appbar = appbar;
    this.gdprBilling = gdprBilling;
    this.gdprNewsletter = gdprNewsletter;
    this.gdprTracking = gdprTracking;
    this.gdprTripHistory = gdprTripHistory;
    this.manageBillingRoot = manageBillingRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return this.root;
  }

  @NonNull
  public static FragmentManagePreferencesBinding bind(@NonNull final View view) {
    int i = R.id.appbar;
    final View id = ViewBindings.findChildViewById(view, i);
    if (id == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The app bar view is handed to its own binding's bind, so the bar's children are resolved
    // there and not in this method.
    final LayoutAppBarBinding appbar = LayoutAppBarBinding.bind(id);
    i = R.id.gdpr_billing;
    // The snake_case layout ID gdpr_billing feeds the camelCase field gdprBilling. The four rows
    // are checked in this order, so if several are absent only the first is reported.
    final GDPRItemLayout gdprBilling = ViewBindings.findChildViewById(view, i);
    if (gdprBilling == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.gdpr_newsletter;
    final GDPRItemLayout gdprNewsletter = ViewBindings.findChildViewById(view, i);
    if (gdprNewsletter == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.gdpr_tracking;
    final GDPRItemLayout gdprTracking = ViewBindings.findChildViewById(view, i);
    if (gdprTracking == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.gdpr_trip_history;
    final GDPRItemLayout gdprTripHistory = ViewBindings.findChildViewById(view, i);
    if (gdprTripHistory == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.manageBillingRoot;
    final ConstraintLayout manageBillingRoot = ViewBindings.findChildViewById(view, i);
    if (manageBillingRoot == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The cast requires the layout's top element to be a NestedScrollView, or bind throws
    // ClassCastException.
    return new FragmentManagePreferencesBinding((NestedScrollView) view, appbar, gdprBilling,
        gdprNewsletter, gdprTracking, gdprTripHistory, manageBillingRoot);
  }

  @NonNull
  public static FragmentManagePreferencesBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagePreferencesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root. The parent only supplies
    // layout params here.
    final View inflate = inflater.inflate(R.layout.fragment_manage_preferences, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(inflate);
    }
    return bind(inflate);
  }
}
