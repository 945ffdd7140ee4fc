/*
 * Binds the include_bike_card layout: inflate builds it, and bind resolves each of its eleven
 * child views by id under a ConstraintLayout root and stores them in public final fields. Lookups
 * run in field order and stop at the first view not found, which is reported by resource name in a
 * NullPointerException. The constructor is public, so a binding can also be built from views
 * obtained elsewhere, without those lookups.
 */
package eu.sylazo.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.sylazo.scan.R;
import io.quabevan.ui.BatteryView;

/**
 * The bike card shown on the scan and pause screens: bike image and title, battery and range
 * row, trip chronometer and the pause and preferred-bike labels.
 */
public final class IncludeBikeCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView battery;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView bikeImage;

  @NonNull
  public final LinearLayout bikeInfo;

  @NonNull
  public final TextView bikeTitle;

  /**
   * A Chronometer only counts once started, from its base time; neither is set in this binding.
   */
  @NonNull
  public final Chronometer chrono;

  @NonNull
  public final TextView distance;

  /**
   * A ConstraintLayout Group draws nothing; its visibility is applied to the views it references,
   * so they can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupPause;

  @NonNull
  public final TextView pause;

  @NonNull
  public final TextView preferredLabel;

  @NonNull
  public final View separator;

  public IncludeBikeCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView battery,
      @NonNull BatteryView batteryView, @NonNull ImageView bikeImage,
      @NonNull LinearLayout bikeInfo, @NonNull TextView bikeTitle, @NonNull Chronometer chrono,
      @NonNull TextView distance, @NonNull Group groupPause, @NonNull TextView pause,
      @NonNull TextView preferredLabel, @NonNull View separator) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryView = batteryView;
    this.bikeImage = bikeImage;
    this.bikeInfo = bikeInfo;
    this.bikeTitle = bikeTitle;
    this.chrono = chrono;
    this.distance = distance;
    this.groupPause = groupPause;
    this.pause = pause;
    this.preferredLabel = preferredLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBikeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBikeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root is always the layout's own root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_bike_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBikeCardBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.batteryView;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.bikeImage;
      ImageView bikeImage = ViewBindings.findChildViewById(rootView, id);
      if (bikeImage == null) {
        break missingId;
      }

      id = R.id.bikeInfo;
      LinearLayout bikeInfo = ViewBindings.findChildViewById(rootView, id);
      if (bikeInfo == null) {
        break missingId;
      }

      id = R.id.bikeTitle;
      TextView bikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bikeTitle == null) {
        break missingId;
      }

      id = R.id.chrono;
      Chronometer chrono = ViewBindings.findChildViewById(rootView, id);
      if (chrono == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.groupPause;
      // A Group is a View in the hierarchy, so it is found the same way as the visible views.
      Group groupPause = ViewBindings.findChildViewById(rootView, id);
      if (groupPause == null) {
        break missingId;
      }

      id = R.id.pause;
      TextView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.preferredLabel;
      TextView preferredLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferredLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new IncludeBikeCardBinding((ConstraintLayout) rootView, battery, batteryView,
          bikeImage, bikeInfo, bikeTitle, chrono, distance, groupPause, pause, preferredLabel,
          separator);
    }
    // For example, a layout missing only separator gives a message ending in id/separator, since
    // every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
