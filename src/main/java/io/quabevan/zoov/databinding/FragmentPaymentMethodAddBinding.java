/*
 * Gives typed access to the views of the fragment_payment_method_add layout. Either inflate builds
 * the view tree, then bind looks up four required children under the CoordinatorLayout root. The
 * two children that come from included layouts are wrapped in their own binding classes. The
 * result holds these in final fields beside the root. If any child is missing, bind throws instead
 * of returning a partly filled binding.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;
import io.quabevan.zoov.payment.view.AddPaymentView;

public final class FragmentPaymentMethodAddBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AddPaymentView addPaymentCardView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final IncludeLoaderFullscreenDarkBinding layoutLoader;

  @NonNull
  public final NestedScrollView paymentMethodCreateLayoutScrollView;

  public FragmentPaymentMethodAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AddPaymentView addPaymentCardView, @NonNull LayoutAppBarBinding appbar,
      @NonNull IncludeLoaderFullscreenDarkBinding layoutLoader,
      @NonNull NestedScrollView paymentMethodCreateLayoutScrollView) {
    this.rootView = rootView;
    this.addPaymentCardView = addPaymentCardView;
    this.appbar = appbar;
    this.layoutLoader = layoutLoader;
    this.paymentMethodCreateLayoutScrollView = paymentMethodCreateLayoutScrollView;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the manual addView below does it, so passing a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_payment_method_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block early, skips the return and falls through to the throw below.
    // The lookups run in a fixed order, so the error names only the first missing id: if both
    // appbar and layoutLoader are absent, appbar is reported.
    missingId: {
      id = R.id.add_payment_card_view;
      AddPaymentView addPaymentCardView = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentCardView == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The included layout's own bind checks that layout's children, so a missing view inside it
      // surfaces from that call rather than from this block.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      IncludeLoaderFullscreenDarkBinding binding_layoutLoader = IncludeLoaderFullscreenDarkBinding.bind(layoutLoader);

      id = R.id.payment_method_create_layoutScrollView;
      NestedScrollView paymentMethodCreateLayoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCreateLayoutScrollView == null) {
        break missingId;
      }

      // The root is assumed to be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentPaymentMethodAddBinding((CoordinatorLayout) rootView, addPaymentCardView,
          binding_appbar, binding_layoutLoader, paymentMethodCreateLayoutScrollView);
    }
    // id still holds the value from the lookup that failed, so getResourceName returns the full
    // package:type/entry name for the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
