/*
 * Binds the include_map_actions layout. inflate creates the ConstraintLayout tree, and bind
 * resolves six required children by id, one of which is wrapped in its own
 * LayoutAddressNoMarginBinding. Lookups run in a fixed order inside a labeled block. The first one
 * that returns null breaks out, and its id names the view in the thrown exception, so callers get
 * either a binding with every field set or no binding at all.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.quabevan.zoov.R;
import io.ui_components.databinding.LayoutAddressNoMarginBinding;

public final class IncludeMapActionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FloatingActionButton help;

  @NonNull
  public final FloatingActionButton location;

  @NonNull
  public final MaterialCardView navCardDestination;

  /**
   * Holds the nested binding built from the view found under nav_layoutDestination, not that view
   * itself.
   */
  @NonNull
  public final LayoutAddressNoMarginBinding navLayoutDestination;

  @NonNull
  public final FloatingActionButton search;

  public IncludeMapActionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull FloatingActionButton help, @NonNull FloatingActionButton location,
      @NonNull MaterialCardView navCardDestination,
      @NonNull LayoutAddressNoMarginBinding navLayoutDestination,
      @NonNull FloatingActionButton search) {
    this.rootView = rootView;
    this.close = close;
    this.help = help;
    this.location = location;
    this.navCardDestination = navCardDestination;
    this.navLayoutDestination = navLayoutDestination;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMapActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMapActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_map_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMapActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id gets reported. For example, if help and search are
    // both absent, the walk stops at help, and the message names help.
    missingId: {
      id = R.id.close;
      // A null result means no view has this id. A view of another type under the id fails the
      // implicit cast to ImageView with ClassCastException.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.help;
      FloatingActionButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.location;
      FloatingActionButton location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.nav_cardDestination;
      MaterialCardView navCardDestination = ViewBindings.findChildViewById(rootView, id);
      if (navCardDestination == null) {
        break missingId;
      }

      id = R.id.nav_layoutDestination;
      // Fetched as a plain View because it is only passed to the nested bind below and never
      // stored.
      View navLayoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (navLayoutDestination == null) {
        break missingId;
      }
      // This is built before search is looked up, so anything this nested bind throws surfaces
      // before a missing search could be reported.
      LayoutAddressNoMarginBinding binding_navLayoutDestination = LayoutAddressNoMarginBinding.bind(navLayoutDestination);

      id = R.id.search;
      FloatingActionButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new IncludeMapActionsBinding((ConstraintLayout) rootView, close, help, location,
          navCardDestination, binding_navLayoutDestination, search);
    }
    // Runs only after a break, because success returns inside the block. id holds the failing id,
    // which getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
