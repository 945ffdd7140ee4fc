/*
 * Binds the transparent toolbar layout into typed references to its MaterialToolbar root, end
 * button and title text. Both inflate overloads pass the view to bind, which checks the two
 * children in order and throws on the first one that is absent. The toolbar field and rootView
 * hold the same instance; the shape matches the plain toolbar holder, but this one inflates
 * layout_toolbar_transparent.
 */
package io.quabevan.zoov.databinding;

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

import io.quabevan.zoov.R;

public final class LayoutToolbarTransparentBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button toolbarEndButton;

  @NonNull
  public final TextView toolbarTitle;

  public LayoutToolbarTransparentBinding(@NonNull MaterialToolbar rootView,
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
  public static LayoutToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the optional parent for layout params but never lets the inflater attach;
   * addView attaches only when requested, and a null parent with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casting first means a root that is not a MaterialToolbar throws ClassCastException before
   * either child is looked up.
   */
  @NonNull
  public static LayoutToolbarTransparentBinding bind(@NonNull View rootView) {
    // The root view is itself the toolbar
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    int id;
    // A null result leaves id pointing at the missing view: if toolbarEndButton exists but
    // toolbarTitle does not, the message names toolbarTitle.
    missingId: {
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

      return new LayoutToolbarTransparentBinding((MaterialToolbar) rootView, toolbar,
          toolbarEndButton, toolbarTitle);
    }
    // getResourceName renders the id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
