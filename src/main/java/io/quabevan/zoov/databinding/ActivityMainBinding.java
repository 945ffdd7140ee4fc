/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields. inflate builds
 * the view tree and passes its root to bind. bind looks up the two included child layouts by id
 * and binds each through its own binding class. If a child is not found, it throws a
 * NullPointerException naming the first id it cannot find.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ActivityMainContentBinding includeContent;

  @NonNull
  public final LayoutDrawerBinding includeDrawer;

  @NonNull
  public final DrawerLayout mainDrawerLayout;

  public ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ActivityMainContentBinding includeContent,
      @NonNull LayoutDrawerBinding includeDrawer, @NonNull DrawerLayout mainDrawerLayout) {
    this.rootView = rootView;
    this.includeContent = includeContent;
    this.includeDrawer = includeDrawer;
    this.mainDrawerLayout = mainDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and the root is added by hand below, so bind receives
    // the layout root itself rather than the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      ActivityMainContentBinding binding_includeContent = ActivityMainContentBinding.bind(includeContent);

      id = R.id.include_drawer;
      View includeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (includeDrawer == null) {
        break missingId;
      }
      LayoutDrawerBinding binding_includeDrawer = LayoutDrawerBinding.bind(includeDrawer);

      // The drawer field and rootView hold the same object, the cast root.
      DrawerLayout mainDrawerLayout = (DrawerLayout) rootView;

      return new ActivityMainBinding((DrawerLayout) rootView, binding_includeContent,
          binding_includeDrawer, mainDrawerLayout);
    }
    // Only a break reaches this line, so id still holds the resource id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
