/*
 * Holds typed references to the views of the fragment_auth_preferences layout, whose top view is a
 * NestedScrollView. inflate builds the tree and passes its root to bind. bind resolves the app bar
 * include and the other views by id in a fixed order and hands them to the constructor; the first
 * id it cannot find ends bind with an exception naming that id.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.login.R;
import io.quabevan.ui.GDPRItemLayout;

public final class FragmentAuthPreferencesBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LayoutAppBarProgressBinding appbar;

  @NonNull
  public final MaterialButton authButton;

  /**
   * Four fields share the GDPRItemLayout type; bind only locates them by their separate ids and
   * does not configure them.
   */
  @NonNull
  public final GDPRItemLayout gdprBilling;

  @NonNull
  public final GDPRItemLayout gdprNewsletter;

  @NonNull
  public final GDPRItemLayout gdprTracking;

  @NonNull
  public final GDPRItemLayout gdprTripHistory;

  /**
   * A ConstraintLayout found among the root's descendants; it is distinct from the binding's root,
   * which here is the NestedScrollView itself.
   */
  @NonNull
  public final ConstraintLayout manageBillingRoot;

  public FragmentAuthPreferencesBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutAppBarProgressBinding appbar, @NonNull MaterialButton authButton,
      @NonNull GDPRItemLayout gdprBilling, @NonNull GDPRItemLayout gdprNewsletter,
      @NonNull GDPRItemLayout gdprTracking, @NonNull GDPRItemLayout gdprTripHistory,
      @NonNull ConstraintLayout manageBillingRoot) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authButton = authButton;
    this.gdprBilling = gdprBilling;
    this.gdprNewsletter = gdprNewsletter;
    this.gdprTracking = gdprTracking;
    this.gdprTripHistory = gdprTripHistory;
    this.manageBillingRoot = manageBillingRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's NestedScrollView even when a parent is given;
    // addView below is the only place the view is attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPreferencesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On break, id holds the first missing id. For example, if gdpr_newsletter is absent, appbar,
    // authButton and gdpr_billing were already found and the message names gdpr_newsletter.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppBarProgressBinding binding_appbar = LayoutAppBarProgressBinding.bind(appbar);

      id = R.id.authButton;
      MaterialButton authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.gdpr_billing;
      GDPRItemLayout gdprBilling = ViewBindings.findChildViewById(rootView, id);
      if (gdprBilling == null) {
        break missingId;
      }

      id = R.id.gdpr_newsletter;
      GDPRItemLayout gdprNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (gdprNewsletter == null) {
        break missingId;
      }

      id = R.id.gdpr_tracking;
      GDPRItemLayout gdprTracking = ViewBindings.findChildViewById(rootView, id);
      if (gdprTracking == null) {
        break missingId;
      }

      id = R.id.gdpr_trip_history;
      GDPRItemLayout gdprTripHistory = ViewBindings.findChildViewById(rootView, id);
      if (gdprTripHistory == null) {
        break missingId;
      }

      id = R.id.manageBillingRoot;
      ConstraintLayout manageBillingRoot = ViewBindings.findChildViewById(rootView, id);
      if (manageBillingRoot == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after every child is found, and it throws
      // ClassCastException for a root of any other type.
      return new FragmentAuthPreferencesBinding((NestedScrollView) rootView, binding_appbar,
          authButton, gdprBilling, gdprNewsletter, gdprTracking, gdprTripHistory,
          manageBillingRoot);
    }
    // Converts the id to its resource name so the exception reports which required view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
