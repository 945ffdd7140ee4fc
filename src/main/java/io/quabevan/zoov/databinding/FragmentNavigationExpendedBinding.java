/*
 * Binds the fragment_navigation_expended layout to typed fields, so callers reach its buttons,
 * progress bars, text views and the nested destination-address binding without repeated lookups.
 * Callers either call inflate, which inflates the layout and passes the new root to bind, or call
 * bind directly on a view that is already inflated. bind looks up each required child by id in a
 * fixed order. It builds the instance only when every child is found, and otherwise throws with
 * the first id that was absent. All fields are final and are set once by the constructor.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.quabevan.zoov.R;

/**
 * Every field refers into the one view tree whose root is rootView, and the instance holds no
 * other state.
 */
public final class FragmentNavigationExpendedBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. It is the same object as
   * navBottomPanel, because bind takes both from the root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier navBarrierBottom;

  @NonNull
  public final ConstraintLayout navBottomPanel;

  @NonNull
  public final ExtendedFloatingActionButton navButtonCancel;

  @NonNull
  public final ExtendedFloatingActionButton navButtonConfirm;

  @NonNull
  public final ExtendedFloatingActionButton navButtonPause;

  @NonNull
  public final ExtendedFloatingActionButton navButtonStop;

  @NonNull
  public final MaterialCardView navCardDestination;

  @NonNull
  public final Guideline navGuidelinePeek;

  /**
   * Holds the binding for the included destination-address layout rather than its raw view, so
   * that layout's children are reached through this nested object.
   */
  @NonNull
  public final LayoutAddressOldBinding navLayoutDestination;

  @NonNull
  public final ProgressBar navProgressBarBattery;

  @NonNull
  public final ProgressBar navProgressBarTrip;

  @NonNull
  public final TextView navTextViewBattery;

  @NonNull
  public final TextView navTextViewEstimatedArrivalTime;

  @NonNull
  public final TextView navTextViewRemainingDistance;

  @NonNull
  public final TextView navTextViewRemainingTime;

  @NonNull
  public final TextView navTextViewSpeed;

  @NonNull
  public final TextView navTextViewSpeedUnit;

  /**
   * Stores the references as given, with no checks. bind is the path that verifies each one exists
   * before calling this.
   */
  public FragmentNavigationExpendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier navBarrierBottom, @NonNull ConstraintLayout navBottomPanel,
      @NonNull ExtendedFloatingActionButton navButtonCancel,
      @NonNull ExtendedFloatingActionButton navButtonConfirm,
      @NonNull ExtendedFloatingActionButton navButtonPause,
      @NonNull ExtendedFloatingActionButton navButtonStop,
      @NonNull MaterialCardView navCardDestination, @NonNull Guideline navGuidelinePeek,
      @NonNull LayoutAddressOldBinding navLayoutDestination,
      @NonNull ProgressBar navProgressBarBattery, @NonNull ProgressBar navProgressBarTrip,
      @NonNull TextView navTextViewBattery, @NonNull TextView navTextViewEstimatedArrivalTime,
      @NonNull TextView navTextViewRemainingDistance, @NonNull TextView navTextViewRemainingTime,
      @NonNull TextView navTextViewSpeed, @NonNull TextView navTextViewSpeedUnit) {
    this.rootView = rootView;
    this.navBarrierBottom = navBarrierBottom;
    this.navBottomPanel = navBottomPanel;
    this.navButtonCancel = navButtonCancel;
    this.navButtonConfirm = navButtonConfirm;
    this.navButtonPause = navButtonPause;
    this.navButtonStop = navButtonStop;
    this.navCardDestination = navCardDestination;
    this.navGuidelinePeek = navGuidelinePeek;
    this.navLayoutDestination = navLayoutDestination;
    this.navProgressBarBattery = navProgressBarBattery;
    this.navProgressBarTrip = navProgressBarTrip;
    this.navTextViewBattery = navTextViewBattery;
    this.navTextViewEstimatedArrivalTime = navTextViewEstimatedArrivalTime;
    this.navTextViewRemainingDistance = navTextViewRemainingDistance;
    this.navTextViewRemainingTime = navTextViewRemainingTime;
    this.navTextViewSpeed = navTextViewSpeed;
    this.navTextViewSpeedUnit = navTextViewSpeedUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationExpendedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationExpendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent then only
    // supplies layout params, and inflate returns the layout's own root instead of the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_navigation_expended, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationExpendedBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. A failed lookup breaks out with it still set to that
    // id, which the error message below then names.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the constructor call and
    // falls through to the throw.
    missingId: {
      id = R.id.nav_barrierBottom;
      Barrier navBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (navBarrierBottom == null) {
        break missingId;
      }

      // The bottom panel is the root itself, cast rather than looked up. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout navBottomPanel = (ConstraintLayout) rootView;

      id = R.id.nav_buttonCancel;
      ExtendedFloatingActionButton navButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (navButtonCancel == null) {
        break missingId;
      }

      id = R.id.nav_buttonConfirm;
      ExtendedFloatingActionButton navButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (navButtonConfirm == null) {
        break missingId;
      }

      id = R.id.nav_buttonPause;
      ExtendedFloatingActionButton navButtonPause = ViewBindings.findChildViewById(rootView, id);
      if (navButtonPause == null) {
        break missingId;
      }

      id = R.id.nav_buttonStop;
      ExtendedFloatingActionButton navButtonStop = ViewBindings.findChildViewById(rootView, id);
      if (navButtonStop == null) {
        break missingId;
      }

      id = R.id.nav_cardDestination;
      MaterialCardView navCardDestination = ViewBindings.findChildViewById(rootView, id);
      if (navCardDestination == null) {
        break missingId;
      }

      id = R.id.navGuidelinePeek;
      Guideline navGuidelinePeek = ViewBindings.findChildViewById(rootView, id);
      if (navGuidelinePeek == null) {
        break missingId;
      }

      id = R.id.nav_layoutDestination;
      // Found as a plain View because it is an included layout. Its binding is built on the next
      // step.
      View navLayoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (navLayoutDestination == null) {
        break missingId;
      }
      // Binds the included layout's own children straight after its lookup, before the
      // progress-bar lookups run, so it keeps its place in the fixed order of checks.
      LayoutAddressOldBinding binding_navLayoutDestination = LayoutAddressOldBinding.bind(navLayoutDestination);

      id = R.id.nav_progressBarBattery;
      ProgressBar navProgressBarBattery = ViewBindings.findChildViewById(rootView, id);
      if (navProgressBarBattery == null) {
        break missingId;
      }

      id = R.id.nav_progressBarTrip;
      ProgressBar navProgressBarTrip = ViewBindings.findChildViewById(rootView, id);
      if (navProgressBarTrip == null) {
        break missingId;
      }

      id = R.id.nav_textViewBattery;
      TextView navTextViewBattery = ViewBindings.findChildViewById(rootView, id);
      if (navTextViewBattery == null) {
        break missingId;
      }

      id = R.id.nav_textViewEstimatedArrivalTime;
      TextView navTextViewEstimatedArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (navTextViewEstimatedArrivalTime == null) {
        break missingId;
      }

      id = R.id.nav_textViewRemainingDistance;
      TextView navTextViewRemainingDistance = ViewBindings.findChildViewById(rootView, id);
      if (navTextViewRemainingDistance == null) {
        break missingId;
      }

      id = R.id.nav_textViewRemainingTime;
      TextView navTextViewRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (navTextViewRemainingTime == null) {
        break missingId;
      }

      id = R.id.nav_textViewSpeed;
      TextView navTextViewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (navTextViewSpeed == null) {
        break missingId;
      }

      id = R.id.nav_textViewSpeedUnit;
      TextView navTextViewSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (navTextViewSpeedUnit == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is passed both as rootView and,
      // through navBottomPanel, a second time.
      return new FragmentNavigationExpendedBinding((ConstraintLayout) rootView, navBarrierBottom,
          navBottomPanel, navButtonCancel, navButtonConfirm, navButtonPause, navButtonStop,
          navCardDestination, navGuidelinePeek, binding_navLayoutDestination, navProgressBarBattery,
          navProgressBarTrip, navTextViewBattery, navTextViewEstimatedArrivalTime,
          navTextViewRemainingDistance, navTextViewRemainingTime, navTextViewSpeed,
          navTextViewSpeedUnit);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // identifies the view rather than a bare integer. For example, if the cancel button is absent,
    // the lookups stop at nav_buttonCancel and that entry is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException at bind time, instead of letting it
    // surface later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
