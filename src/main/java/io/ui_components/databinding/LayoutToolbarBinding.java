/*
 * Wraps the toolbar layout's views in one object. inflate builds the layout, and bind takes its
 * root, which must be a MaterialToolbar, then finds the end button and the title among its
 * children by id. LayoutAppBarBinding binds its nested toolbar through this bind, so the same
 * checks apply there.
 */
package io.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.ui_components.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button toolbarEndButton;

  @NonNull
  public final TextView toolbarTitle;

  public LayoutToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar, @NonNull Button toolbarEndButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarEndButton = toolbarEndButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only on request, so the binding always wraps the
    // toolbar root; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // The root view is itself the toolbar
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the view that was not found; the
      // button is checked before the title.
      id = R.id.toolbarEndButton;
      Button toolbarEndButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEndButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((MaterialToolbar) rootView, toolbar, toolbarEndButton,
          toolbarTitle);
    }
    // This point is reached only when a required child is missing: getResourceName turns the id
    // into its full name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
