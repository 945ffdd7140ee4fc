/*
 * Binds the include_data_navigation layout: texts for battery, distance with its unit and a
 * percent; a battery container; a Chronometer; and end and pause buttons, with a ConstraintLayout
 * under the root. Callers can inflate it on its own, or pass an already inflated tree to bind.
 * Either way, bind looks up the nine children in a fixed order and throws a NullPointerException
 * naming the first one that is absent. All fields are final, so the binding always points at the
 * views found in that single pass.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

public final class IncludeDataNavigationBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to ConstraintLayout after all nine lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView battery;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final TextView distUnit;

  @NonNull
  public final TextView distance;

  @NonNull
  public final MaterialButton endButton;

  /**
   * A ConstraintLayout found by id below the root, so it is a separate view from rootView despite
   * the shared type.
   */
  @NonNull
  public final ConstraintLayout llEndPauseButtons;

  @NonNull
  public final MaterialButton pauseButton;

  @NonNull
  public final TextView percent;

  /**
   * A Chronometer, so its elapsed-time display is driven through its base, start and stop calls,
   * not by setting text directly.
   */
  @NonNull
  public final Chronometer time;

  /**
   * Stores the views as given; the existence checks happen only in bind.
   */
  public IncludeDataNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView battery, @NonNull LinearLayout batteryLayout, @NonNull TextView distUnit,
      @NonNull TextView distance, @NonNull MaterialButton endButton,
      @NonNull ConstraintLayout llEndPauseButtons, @NonNull MaterialButton pauseButton,
      @NonNull TextView percent, @NonNull Chronometer time) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryLayout = batteryLayout;
    this.distUnit = distUnit;
    this.distance = distance;
    this.endButton = endButton;
    this.llEndPauseButtons = llEndPauseButtons;
    this.pauseButton = pauseButton;
    this.percent = percent;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDataNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDataNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false stops the inflater from attaching, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.include_data_navigation, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDataNavigationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Leaving this labelled block early skips the return and reaches the error path; falling out
    // of it is not possible, since it ends with a return.
    missingId: {
      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.batteryLayout;
      LinearLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.distUnit;
      TextView distUnit = ViewBindings.findChildViewById(rootView, id);
      if (distUnit == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.endButton;
      MaterialButton endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.ll_end_pause_buttons;
      ConstraintLayout llEndPauseButtons = ViewBindings.findChildViewById(rootView, id);
      if (llEndPauseButtons == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      MaterialButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.time;
      // The last lookup, so a missing time view is reported only after the eight earlier ones have
      // all been found.
      Chronometer time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new IncludeDataNavigationBinding((ConstraintLayout) rootView, battery, batteryLayout,
          distUnit, distance, endButton, llEndPauseButtons, pauseButton, percent, time);
    }
    // Example: if pauseButton is absent, the six earlier lookups succeed, id is R.id.pauseButton
    // at the break, and the message ends with that id's resource name, of the form
    // package:id/pauseButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
