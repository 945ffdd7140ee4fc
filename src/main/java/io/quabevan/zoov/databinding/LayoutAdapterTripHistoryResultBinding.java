/*
 * Binds one trip-history row: a ConstraintLayout root with a chevron, distance and duration icons,
 * and TextViews for date, time, distance, duration and price. inflate builds the tree from the
 * layout resource and hands it to bind, which resolves all eight children by ID before
 * constructing the binding. A caller therefore either gets every view non-null or an exception
 * naming the first missing one.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class LayoutAdapterTripHistoryResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tripHistoryResultChevron;

  @NonNull
  public final TextView tripHistoryResultDateTextview;

  @NonNull
  public final TextView tripHistoryResultDistance;

  @NonNull
  public final ImageView tripHistoryResultDistanceIcon;

  @NonNull
  public final TextView tripHistoryResultDuration;

  @NonNull
  public final ImageView tripHistoryResultDurationIcon;

  @NonNull
  public final TextView tripHistoryResultPrice;

  @NonNull
  public final TextView tripHistoryResultTimeTextview;

  /**
   * Takes views that are already resolved and does no lookup or checking of its own, so a caller
   * other than bind must pass matching views itself.
   */
  public LayoutAdapterTripHistoryResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tripHistoryResultChevron,
      @NonNull TextView tripHistoryResultDateTextview,
      @NonNull TextView tripHistoryResultDistance,
      @NonNull ImageView tripHistoryResultDistanceIcon,
      @NonNull TextView tripHistoryResultDuration,
      @NonNull ImageView tripHistoryResultDurationIcon,
      @NonNull TextView tripHistoryResultPrice,
      @NonNull TextView tripHistoryResultTimeTextview) {
    this.rootView = rootView;
    this.tripHistoryResultChevron = tripHistoryResultChevron;
    this.tripHistoryResultDateTextview = tripHistoryResultDateTextview;
    this.tripHistoryResultDistance = tripHistoryResultDistance;
    this.tripHistoryResultDistanceIcon = tripHistoryResultDistanceIcon;
    this.tripHistoryResultDuration = tripHistoryResultDuration;
    this.tripHistoryResultDurationIcon = tripHistoryResultDurationIcon;
    this.tripHistoryResultPrice = tripHistoryResultPrice;
    this.tripHistoryResultTimeTextview = tripHistoryResultTimeTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterTripHistoryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterTripHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the row from the parent's
    // layout parameters while leaving the adding to the step below, so root is always the row
    // itself.
    View root = inflater.inflate(R.layout.layout_adapter_trip_history_result, parent, false);
    // True needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterTripHistoryResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching; a null result breaks out of this block,
    // skipping the constructor, and falls through to the error path with id still naming that
    // view.
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first is reported,
      // starting with the chevron.
      id = R.id.trip_history_result_chevron;
      ImageView tripHistoryResultChevron = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryResultChevron == null) {
        break missingId;
      }

      id = R.id.trip_history_result_date_textview;
      TextView tripHistoryResultDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryResultDateTextview == null) {
        break missingId;
      }

      id = R.id.trip_history_result_distance;
      TextView tripHistoryResultDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryResultDistance == null) {
        break missingId;
      }

      id = R.id.trip_history_result_distance_icon;
      ImageView tripHistoryResultDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryResultDistanceIcon == null) {
        break missingId;
      }

      id = R.id.trip_history_result_duration;
      TextView tripHistoryResultDuration = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryResultDuration == null) {
        break missingId;
      }

      id = R.id.trip_history_result_duration_icon;
      ImageView tripHistoryResultDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryResultDurationIcon == null) {
        break missingId;
      }

      id = R.id.trip_history_result_price;
      TextView tripHistoryResultPrice = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryResultPrice == null) {
        break missingId;
      }

      id = R.id.trip_history_result_time_textview;
      TextView tripHistoryResultTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryResultTimeTextview == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all eight lookups have succeeded.
      return new LayoutAdapterTripHistoryResultBinding((ConstraintLayout) rootView,
          tripHistoryResultChevron, tripHistoryResultDateTextview, tripHistoryResultDistance,
          tripHistoryResultDistanceIcon, tripHistoryResultDuration, tripHistoryResultDurationIcon,
          tripHistoryResultPrice, tripHistoryResultTimeTextview);
    }
    // Example: if only the price view is missing, the seven earlier lookups succeed, id holds
    // R.id.trip_history_result_price, and the message is the prefix followed by that ID's resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
