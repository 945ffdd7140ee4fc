/*
 * Holds typed references to a single trip's detail screen: a LinearLayout root, an app bar and a
 * trip summary each wrapped in their own binding, and a MapView for the route. The private
 * constructor leaves bind as the only way to build one, whether it is reached through inflate or
 * called on an existing view. bind looks views up in a fixed order and stops at the first absent
 * one, throwing a NullPointerException that names it.
 */
package io.quabevan.zoov.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mapbox.maps.MapView;
import io.quabevan.zoov.history.R;
import io.ui_components.databinding.LayoutAppBarBinding;

/**
 * Views of fragment_trip_history_item (TripHistoryItemFragment): the summary and the route map.
 */
public final class FragmentTripHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final LayoutTripSummaryBinding tripSummary;

  @NonNull
  public final MapView tripSummaryActivityMap;

  private FragmentTripHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull LayoutAppBarBinding appbar, @NonNull LayoutTripSummaryBinding tripSummary, @NonNull MapView tripSummaryActivityMap) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tripSummary = tripSummary;
    this.tripSummaryActivityMap = tripSummaryActivityMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trip_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripHistoryItemBinding bind(@NonNull View rootView) {
    // The first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.tripSummary;
      View tripSummary = ViewBindings.findChildViewById(rootView, id);
      if (tripSummary == null) {
        break missingId;
      }
      // LayoutTripSummaryBinding.bind checks its ten text views and casts the summary root to
      // LinearLayout. A gap there throws with that child's id before the map is looked up.
      LayoutTripSummaryBinding binding_tripSummary = LayoutTripSummaryBinding.bind(tripSummary);

      id = R.id.tripSummaryActivityMap;
      MapView tripSummaryActivityMap = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryActivityMap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentTripHistoryItemBinding((LinearLayout) rootView, binding_appbar, binding_tripSummary, tripSummaryActivityMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
