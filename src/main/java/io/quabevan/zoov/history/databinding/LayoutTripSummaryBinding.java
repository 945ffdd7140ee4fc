/*
 * Gives typed access to a trip summary block: a LinearLayout root holding ten TextViews. There is
 * one for the price, one for the date and time, and a value view and a unit view each for
 * calories, carbon, distance and duration. The block is shared: the trip detail screen and each
 * history row hand their summary view to bind here. The constructor is private, so bind is the
 * only way to get an instance, and it finds all ten views or throws. Each figure and its unit sit
 * in separate TextViews.
 */
package io.quabevan.zoov.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.zoov.history.R;

/**
 * Views of layout_trip_summary: a trip's date, duration, CO2, distance, calories and price.
 */
public final class LayoutTripSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The price sits apart from the bottom measures and is the first view bind requires.
   */
  @NonNull
  public final TextView tripHistoryResultPrice;

  /**
   * Unit label next to tripSummaryBottomCaloriesValue; each of the four measures has such a
   * Unity/Value pair.
   */
  @NonNull
  public final TextView tripSummaryBottomCaloriesUnity;

  @NonNull
  public final TextView tripSummaryBottomCaloriesValue;

  @NonNull
  public final TextView tripSummaryBottomCarbonUnity;

  @NonNull
  public final TextView tripSummaryBottomCarbonValue;

  @NonNull
  public final TextView tripSummaryBottomDistanceUnity;

  @NonNull
  public final TextView tripSummaryBottomDistanceValue;

  @NonNull
  public final TextView tripSummaryBottomDurationUnity;

  @NonNull
  public final TextView tripSummaryBottomDurationValue;

  /**
   * Date and time of the trip; besides the price, it is the one text view with no unit partner.
   */
  @NonNull
  public final TextView tripSummaryBottomTextViewDateTime;

  /**
   * Only bind calls this, passing the root and the ten views in field order, all already checked
   * for null.
   */
  private LayoutTripSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView tripHistoryResultPrice, @NonNull TextView tripSummaryBottomCaloriesUnity, @NonNull TextView tripSummaryBottomCaloriesValue, @NonNull TextView tripSummaryBottomCarbonUnity, @NonNull TextView tripSummaryBottomCarbonValue, @NonNull TextView tripSummaryBottomDistanceUnity, @NonNull TextView tripSummaryBottomDistanceValue, @NonNull TextView tripSummaryBottomDurationUnity, @NonNull TextView tripSummaryBottomDurationValue, @NonNull TextView tripSummaryBottomTextViewDateTime) {
    this.rootView = rootView;
    this.tripHistoryResultPrice = tripHistoryResultPrice;
    this.tripSummaryBottomCaloriesUnity = tripSummaryBottomCaloriesUnity;
    this.tripSummaryBottomCaloriesValue = tripSummaryBottomCaloriesValue;
    this.tripSummaryBottomCarbonUnity = tripSummaryBottomCarbonUnity;
    this.tripSummaryBottomCarbonValue = tripSummaryBottomCarbonValue;
    this.tripSummaryBottomDistanceUnity = tripSummaryBottomDistanceUnity;
    this.tripSummaryBottomDistanceValue = tripSummaryBottomDistanceValue;
    this.tripSummaryBottomDurationUnity = tripSummaryBottomDurationUnity;
    this.tripSummaryBottomDurationValue = tripSummaryBottomDurationValue;
    this.tripSummaryBottomTextViewDateTime = tripSummaryBottomTextViewDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes yield no layout params, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true the root is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_trip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripSummaryBinding bind(@NonNull View rootView) {
    // The first missing view is named in the exception.
    int id;
    missingId: {
      // Views are checked in field order, price first and date last. With several missing, the
      // message names the earliest; for example, tripHistoryResultPrice when it and the date are
      // both absent.
      id = R.id.tripHistoryResultPrice;
      TextView tripHistoryResultPrice = ViewBindings.findChildViewById(rootView, id);
      if (tripHistoryResultPrice == null) {
        break missingId;
      }

      id = R.id.tripSummaryBottomCaloriesUnity;
      TextView tripSummaryBottomCaloriesUnity = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryBottomCaloriesUnity == null) {
        break missingId;
      }

      id = R.id.tripSummaryBottomCaloriesValue;
      TextView tripSummaryBottomCaloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryBottomCaloriesValue == null) {
        break missingId;
      }

      id = R.id.tripSummaryBottomCarbonUnity;
      TextView tripSummaryBottomCarbonUnity = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryBottomCarbonUnity == null) {
        break missingId;
      }

      id = R.id.tripSummaryBottomCarbonValue;
      TextView tripSummaryBottomCarbonValue = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryBottomCarbonValue == null) {
        break missingId;
      }

      id = R.id.tripSummaryBottomDistanceUnity;
      TextView tripSummaryBottomDistanceUnity = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryBottomDistanceUnity == null) {
        break missingId;
      }

      id = R.id.tripSummaryBottomDistanceValue;
      TextView tripSummaryBottomDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryBottomDistanceValue == null) {
        break missingId;
      }

      id = R.id.tripSummaryBottomDurationUnity;
      TextView tripSummaryBottomDurationUnity = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryBottomDurationUnity == null) {
        break missingId;
      }

      id = R.id.tripSummaryBottomDurationValue;
      TextView tripSummaryBottomDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryBottomDurationValue == null) {
        break missingId;
      }

      id = R.id.tripSummaryBottomTextViewDateTime;
      TextView tripSummaryBottomTextViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryBottomTextViewDateTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutTripSummaryBinding((LinearLayout) rootView, tripHistoryResultPrice, tripSummaryBottomCaloriesUnity, tripSummaryBottomCaloriesValue, tripSummaryBottomCarbonUnity, tripSummaryBottomCarbonValue, tripSummaryBottomDistanceUnity, tripSummaryBottomDistanceValue, tripSummaryBottomDurationUnity, tripSummaryBottomDurationValue, tripSummaryBottomTextViewDateTime);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message shows the view's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
