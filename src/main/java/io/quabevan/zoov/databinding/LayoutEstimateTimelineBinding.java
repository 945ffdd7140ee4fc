/*
 * Binds layout_estimate_timeline, a LinearLayout holding twenty-two required views whose ids group
 * them by stage: departure, walking start, pickup, cycling, deposit, walking end and arrival.
 * inflate creates the tree and passes the root to bind. bind resolves the views in that same order
 * and hands them to the private constructor. The first id not found stops the lookups with a
 * NullPointerException, so later views are never searched and a returned binding has every field
 * set.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import io.quabevan.zoov.R;

/**
 * Holds the views of layout_estimate_timeline.
 */
public final class LayoutEstimateTimelineBinding implements ViewBinding {
  /**
   * Public root, also returned by getRoot; bind casts its argument to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Departure group: an icon and three TextViews for time, name and extra text. The pickup,
   * deposit and arrival groups below repeat the same four-view shape.
   */
  @NonNull
  public final ImageView departureImageViewIcon;

  @NonNull
  public final TextView departureTextViewTime;

  @NonNull
  public final TextView departureTextViewName;

  @NonNull
  public final TextView departureTextViewExtra;

  /**
   * Walking-start group: a plain View, a LottieAnimationView from the Lottie library and a
   * TextView. The walking-end group further down has no animation view, only its line View and
   * TextView.
   */
  @NonNull
  public final View viewLineWalkingStart;

  @NonNull
  public final LottieAnimationView lottieWalkingStart;

  @NonNull
  public final TextView textViewWalkingStart;

  @NonNull
  public final ImageView pickupImageViewIcon;

  @NonNull
  public final TextView pickupTextViewTime;

  @NonNull
  public final TextView pickupTextViewName;

  @NonNull
  public final TextView pickupTextViewExtra;

  /**
   * The cycling stage is bound as a single TextView, with no icon or line view.
   */
  @NonNull
  public final TextView textViewCycling;

  @NonNull
  public final ImageView depositImageViewIcon;

  @NonNull
  public final TextView depositTextViewTime;

  @NonNull
  public final TextView depositTextViewName;

  @NonNull
  public final TextView depositTextViewExtra;

  /**
   * Typed as plain View, like viewLineWalkingStart, so any view class carrying this id is
   * accepted.
   */
  @NonNull
  public final View viewLineWalkingEnd;

  @NonNull
  public final TextView textViewWalkingEnd;

  @NonNull
  public final ImageView arrivalImageViewIcon;

  @NonNull
  public final TextView arrivalTextViewTime;

  @NonNull
  public final TextView arrivalTextViewName;

  @NonNull
  public final TextView arrivalTextViewExtra;

  /**
   * Twenty-three parameters, root first, in the order bind finds them. The constructor is private,
   * so instances exist only after every lookup has passed.
   */
  private LayoutEstimateTimelineBinding(@NonNull LinearLayout rootView, @NonNull ImageView departureImageViewIcon, @NonNull TextView departureTextViewTime, @NonNull TextView departureTextViewName, @NonNull TextView departureTextViewExtra, @NonNull View viewLineWalkingStart, @NonNull LottieAnimationView lottieWalkingStart, @NonNull TextView textViewWalkingStart, @NonNull ImageView pickupImageViewIcon, @NonNull TextView pickupTextViewTime, @NonNull TextView pickupTextViewName, @NonNull TextView pickupTextViewExtra, @NonNull TextView textViewCycling, @NonNull ImageView depositImageViewIcon, @NonNull TextView depositTextViewTime, @NonNull TextView depositTextViewName, @NonNull TextView depositTextViewExtra, @NonNull View viewLineWalkingEnd, @NonNull TextView textViewWalkingEnd, @NonNull ImageView arrivalImageViewIcon, @NonNull TextView arrivalTextViewTime, @NonNull TextView arrivalTextViewName, @NonNull TextView arrivalTextViewExtra) {
    this.rootView = rootView;
    this.departureImageViewIcon = departureImageViewIcon;
    this.departureTextViewTime = departureTextViewTime;
    this.departureTextViewName = departureTextViewName;
    this.departureTextViewExtra = departureTextViewExtra;
    this.viewLineWalkingStart = viewLineWalkingStart;
    this.lottieWalkingStart = lottieWalkingStart;
    this.textViewWalkingStart = textViewWalkingStart;
    this.pickupImageViewIcon = pickupImageViewIcon;
    this.pickupTextViewTime = pickupTextViewTime;
    this.pickupTextViewName = pickupTextViewName;
    this.pickupTextViewExtra = pickupTextViewExtra;
    this.textViewCycling = textViewCycling;
    this.depositImageViewIcon = depositImageViewIcon;
    this.depositTextViewTime = depositTextViewTime;
    this.depositTextViewName = depositTextViewName;
    this.depositTextViewExtra = depositTextViewExtra;
    this.viewLineWalkingEnd = viewLineWalkingEnd;
    this.textViewWalkingEnd = textViewWalkingEnd;
    this.arrivalImageViewIcon = arrivalImageViewIcon;
    this.arrivalTextViewTime = arrivalTextViewTime;
    this.arrivalTextViewName = arrivalTextViewName;
    this.arrivalTextViewExtra = arrivalTextViewExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEstimateTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEstimateTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the timeline root itself for bind. parent, when given, only
    // supplies layout params, and it must be non-null if attachToParent is true because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_estimate_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEstimateTimelineBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    // Lookups run departure, walking start, pickup, cycling, deposit, walking end, then arrival.
    // id is written before each, so a break leaves it on the missing view.
    missingId: {
      id = R.id.departureImageViewIcon;
      ImageView departureImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (departureImageViewIcon == null) {
        break missingId;
      }

      id = R.id.departureTextViewTime;
      TextView departureTextViewTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTextViewTime == null) {
        break missingId;
      }

      id = R.id.departureTextViewName;
      TextView departureTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (departureTextViewName == null) {
        break missingId;
      }

      id = R.id.departureTextViewExtra;
      TextView departureTextViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (departureTextViewExtra == null) {
        break missingId;
      }

      // The two plain-View lookups accept any class. Each typed lookup, such as lottieWalkingStart
      // next, throws ClassCastException if its id belongs to a view of another class.
      id = R.id.viewLineWalkingStart;
      View viewLineWalkingStart = ViewBindings.findChildViewById(rootView, id);
      if (viewLineWalkingStart == null) {
        break missingId;
      }

      id = R.id.lottieWalkingStart;
      LottieAnimationView lottieWalkingStart = ViewBindings.findChildViewById(rootView, id);
      if (lottieWalkingStart == null) {
        break missingId;
      }

      id = R.id.textViewWalkingStart;
      TextView textViewWalkingStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewWalkingStart == null) {
        break missingId;
      }

      // The pickup lookups start only after all seven departure and walking-start views have been
      // found.
      id = R.id.pickupImageViewIcon;
      ImageView pickupImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupImageViewIcon == null) {
        break missingId;
      }

      id = R.id.pickupTextViewTime;
      TextView pickupTextViewTime = ViewBindings.findChildViewById(rootView, id);
      if (pickupTextViewTime == null) {
        break missingId;
      }

      id = R.id.pickupTextViewName;
      TextView pickupTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (pickupTextViewName == null) {
        break missingId;
      }

      id = R.id.pickupTextViewExtra;
      TextView pickupTextViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (pickupTextViewExtra == null) {
        break missingId;
      }

      // Twelfth lookup; a missing textViewCycling leaves the deposit, walking-end and arrival
      // groups unsearched.
      id = R.id.textViewCycling;
      TextView textViewCycling = ViewBindings.findChildViewById(rootView, id);
      if (textViewCycling == null) {
        break missingId;
      }

      id = R.id.depositImageViewIcon;
      ImageView depositImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (depositImageViewIcon == null) {
        break missingId;
      }

      id = R.id.depositTextViewTime;
      TextView depositTextViewTime = ViewBindings.findChildViewById(rootView, id);
      if (depositTextViewTime == null) {
        break missingId;
      }

      id = R.id.depositTextViewName;
      TextView depositTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (depositTextViewName == null) {
        break missingId;
      }

      id = R.id.depositTextViewExtra;
      TextView depositTextViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (depositTextViewExtra == null) {
        break missingId;
      }

      // Walking end takes only two lookups, since it has no animation view.
      id = R.id.viewLineWalkingEnd;
      View viewLineWalkingEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewLineWalkingEnd == null) {
        break missingId;
      }

      id = R.id.textViewWalkingEnd;
      TextView textViewWalkingEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewWalkingEnd == null) {
        break missingId;
      }

      // Arrival holds the last four of the twenty-two lookups; reaching the return below means
      // none of them was null.
      id = R.id.arrivalImageViewIcon;
      ImageView arrivalImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrivalImageViewIcon == null) {
        break missingId;
      }

      id = R.id.arrivalTextViewTime;
      TextView arrivalTextViewTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTextViewTime == null) {
        break missingId;
      }

      id = R.id.arrivalTextViewName;
      TextView arrivalTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTextViewName == null) {
        break missingId;
      }

      id = R.id.arrivalTextViewExtra;
      TextView arrivalTextViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTextViewExtra == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Many adjacent parameters
      // share the TextView type, so a swap would still compile.
      return new LayoutEstimateTimelineBinding((LinearLayout) rootView, departureImageViewIcon, departureTextViewTime, departureTextViewName, departureTextViewExtra, viewLineWalkingStart, lottieWalkingStart, textViewWalkingStart, pickupImageViewIcon, pickupTextViewTime, pickupTextViewName, pickupTextViewExtra, textViewCycling, depositImageViewIcon, depositTextViewTime, depositTextViewName, depositTextViewExtra, viewLineWalkingEnd, textViewWalkingEnd, arrivalImageViewIcon, arrivalTextViewTime, arrivalTextViewName, arrivalTextViewExtra);
    }
    // Example: every view exists except pickupTextViewName. The tenth check breaks out after nine
    // passed, id equals R.id.pickupTextViewName, and the message ends with that id's resource
    // name; nothing after it is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
