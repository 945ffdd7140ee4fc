/*
 * Holds typed references to the trip history screen's views: a LinearLayout root, an app bar
 * wrapped in its own binding, a progress bar and a RecyclerView. Callers either inflate the
 * layout, which ends in bind, or call bind on a view they already have. The constructor is
 * private, so bind is the only way to get an instance, and any instance has every required view. A
 * layout lacking one fails at bind with a NullPointerException naming the first missing id.
 */
package io.quabevan.zoov.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.zoov.history.R;
import io.ui_components.databinding.LayoutAppBarBinding;

/**
 * Views of fragment_trip_history (TripHistoryFragment).
 */
public final class FragmentTripHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final ProgressBar tripHistoryProgressBar;

  @NonNull
  public final RecyclerView tripHistoryRecyclerView;

  private FragmentTripHistoryBinding(@NonNull LinearLayout rootView, @NonNull LayoutAppBarBinding appbar, @NonNull ProgressBar tripHistoryProgressBar, @NonNull RecyclerView tripHistoryRecyclerView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tripHistoryProgressBar = tripHistoryProgressBar;
    this.tripHistoryRecyclerView = tripHistoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed only so the root's layout
    // params are built for it. When attachToParent is true the root is added just below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trip_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripHistoryBinding bind(@NonNull View rootView) {
    // The first missing view is named in the exception.
    int id;
    // Lookups run in the order app bar, progress bar, list. If both the progress bar and the list
    // are absent, the message names tripHistoryProgressBar.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.tripHistoryProgressBar;
      ProgressBar tripHistoryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryProgressBar == null) {
        break missingId;
      }

      id = R.id.tripHistoryRecyclerView;
      RecyclerView tripHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryRecyclerView == null) {
        break missingId;
      }

      return new FragmentTripHistoryBinding((LinearLayout) rootView, binding_appbar, tripHistoryProgressBar, tripHistoryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
