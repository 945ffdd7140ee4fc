/*
 * Gives typed access to the subscription list layout: its root plus eight views found by id. bind
 * resolves each id below the root and wraps the app bar and loader includes in their own bindings.
 * It either returns a complete instance or throws, naming the first id it could not find. Both
 * inflate overloads end in bind.
 */
package eu.sylazo.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.sylazo.subscriptions.R;

import io.ui_components.databinding.IncludeLoaderFullscreenLightBinding;
import io.ui_components.databinding.LayoutAppBarBinding;

/**
 * Binding for fragment_subscription_list_2: the user's plans (recyclerViewSelected) above the other offers
 * (recyclerViewAvailable), with their titles; appbar and layoutLoader are nested bindings.
 */
public final class FragmentSubscriptionList2Binding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it receives to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding of the included app bar; its inner views are reached through it.
   */
  @NonNull
  public final LayoutAppBarBinding appbar;

  /**
   * Nested binding of the included full-screen loader, made from the view under the layoutLoader
   * id.
   */
  @NonNull
  public final IncludeLoaderFullscreenLightBinding layoutLoader;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final RecyclerView recyclerViewAvailable;

  @NonNull
  public final RecyclerView recyclerViewSelected;

  @NonNull
  public final TextView subscriptionDescription;

  @NonNull
  public final TextView subscriptionSubtitle;

  @NonNull
  public final TextView subscriptionTitle;

  /**
   * Stores views already resolved by bind; it does no lookup or null check itself.
   */
  public FragmentSubscriptionList2Binding(@NonNull FrameLayout rootView,
      @NonNull LayoutAppBarBinding appbar,
      @NonNull IncludeLoaderFullscreenLightBinding layoutLoader,
      @NonNull TextView planTitle,
      @NonNull RecyclerView recyclerViewAvailable,
      @NonNull RecyclerView recyclerViewSelected,
      @NonNull TextView subscriptionDescription,
      @NonNull TextView subscriptionSubtitle,
      @NonNull TextView subscriptionTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutLoader = layoutLoader;
    this.planTitle = planTitle;
    this.recyclerViewAvailable = recyclerViewAvailable;
    this.recyclerViewSelected = recyclerViewSelected;
    this.subscriptionDescription = subscriptionDescription;
    this.subscriptionSubtitle = subscriptionSubtitle;
    this.subscriptionTitle = subscriptionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionList2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root itself, which bind needs; attaching is then done
    // by hand. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subscription_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in the fixed order below and returns the binding, or throws
   * NullPointerException with the resource name of the first id that found nothing.
   */
  @NonNull
  public static FragmentSubscriptionList2Binding bind(@NonNull View rootView) {
    // The first missing view in this order is reported by name.
    int id;
    // Any null lookup breaks out of this block with id still set to the failing id; only full
    // success returns from inside it.
    missingId: {
      id = R.id.appbar;
      // findChildViewById looks below rootView, never at rootView itself.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      IncludeLoaderFullscreenLightBinding binding_layoutLoader = IncludeLoaderFullscreenLightBinding.bind(layoutLoader);

      id = R.id.planTitle;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewAvailable;
      RecyclerView recyclerViewAvailable = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAvailable == null) {
        break missingId;
      }

      id = R.id.recyclerViewSelected;
      RecyclerView recyclerViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelected == null) {
        break missingId;
      }

      id = R.id.subscriptionDescription;
      TextView subscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescription == null) {
        break missingId;
      }

      id = R.id.subscriptionSubtitle;
      TextView subscriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the layout's root element must be a
      // FrameLayout for this cast.
      return new FragmentSubscriptionList2Binding((FrameLayout) rootView, binding_appbar, binding_layoutLoader, planTitle, recyclerViewAvailable, recyclerViewSelected, subscriptionDescription, subscriptionSubtitle, subscriptionTitle);
    }
    // id holds the last value assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
