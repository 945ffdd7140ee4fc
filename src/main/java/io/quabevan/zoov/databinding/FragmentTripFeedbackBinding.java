/*
 * Binds the trip feedback layout: a CoordinatorLayout root holding an included app bar, which is
 * wrapped in its own LayoutAppBarProgressBinding, and a RecyclerView. inflate produces the tree
 * from fragment_trip_feedback and passes it to bind. bind checks both ids in order and throws a
 * NullPointerException naming the first one not found.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class FragmentTripFeedbackBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppBarProgressBinding appbar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentTripFeedbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarProgressBinding appbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; attaching happens via addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trip_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is built from the found app bar view at once, so anything it throws
      // happens before recyclerView is looked up and before this binding exists.
      LayoutAppBarProgressBinding binding_appbar = LayoutAppBarProgressBinding.bind(appbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new FragmentTripFeedbackBinding((CoordinatorLayout) rootView, binding_appbar,
          recyclerView);
    }
    // id still holds whichever of the two ids failed; for a missing recyclerView the message ends
    // with id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
