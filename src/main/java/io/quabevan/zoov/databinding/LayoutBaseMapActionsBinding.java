/*
 * Holds typed references to a LinearLayout root and to the four floating action buttons and the
 * progress bar found beneath it, so callers can reach them without repeating ID lookups. Both
 * inflate overloads create R.layout.layout_base_map_actions and pass the new root to bind. bind
 * can also be called directly on a view that was inflated elsewhere; it does every lookup once and
 * builds the instance. All fields are final and set in the constructor, so a binding stays tied to
 * the view tree it was built from.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.quabevan.zoov.R;

public final class LayoutBaseMapActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton baseFabCompass;

  @NonNull
  public final FloatingActionButton baseFabDrawer;

  @NonNull
  public final FloatingActionButton baseFabLocation;

  @NonNull
  public final FloatingActionButton baseFabSupport;

  @NonNull
  public final ProgressBar baseProgressBarMapContent;

  public LayoutBaseMapActionsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton baseFabCompass, @NonNull FloatingActionButton baseFabDrawer,
      @NonNull FloatingActionButton baseFabLocation, @NonNull FloatingActionButton baseFabSupport,
      @NonNull ProgressBar baseProgressBarMapContent) {
    this.rootView = rootView;
    this.baseFabCompass = baseFabCompass;
    this.baseFabDrawer = baseFabDrawer;
    this.baseFabLocation = baseFabLocation;
    this.baseFabSupport = baseFabSupport;
    this.baseProgressBarMapContent = baseProgressBarMapContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseMapActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters have no container to resolve
    // against and the view is not attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseMapActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout parameters, and attachment
    // happens next only on request; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_base_map_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseMapActionsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found: if
    // baseFabDrawer is missing, the compass lookup has already succeeded, id equals
    // R.id.baseFabDrawer, and the exception names that resource.
    int id;
    missingId: {
      id = R.id.baseFabCompass;
      FloatingActionButton baseFabCompass = ViewBindings.findChildViewById(rootView, id);
      if (baseFabCompass == null) {
        break missingId;
      }

      id = R.id.baseFabDrawer;
      FloatingActionButton baseFabDrawer = ViewBindings.findChildViewById(rootView, id);
      if (baseFabDrawer == null) {
        break missingId;
      }

      id = R.id.baseFabLocation;
      FloatingActionButton baseFabLocation = ViewBindings.findChildViewById(rootView, id);
      if (baseFabLocation == null) {
        break missingId;
      }

      id = R.id.baseFabSupport;
      FloatingActionButton baseFabSupport = ViewBindings.findChildViewById(rootView, id);
      if (baseFabSupport == null) {
        break missingId;
      }

      id = R.id.baseProgressBarMapContent;
      ProgressBar baseProgressBarMapContent = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressBarMapContent == null) {
        break missingId;
      }

      // The root is cast rather than searched, so bind given a view that is not a LinearLayout
      // throws ClassCastException here after all five children were found.
      return new LayoutBaseMapActionsBinding((LinearLayout) rootView, baseFabCompass, baseFabDrawer,
          baseFabLocation, baseFabSupport, baseProgressBarMapContent);
    }
    // Only a break reaches this point; getResourceName turns the int in id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
