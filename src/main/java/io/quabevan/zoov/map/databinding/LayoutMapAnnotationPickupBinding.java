/*
 * Binds the pickup annotation drawn on the map, a ConstraintLayout root with seven children. These
 * are a battery view, a group tied to the walking duration, a stack icon, and text views for
 * battery, bike number, pickup and walking duration. inflate builds the layout and hands the root
 * to bind, which looks up each child in a fixed order and stops at the first one absent. The
 * constructor is public, so an instance can also be assembled without those lookups.
 */
package io.quabevan.zoov.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.ui.BatteryView;
import io.quabevan.zoov.map.R;

/**
 * Typed references to the views of layout_map_annotation_pickup. The root must be a
 * ConstraintLayout, or bind throws ClassCastException.
 */
public final class LayoutMapAnnotationPickupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BatteryView batteryView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to each view it
   * references, which the layout decides.
   */
  @NonNull
  public final Group groupWalkingDuration;

  @NonNull
  public final ImageView imageViewStackIcon;

  @NonNull
  public final TextView textViewBattery;

  @NonNull
  public final TextView textViewBikeNumber;

  @NonNull
  public final TextView textViewPickup;

  @NonNull
  public final TextView textViewWalkingDuration;

  /**
   * Arguments follow field order. Each is expected non-null, which bind guarantees.
   */
  public LayoutMapAnnotationPickupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryView batteryView, @NonNull Group groupWalkingDuration,
      @NonNull ImageView imageViewStackIcon, @NonNull TextView textViewBattery,
      @NonNull TextView textViewBikeNumber, @NonNull TextView textViewPickup,
      @NonNull TextView textViewWalkingDuration) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.groupWalkingDuration = groupWalkingDuration;
    this.imageViewStackIcon = imageViewStackIcon;
    this.textViewBattery = textViewBattery;
    this.textViewBikeNumber = textViewBikeNumber;
    this.textViewPickup = textViewPickup;
    this.textViewWalkingDuration = textViewWalkingDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapAnnotationPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapAnnotationPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. When attachToParent is true the root is
    // added below, and the parent must not be null.
    View root = inflater.inflate(R.layout.layout_map_annotation_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapAnnotationPickupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first id not found.
    missingId: {
      id = R.id.battery_view;
      // The lookup's result is cast to the declared type at this assignment. A view of another
      // class under this id throws ClassCastException rather than the missing-view exception.
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.group_walking_duration;
      Group groupWalkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (groupWalkingDuration == null) {
        break missingId;
      }

      id = R.id.image_view_stack_icon;
      ImageView imageViewStackIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStackIcon == null) {
        break missingId;
      }

      id = R.id.text_view_battery;
      TextView textViewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textViewBattery == null) {
        break missingId;
      }

      id = R.id.text_view_bike_number;
      TextView textViewBikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewBikeNumber == null) {
        break missingId;
      }

      id = R.id.text_view_pickup;
      TextView textViewPickup = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickup == null) {
        break missingId;
      }

      // Checked last: with both the bike number and the walking duration absent, the message names
      // text_view_bike_number.
      id = R.id.text_view_walking_duration;
      TextView textViewWalkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewWalkingDuration == null) {
        break missingId;
      }

      return new LayoutMapAnnotationPickupBinding((ConstraintLayout) rootView, batteryView,
          groupWalkingDuration, imageViewStackIcon, textViewBattery, textViewBikeNumber,
          textViewPickup, textViewWalkingDuration);
    }
    // getResourceName turns the stored id into a readable name of the form package:id/entry; for
    // example, one ending in id/group_walking_duration when the group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
