/*
 * Wraps one trip history row: a FrameLayout root whose only required child is the trip summary,
 * itself bound by LayoutTripSummaryBinding. Instances come only from bind, reached directly or
 * through inflate. So by the time one exists, the summary and its ten text views have all been
 * found.
 */
package io.quabevan.zoov.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.zoov.history.R;

/**
 * Views of layout_adapter_trip_history_item: one row of the trip history.
 */
public final class LayoutAdapterTripHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutTripSummaryBinding tripSummary;

  private LayoutAdapterTripHistoryItemBinding(@NonNull FrameLayout rootView, @NonNull LayoutTripSummaryBinding tripSummary) {
    this.rootView = rootView;
    this.tripSummary = tripSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterTripHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterTripHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the row's layout params come from that
    // parent. attachToParent true then adds the row and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_adapter_trip_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterTripHistoryItemBinding bind(@NonNull View rootView) {
    // The first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.tripSummary;
      View tripSummary = ViewBindings.findChildViewById(rootView, id);
      if (tripSummary == null) {
        break missingId;
      }
      // Any missing summary text view throws from inside this call, naming that view's id rather
      // than tripSummary.
      LayoutTripSummaryBinding binding_tripSummary = LayoutTripSummaryBinding.bind(tripSummary);

      // The cast fails with ClassCastException if the row root is not a FrameLayout.
      return new LayoutAdapterTripHistoryItemBinding((FrameLayout) rootView, binding_tripSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
