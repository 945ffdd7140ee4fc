/*
 * Wraps the fragment_display_favorite_places layout in typed view references so callers skip
 * repeated id lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each required child, wraps the included app bar in its own binding, and builds the
 * instance. bind also accepts an already-inflated view, and it throws before construction if any
 * lookup fails.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.user.R;
import io.ui_components.databinding.LayoutAppBarBinding;

public final class FragmentDisplayFavoritePlacesBinding implements ViewBinding {
  /**
   * Same object as favoritePlacesRoot, because bind casts the one layout root for both fields.
   */
  public final ConstraintLayout root;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final RecyclerView favoritePlacesRecyclerView;

  @NonNull
  public final ConstraintLayout favoritePlacesRoot;

  @NonNull
  public final AppCompatTextView tripHistoryMyTripsTextView;

  public FragmentDisplayFavoritePlacesBinding(ConstraintLayout rootView, LayoutAppBarBinding appbar,
      RecyclerView favoritePlacesRecyclerView, ConstraintLayout favoritePlacesRoot,
      AppCompatTextView tripHistoryMyTripsTextView) {
    this.root = rootView;
    this.appbar = appbar;
    this.favoritePlacesRecyclerView = favoritePlacesRecyclerView;
    this.favoritePlacesRoot = favoritePlacesRoot;
    this.tripHistoryMyTripsTextView = tripHistoryMyTripsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDisplayFavoritePlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayFavoritePlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // while still returning the layout's own root, which bind needs; any attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_display_favorite_places, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayFavoritePlacesBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.favoritePlacesRecyclerView;
      RecyclerView favoritePlacesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritePlacesRecyclerView == null) {
        break missingId;
      }

      // The layout root carries this id itself, so it is cast instead of looked up and needs no
      // null check; a root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout favoritePlacesRoot = (ConstraintLayout) rootView;

      id = R.id.tripHistoryMyTripsTextView;
      AppCompatTextView tripHistoryMyTripsTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryMyTripsTextView == null) {
        break missingId;
      }

      return new FragmentDisplayFavoritePlacesBinding((ConstraintLayout) rootView, binding_appbar,
          favoritePlacesRecyclerView, favoritePlacesRoot, tripHistoryMyTripsTextView);
    }
    // id still holds the lookup that failed: with no recycler view in the layout, the message ends
    // with the resource name of favoritePlacesRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
