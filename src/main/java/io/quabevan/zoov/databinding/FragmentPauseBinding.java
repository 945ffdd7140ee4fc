/*
 * Binds the fragment_pause layout: a bike dashboard view, a bottom card, a resume button, a
 * guideline view and three included layouts, each wrapped in its own binding. inflate inflates the
 * layout and hands its root to bind. bind checks each required id in turn and either builds the
 * holder or throws with the first id it could not find. pauseLayoutMain and rootView end up as the
 * same object.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.sylazo.scan.databinding.IncludeBikeCardBinding;

import io.quabevan.zoov.R;
import io.quabevan.zoov.view.BikeDashboardView;

public final class FragmentPauseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BikeDashboardView bikeDashboardView;

  @NonNull
  public final MaterialCardView bottomNavigation;

  /**
   * Binding for the included bike card. Its class comes from the eu.sylazo.scan.databinding
   * package, and that layout's children are reached through it.
   */
  @NonNull
  public final IncludeBikeCardBinding dataBike;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final IncludeMapActionsBinding includeMapActions;

  @NonNull
  public final IncludeNavigationThumbnailBinding includeThumbnail;

  @NonNull
  public final ConstraintLayout pauseLayoutMain;

  @NonNull
  public final MaterialButton resume;

  public FragmentPauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull BikeDashboardView bikeDashboardView,
      @NonNull MaterialCardView bottomNavigation, @NonNull IncludeBikeCardBinding dataBike,
      @NonNull View guideline, @NonNull IncludeMapActionsBinding includeMapActions,
      @NonNull IncludeNavigationThumbnailBinding includeThumbnail,
      @NonNull ConstraintLayout pauseLayoutMain, @NonNull MaterialButton resume) {
    this.rootView = rootView;
    this.bikeDashboardView = bikeDashboardView;
    this.bottomNavigation = bottomNavigation;
    this.dataBike = dataBike;
    this.guideline = guideline;
    this.includeMapActions = includeMapActions;
    this.includeThumbnail = includeThumbnail;
    this.pauseLayoutMain = pauseLayoutMain;
    this.resume = resume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, not the parent.
    // Attaching happens just below if it was requested.
    View root = inflater.inflate(R.layout.fragment_pause, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPauseBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was missing.
    missingId: {
      id = R.id.bikeDashboardView;
      BikeDashboardView bikeDashboardView = ViewBindings.findChildViewById(rootView, id);
      if (bikeDashboardView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      MaterialCardView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.data_bike;
      View dataBike = ViewBindings.findChildViewById(rootView, id);
      if (dataBike == null) {
        break missingId;
      }
      // Wraps the included bike card straight after its lookup, so the nested binding is built
      // before guideline is checked.
      IncludeBikeCardBinding binding_dataBike = IncludeBikeCardBinding.bind(dataBike);

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.includeMapActions;
      View includeMapActions = ViewBindings.findChildViewById(rootView, id);
      if (includeMapActions == null) {
        break missingId;
      }
      IncludeMapActionsBinding binding_includeMapActions = IncludeMapActionsBinding.bind(includeMapActions);

      id = R.id.includeThumbnail;
      View includeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (includeThumbnail == null) {
        break missingId;
      }
      IncludeNavigationThumbnailBinding binding_includeThumbnail = IncludeNavigationThumbnailBinding.bind(includeThumbnail);

      // Taken from the root itself rather than looked up, so the layout root must be a
      // ConstraintLayout or the cast throws.
      ConstraintLayout pauseLayoutMain = (ConstraintLayout) rootView;

      id = R.id.resume;
      MaterialButton resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      // Reached only when all seven lookups above succeeded.
      return new FragmentPauseBinding((ConstraintLayout) rootView, bikeDashboardView,
          bottomNavigation, binding_dataBike, guideline, binding_includeMapActions,
          binding_includeThumbnail, pauseLayoutMain, resume);
    }
    // Converts the failing id to its resource name for the message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
