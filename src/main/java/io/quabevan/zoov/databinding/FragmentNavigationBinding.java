/*
 * Binds the fragment_navigation layout. inflate creates the view tree and passes its root to bind.
 * bind looks up each required child by ID, binds the nested destination layout through
 * LayoutAddressOldBinding, and stores everything in final fields of one holder. The lookups run in
 * a fixed order inside a labeled block. The first absent view breaks out with its ID recorded, and
 * the code after the block turns that ID into a resource name for the exception. Callers reach the
 * root through getRoot.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.quabevan.zoov.R;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind fills it by casting the root.
   */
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

  /**
   * Holds a binding object rather than a view; its own fields reach into the included destination
   * layout.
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

  public FragmentNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout navBottomPanel,
      @NonNull ExtendedFloatingActionButton navButtonCancel,
      @NonNull ExtendedFloatingActionButton navButtonConfirm,
      @NonNull ExtendedFloatingActionButton navButtonPause,
      @NonNull ExtendedFloatingActionButton navButtonStop,
      @NonNull MaterialCardView navCardDestination,
      @NonNull LayoutAddressOldBinding navLayoutDestination,
      @NonNull ProgressBar navProgressBarBattery, @NonNull ProgressBar navProgressBarTrip,
      @NonNull TextView navTextViewBattery, @NonNull TextView navTextViewEstimatedArrivalTime,
      @NonNull TextView navTextViewRemainingDistance, @NonNull TextView navTextViewRemainingTime,
      @NonNull TextView navTextViewSpeed, @NonNull TextView navTextViewSpeedUnit) {
    this.rootView = rootView;
    this.navBottomPanel = navBottomPanel;
    this.navButtonCancel = navButtonCancel;
    this.navButtonConfirm = navButtonConfirm;
    this.navButtonPause = navButtonPause;
    this.navButtonStop = navButtonStop;
    this.navCardDestination = navCardDestination;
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
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply the root's layout
    // parameters without adding the root to it. The add happens by hand below, which needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // Holds the ID of the first view found missing. It is read only after a break out of the
    // labeled block, so every path that reaches the throw has set it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view exception.
      ConstraintLayout navBottomPanel = (ConstraintLayout) rootView;

      // findChildViewById infers its return type from the variable, so a view with this ID but
      // another class fails with ClassCastException at this assignment.
      ExtendedFloatingActionButton navButtonCancel = ViewBindings.findChildViewById(rootView, R.id.nav_buttonCancel);
      // Lookups run top to bottom, so only the first absent ID is reported. For example, with
      // nav_buttonConfirm and nav_textViewSpeedUnit both missing, the exception names
      // nav_buttonConfirm and the remaining lookups never run.
      if (navButtonCancel == null) {
        id = R.id.nav_buttonCancel;
        break missingId;
      }

      ExtendedFloatingActionButton navButtonConfirm = ViewBindings.findChildViewById(rootView, R.id.nav_buttonConfirm);
      if (navButtonConfirm == null) {
        id = R.id.nav_buttonConfirm;
        break missingId;
      }

      ExtendedFloatingActionButton navButtonPause = ViewBindings.findChildViewById(rootView, R.id.nav_buttonPause);
      if (navButtonPause == null) {
        id = R.id.nav_buttonPause;
        break missingId;
      }

      ExtendedFloatingActionButton navButtonStop = ViewBindings.findChildViewById(rootView, R.id.nav_buttonStop);
      if (navButtonStop == null) {
        id = R.id.nav_buttonStop;
        break missingId;
      }

      MaterialCardView navCardDestination = ViewBindings.findChildViewById(rootView, R.id.nav_cardDestination);
      if (navCardDestination == null) {
        id = R.id.nav_cardDestination;
        break missingId;
      }

      // The include is fetched as a plain View and checked for null before it is handed to
      // LayoutAddressOldBinding.bind. The holder keeps the resulting binding object, not the view.
      View navLayoutDestination = ViewBindings.findChildViewById(rootView, R.id.nav_layoutDestination);
      if (navLayoutDestination == null) {
        id = R.id.nav_layoutDestination;
        break missingId;
      }
      LayoutAddressOldBinding binding_navLayoutDestination = LayoutAddressOldBinding.bind(navLayoutDestination);

      ProgressBar navProgressBarBattery = ViewBindings.findChildViewById(rootView, R.id.nav_progressBarBattery);
      if (navProgressBarBattery == null) {
        id = R.id.nav_progressBarBattery;
        break missingId;
      }

      ProgressBar navProgressBarTrip = ViewBindings.findChildViewById(rootView, R.id.nav_progressBarTrip);
      if (navProgressBarTrip == null) {
        id = R.id.nav_progressBarTrip;
        break missingId;
      }

      TextView navTextViewBattery = ViewBindings.findChildViewById(rootView, R.id.nav_textViewBattery);
      if (navTextViewBattery == null) {
        id = R.id.nav_textViewBattery;
        break missingId;
      }

      TextView navTextViewEstimatedArrivalTime = ViewBindings.findChildViewById(rootView, R.id.nav_textViewEstimatedArrivalTime);
      if (navTextViewEstimatedArrivalTime == null) {
        id = R.id.nav_textViewEstimatedArrivalTime;
        break missingId;
      }

      TextView navTextViewRemainingDistance = ViewBindings.findChildViewById(rootView, R.id.nav_textViewRemainingDistance);
      if (navTextViewRemainingDistance == null) {
        id = R.id.nav_textViewRemainingDistance;
        break missingId;
      }

      TextView navTextViewRemainingTime = ViewBindings.findChildViewById(rootView, R.id.nav_textViewRemainingTime);
      if (navTextViewRemainingTime == null) {
        id = R.id.nav_textViewRemainingTime;
        break missingId;
      }

      TextView navTextViewSpeed = ViewBindings.findChildViewById(rootView, R.id.nav_textViewSpeed);
      if (navTextViewSpeed == null) {
        id = R.id.nav_textViewSpeed;
        break missingId;
      }

      TextView navTextViewSpeedUnit = ViewBindings.findChildViewById(rootView, R.id.nav_textViewSpeedUnit);
      if (navTextViewSpeedUnit == null) {
        id = R.id.nav_textViewSpeedUnit;
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again to fill the rootView
      // field.
      return new FragmentNavigationBinding((ConstraintLayout) rootView, navBottomPanel,
          navButtonCancel, navButtonConfirm, navButtonPause, navButtonStop, navCardDestination,
          binding_navLayoutDestination, navProgressBarBattery, navProgressBarTrip,
          navTextViewBattery, navTextViewEstimatedArrivalTime, navTextViewRemainingDistance,
          navTextViewRemainingTime, navTextViewSpeed, navTextViewSpeedUnit);
    }
    // getResourceName returns the package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/nav_buttonStop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
