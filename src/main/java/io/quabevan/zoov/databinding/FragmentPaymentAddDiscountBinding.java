/*
 * Binds the fragment_payment_add_discount layout. It holds an app bar and a dark fullscreen
 * loader, both included layouts wrapped in their own bindings, plus a scroll view, a text input
 * layout with its edit text, and an extended action button. inflate inflates the layout and passes
 * the root to bind. bind resolves each required id in order and builds the holder, or throws with
 * the first id it did not find. The layout root must be a CoordinatorLayout for the final cast.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quabevan.zoov.R;

public final class FragmentPaymentAddDiscountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Binding for the included app bar layout rather than its raw view, so the app bar's children
   * are reached through this object.
   */
  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final ExtendedFloatingActionButton createPaymentMethodButton;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Binding for the included dark fullscreen loader, so the loader's own views are reached through
   * this nested object.
   */
  @NonNull
  public final IncludeLoaderFullscreenDarkBinding layoutLoader;

  @NonNull
  public final NestedScrollView paymentMethodCreateLayoutScrollView;

  @NonNull
  public final TextInputLayout textInputLayout;

  public FragmentPaymentAddDiscountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarBinding appbar,
      @NonNull ExtendedFloatingActionButton createPaymentMethodButton,
      @NonNull TextInputEditText editText, @NonNull IncludeLoaderFullscreenDarkBinding layoutLoader,
      @NonNull NestedScrollView paymentMethodCreateLayoutScrollView,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.createPaymentMethodButton = createPaymentMethodButton;
    this.editText = editText;
    this.layoutLoader = layoutLoader;
    this.paymentMethodCreateLayoutScrollView = paymentMethodCreateLayoutScrollView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentAddDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentAddDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_payment_add_discount, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentAddDiscountBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view that was not found. Lookups run in
    // the order below, so if both appbar and editText are absent, the message names appbar.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Bound right after its lookup and before the button lookup, so the nested binding is part
      // of the same ordered sequence of checks.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.create_payment_method_button;
      ExtendedFloatingActionButton createPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (createPaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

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

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root itself is cast, not looked up.
      return new FragmentPaymentAddDiscountBinding((CoordinatorLayout) rootView, binding_appbar,
          createPaymentMethodButton, editText, binding_layoutLoader, paymentMethodCreateLayoutScrollView,
          textInputLayout);
    }
    // Builds the message from the resource name of the missing id, which is then thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
