/*
 * Binds the pickup screen layout: a CoordinatorLayout root with a bike RecyclerView, an
 * empty-state text, and two included layouts, the app bar and a loader. The inflate overloads only
 * create the root and delegate to bind. bind looks the views up in a fixed order, and for each
 * include it wraps the found view in that layout's own binding by calling its bind. The first view
 * not found stops construction with a NullPointerException naming its ID.
 */
package io.quabevan.zoov.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.zoov.R;
import io.quabevan.zoov.databinding.IncludeLoaderLightBinding;
import io.quabevan.zoov.databinding.LayoutAppBarBinding;

/**
 * Holds the views of fragment_pickup.
 */
public final class FragmentPickupBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final RecyclerView bikeList;

  @NonNull
  public final TextView noPickup;

  @NonNull
  public final IncludeLoaderLightBinding includeLoader;

  private FragmentPickupBinding(@NonNull CoordinatorLayout rootView, @NonNull LayoutAppBarBinding appbar, @NonNull RecyclerView bikeList, @NonNull TextView noPickup, @NonNull IncludeLoaderLightBinding includeLoader) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bikeList = bikeList;
    this.noPickup = noPickup;
    this.includeLoader = includeLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only gives layout params; addView then attaches it, and a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbarView = ViewBindings.findChildViewById(rootView, id);
      if (appbarView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its include is found, so anything it throws comes
      // before bikeList and the later views are looked up.
      LayoutAppBarBinding appbar = LayoutAppBarBinding.bind(appbarView);

      id = R.id.bikeList;
      RecyclerView bikeList = ViewBindings.findChildViewById(rootView, id);
      if (bikeList == null) {
        break missingId;
      }

      id = R.id.noPickup;
      TextView noPickup = ViewBindings.findChildViewById(rootView, id);
      if (noPickup == null) {
        break missingId;
      }

      id = R.id.includeLoader;
      View includeLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (includeLoaderView == null) {
        break missingId;
      }
      // Same pattern as the app bar: the include is looked up as a plain View and then handed to
      // its own binding's bind.
      IncludeLoaderLightBinding includeLoader = IncludeLoaderLightBinding.bind(includeLoaderView);

      // The cast to CoordinatorLayout runs only once every lookup has succeeded.
      return new FragmentPickupBinding((CoordinatorLayout) rootView, appbar, bikeList, noPickup, includeLoader);
    }
    // Reached only through a break. getResourceName turns the failing id into a name of the form
    // package:id/entry; for example, a missing bike list gives one ending in id/bikeList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
