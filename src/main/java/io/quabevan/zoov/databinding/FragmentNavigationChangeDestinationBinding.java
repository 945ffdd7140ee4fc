/*
 * Binds the fragment_navigation_change_destination layout. inflate produces the view tree and
 * gives its root to bind. bind finds each required child in a fixed order, binds the included
 * map-actions layout through IncludeMapActionsBinding, and builds one holder of final fields. The
 * first absent child ends the labeled block, and its ID becomes the resource name in the thrown
 * exception.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.quabevan.zoov.R;

public final class FragmentNavigationChangeDestinationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root ConstraintLayout itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AppCompatAutoCompleteTextView editTextDestination;

  @NonNull
  public final ImageView homeImageViewDestination;

  @NonNull
  public final MaterialCardView homeLayoutDestination;

  @NonNull
  public final IncludeMapActionsBinding includeMapActions;

  @NonNull
  public final RecyclerView searchRecyclerView;

  public FragmentNavigationChangeDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background,
      @NonNull AppCompatAutoCompleteTextView editTextDestination,
      @NonNull ImageView homeImageViewDestination,
      @NonNull MaterialCardView homeLayoutDestination,
      @NonNull IncludeMapActionsBinding includeMapActions,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.background = background;
    this.editTextDestination = editTextDestination;
    this.homeImageViewDestination = homeImageViewDestination;
    this.homeLayoutDestination = homeLayoutDestination;
    this.includeMapActions = includeMapActions;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationChangeDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationChangeDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout parameters without attaching it.
    // Attachment then happens by hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navigation_change_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationChangeDestinationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout background = (ConstraintLayout) rootView;

      AppCompatAutoCompleteTextView editTextDestination = ViewBindings.findChildViewById(rootView, R.id.editTextDestination);
      if (editTextDestination == null) {
        id = R.id.editTextDestination;
        break missingId;
      }

      ImageView homeImageViewDestination = ViewBindings.findChildViewById(rootView, R.id.home_imageViewDestination);
      if (homeImageViewDestination == null) {
        id = R.id.home_imageViewDestination;
        break missingId;
      }

      MaterialCardView homeLayoutDestination = ViewBindings.findChildViewById(rootView, R.id.home_layoutDestination);
      if (homeLayoutDestination == null) {
        id = R.id.home_layoutDestination;
        break missingId;
      }

      // Fetched as a plain View so its presence can be tested before IncludeMapActionsBinding.bind
      // wraps it into the binding stored in includeMapActions.
      View includeMapActions = ViewBindings.findChildViewById(rootView, R.id.includeMapActions);
      if (includeMapActions == null) {
        id = R.id.includeMapActions;
        break missingId;
      }
      IncludeMapActionsBinding binding_includeMapActions = IncludeMapActionsBinding.bind(includeMapActions);

      // Checked last. If the include and this list are both absent, only includeMapActions is
      // named, since the break leaves the block at the first failure.
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, R.id.search_recyclerView);
      if (searchRecyclerView == null) {
        id = R.id.search_recyclerView;
        break missingId;
      }

      return new FragmentNavigationChangeDestinationBinding((ConstraintLayout) rootView, background,
          editTextDestination, homeImageViewDestination, homeLayoutDestination,
          binding_includeMapActions, searchRecyclerView);
    }
    // Runs only after a break, so id always holds the ID of the first missing view. The message
    // ends with that view's name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
