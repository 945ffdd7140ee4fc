/*
 * Binds the include_navigation_maintenance layout. inflate creates the ConstraintLayout tree and
 * passes its root to bind. bind resolves five required children in a fixed order and wraps the one
 * under nav_layoutDestination in a nested LayoutAddressNoMarginBinding. A null from any lookup
 * breaks out of the labeled block and throws with that view's resource name, so a constructed
 * binding never has an unset field.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.quabevan.zoov.R;
import io.ui_components.databinding.LayoutAddressNoMarginBinding;

public final class IncludeNavigationMaintenanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomNavigationMaintenance;

  @NonNull
  public final MaterialButton endSoftUnlockTrip;

  @NonNull
  public final ImageView marker;

  @NonNull
  public final MaterialCardView navCardDestination;

  /**
   * Stores the nested binding made from the nav_layoutDestination view, not the raw view.
   */
  @NonNull
  public final LayoutAddressNoMarginBinding navLayoutDestination;

  public IncludeNavigationMaintenanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomNavigationMaintenance,
      @NonNull MaterialButton endSoftUnlockTrip, @NonNull ImageView marker,
      @NonNull MaterialCardView navCardDestination,
      @NonNull LayoutAddressNoMarginBinding navLayoutDestination) {
    this.rootView = rootView;
    this.bottomNavigationMaintenance = bottomNavigationMaintenance;
    this.endSoftUnlockTrip = endSoftUnlockTrip;
    this.marker = marker;
    this.navCardDestination = navCardDestination;
    this.navLayoutDestination = navLayoutDestination;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavigationMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavigationMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot stays false. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_navigation_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavigationMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom, and the first failure decides the message. For example, if marker
    // and nav_cardDestination are both missing, the exception names marker.
    missingId: {
      id = R.id.bottom_navigation_maintenance;
      // A null result means the id was not found. A view of a type other than MaterialCardView
      // under this id throws ClassCastException on assignment.
      MaterialCardView bottomNavigationMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMaintenance == null) {
        break missingId;
      }

      id = R.id.endSoftUnlockTrip;
      MaterialButton endSoftUnlockTrip = ViewBindings.findChildViewById(rootView, id);
      if (endSoftUnlockTrip == null) {
        break missingId;
      }

      id = R.id.marker;
      ImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.nav_cardDestination;
      MaterialCardView navCardDestination = ViewBindings.findChildViewById(rootView, id);
      if (navCardDestination == null) {
        break missingId;
      }

      id = R.id.nav_layoutDestination;
      // Kept as a plain View because it is only handed to the nested bind and not stored on this
      // class.
      View navLayoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (navLayoutDestination == null) {
        break missingId;
      }
      // The nested binding is created here, after the four views before it were found.
      LayoutAddressNoMarginBinding binding_navLayoutDestination = LayoutAddressNoMarginBinding.bind(navLayoutDestination);

      // Reached only when all five lookups succeeded. The inflated root must be a ConstraintLayout
      // for the cast to pass.
      return new IncludeNavigationMaintenanceBinding((ConstraintLayout) rootView,
          bottomNavigationMaintenance, endSoftUnlockTrip, marker, navCardDestination,
          binding_navLayoutDestination);
    }
    // Only a break leads here, since the success path returns inside the block. id still names the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
