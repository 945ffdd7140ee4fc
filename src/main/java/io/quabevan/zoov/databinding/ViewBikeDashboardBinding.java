/*
 * Wraps the view_bike_dashboard layout, a ConstraintLayout root holding a speed readout. It has an
 * ArchedProgressView, speed and unit texts, a graduation image, a pause icon and text, and two
 * Group helpers named for navigating and pause states. inflate builds the tree and delegates to
 * bind, which resolves each of the nine children by id in declaration order and throws on the
 * first absent one, so a returned binding has every field non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;
import io.quabevan.zoov.view.ArchedProgressView;

public final class ViewBikeDashboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View circleCenterFull;

  @NonNull
  public final ImageView graduation;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. It is found by id
   * like any other child.
   */
  @NonNull
  public final Group navigatingGroup;

  @NonNull
  public final Group pauseGroup;

  @NonNull
  public final TextView pausedText;

  /**
   * The app's own view class. The lookup result is assigned to this type, so a view of another
   * class carrying this id fails at the assignment.
   */
  @NonNull
  public final ArchedProgressView speedArchedProgressView;

  @NonNull
  public final ImageView speedPause;

  @NonNull
  public final TextView speedTextView;

  @NonNull
  public final TextView speedUnit;

  public ViewBikeDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleCenterFull, @NonNull ImageView graduation,
      @NonNull Group navigatingGroup, @NonNull Group pauseGroup, @NonNull TextView pausedText,
      @NonNull ArchedProgressView speedArchedProgressView, @NonNull ImageView speedPause,
      @NonNull TextView speedTextView, @NonNull TextView speedUnit) {
    this.rootView = rootView;
    this.circleCenterFull = circleCenterFull;
    this.graduation = graduation;
    this.navigatingGroup = navigatingGroup;
    this.pauseGroup = pauseGroup;
    this.pausedText = pausedText;
    this.speedArchedProgressView = speedArchedProgressView;
    this.speedPause = speedPause;
    this.speedTextView = speedTextView;
    this.speedUnit = speedUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBikeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBikeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent provide layout params; the
    // root is added by hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_bike_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBikeDashboardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step sets id before searching, so on a null result the break leaves id holding the
      // view that was missing.
      id = R.id.circle_center_full;
      View circleCenterFull = ViewBindings.findChildViewById(rootView, id);
      if (circleCenterFull == null) {
        break missingId;
      }

      id = R.id.graduation;
      ImageView graduation = ViewBindings.findChildViewById(rootView, id);
      if (graduation == null) {
        break missingId;
      }

      id = R.id.navigatingGroup;
      Group navigatingGroup = ViewBindings.findChildViewById(rootView, id);
      if (navigatingGroup == null) {
        break missingId;
      }

      id = R.id.pauseGroup;
      Group pauseGroup = ViewBindings.findChildViewById(rootView, id);
      if (pauseGroup == null) {
        break missingId;
      }

      id = R.id.pausedText;
      TextView pausedText = ViewBindings.findChildViewById(rootView, id);
      if (pausedText == null) {
        break missingId;
      }

      id = R.id.speedArchedProgressView;
      ArchedProgressView speedArchedProgressView = ViewBindings.findChildViewById(rootView, id);
      if (speedArchedProgressView == null) {
        break missingId;
      }

      id = R.id.speedPause;
      ImageView speedPause = ViewBindings.findChildViewById(rootView, id);
      if (speedPause == null) {
        break missingId;
      }

      id = R.id.speedTextView;
      TextView speedTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedTextView == null) {
        break missingId;
      }

      id = R.id.speedUnit;
      TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException at
      // this cast.
      return new ViewBikeDashboardBinding((ConstraintLayout) rootView, circleCenterFull, graduation,
          navigatingGroup, pauseGroup, pausedText, speedArchedProgressView, speedPause, speedTextView,
          speedUnit);
    }
    // Only the first gap is reported: if speedTextView and speedUnit are both absent, the message
    // names speedTextView because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
