/*
 * Binds the fragment_navigation_destination layout. inflate builds the tree and hands its root to
 * bind. bind finds the dashboard view, the bottom card and a guideline, and wraps four included
 * layouts in their own bindings, one of them FragmentTutorialBinding from the ui_components
 * package. All results go into final fields of one holder. Lookups run in a fixed order inside a
 * labeled block, and the first missing view ends it with an exception naming that view's resource.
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

import com.google.android.material.card.MaterialCardView;

import io.quabevan.zoov.R;
import io.quabevan.zoov.view.BikeDashboardView;
import io.ui_components.databinding.FragmentTutorialBinding;

public final class FragmentNavigationDestinationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BikeDashboardView bikeDashboardView;

  @NonNull
  public final MaterialCardView bottomNavigation;

  @NonNull
  public final IncludeDataNavigationBinding dataNavigation;

  /**
   * Typed as plain View, so any view class with this ID is accepted without a cast failing.
   */
  @NonNull
  public final View guideline;

  /**
   * Binding from another package's layout, applied to the view included under
   * includeMaintenanceSoftUnlock.
   */
  @NonNull
  public final FragmentTutorialBinding includeMaintenanceSoftUnlock;

  @NonNull
  public final IncludeMapActionsBinding includeMapActions;

  @NonNull
  public final IncludeNavigationThumbnailBinding includeThumbnail;

  public FragmentNavigationDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BikeDashboardView bikeDashboardView,
      @NonNull MaterialCardView bottomNavigation,
      @NonNull IncludeDataNavigationBinding dataNavigation, @NonNull View guideline,
      @NonNull FragmentTutorialBinding includeMaintenanceSoftUnlock,
      @NonNull IncludeMapActionsBinding includeMapActions,
      @NonNull IncludeNavigationThumbnailBinding includeThumbnail) {
    this.rootView = rootView;
    this.bikeDashboardView = bikeDashboardView;
    this.bottomNavigation = bottomNavigation;
    this.dataNavigation = dataNavigation;
    this.guideline = guideline;
    this.includeMaintenanceSoftUnlock = includeMaintenanceSoftUnlock;
    this.includeMapActions = includeMapActions;
    this.includeThumbnail = includeThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only supplies layout parameters. The addView
    // below needs a non-null parent whenever attachToParent is true, and if bind then throws, the
    // root stays attached.
    View root = inflater.inflate(R.layout.fragment_navigation_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationDestinationBinding bind(@NonNull View rootView) {
    // Written right before each break, so it is set on every path that reaches the exception.
    int id;
    missingId: {
      BikeDashboardView bikeDashboardView = ViewBindings.findChildViewById(rootView, R.id.bikeDashboardView);
      if (bikeDashboardView == null) {
        id = R.id.bikeDashboardView;
        break missingId;
      }

      MaterialCardView bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);
      if (bottomNavigation == null) {
        id = R.id.bottom_navigation;
        break missingId;
      }

      // Each include is fetched as a plain View and null-checked before its binding class wraps
      // it; the holder stores the binding, not the view.
      View dataNavigation = ViewBindings.findChildViewById(rootView, R.id.data_navigation);
      if (dataNavigation == null) {
        id = R.id.data_navigation;
        break missingId;
      }
      IncludeDataNavigationBinding binding_dataNavigation = IncludeDataNavigationBinding.bind(dataNavigation);

      View guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      View includeMaintenanceSoftUnlock = ViewBindings.findChildViewById(rootView, R.id.includeMaintenanceSoftUnlock);
      if (includeMaintenanceSoftUnlock == null) {
        id = R.id.includeMaintenanceSoftUnlock;
        break missingId;
      }
      FragmentTutorialBinding binding_includeMaintenanceSoftUnlock = FragmentTutorialBinding.bind(includeMaintenanceSoftUnlock);

      View includeMapActions = ViewBindings.findChildViewById(rootView, R.id.includeMapActions);
      if (includeMapActions == null) {
        id = R.id.includeMapActions;
        break missingId;
      }
      IncludeMapActionsBinding binding_includeMapActions = IncludeMapActionsBinding.bind(includeMapActions);

      // Last check. When several views are missing, only the earliest in this order is named; for
      // example, bottom_navigation is reported over includeThumbnail.
      View includeThumbnail = ViewBindings.findChildViewById(rootView, R.id.includeThumbnail);
      if (includeThumbnail == null) {
        id = R.id.includeThumbnail;
        break missingId;
      }
      IncludeNavigationThumbnailBinding binding_includeThumbnail = IncludeNavigationThumbnailBinding.bind(includeThumbnail);

      // Reached only when all lookups passed. The root is cast to ConstraintLayout here, so a root
      // of another type fails with ClassCastException at this point.
      return new FragmentNavigationDestinationBinding((ConstraintLayout) rootView, bikeDashboardView,
          bottomNavigation, binding_dataNavigation, guideline, binding_includeMaintenanceSoftUnlock,
          binding_includeMapActions, binding_includeThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
