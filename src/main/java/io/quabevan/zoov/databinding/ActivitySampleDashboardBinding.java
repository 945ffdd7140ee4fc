/*
 * Binds the activity_sample_dashboard layout, a ConstraintLayout root holding one
 * BikeDashboardView, to typed fields. inflate creates the tree, and bind finds the dashboard view
 * by id or throws a NullPointerException naming the missing id.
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

import io.quabevan.zoov.R;
import io.quabevan.zoov.view.BikeDashboardView;

public final class ActivitySampleDashboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BikeDashboardView bikeDashboardView;

  public ActivitySampleDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BikeDashboardView bikeDashboardView) {
    this.rootView = rootView;
    this.bikeDashboardView = bikeDashboardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, so the returned view is the layout root that bind casts to
    // ConstraintLayout. When attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(R.layout.activity_sample_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bikeDashboardView;
      // findChildViewById returns null when no view with this id exists under rootView. That
      // breaks out to the error path with id still set.
      BikeDashboardView bikeDashboardView = ViewBindings.findChildViewById(rootView, id);
      if (bikeDashboardView == null) {
        break missingId;
      }

      return new ActivitySampleDashboardBinding((ConstraintLayout) rootView, bikeDashboardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
