/*
 * Wraps the layout_debug_insets layout in a typed holder whose FrameLayout root carries four child
 * views, one per corner. Both inflate overloads build the view tree and hand it to bind. bind can
 * also be called directly on an existing view. bind looks each child up by id and either returns a
 * holder with every field set, or throws naming the first id it could not find.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class LayoutDebugInsetsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View viewBottomLeft;

  @NonNull
  public final View viewBottomRight;

  @NonNull
  public final View viewTopLeft;

  @NonNull
  public final View viewTopRight;

  public LayoutDebugInsetsBinding(@NonNull FrameLayout rootView, @NonNull View viewBottomLeft,
      @NonNull View viewBottomRight, @NonNull View viewTopLeft, @NonNull View viewTopRight) {
    this.rootView = rootView;
    this.viewBottomLeft = viewBottomLeft;
    this.viewBottomRight = viewBottomRight;
    this.viewTopLeft = viewTopLeft;
    this.viewTopRight = viewTopRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebugInsetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugInsetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // separately so bind always receives the inflated root itself. When attachToParent is true the
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_debug_insets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebugInsetsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. Lookups run in a fixed order, so if viewBottomLeft and viewTopRight were both
    // absent, only viewBottomLeft is reported.
    missingId: {
      id = R.id.viewBottomLeft;
      View viewBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLeft == null) {
        break missingId;
      }

      id = R.id.viewBottomRight;
      View viewBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomRight == null) {
        break missingId;
      }

      id = R.id.viewTopLeft;
      View viewTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLeft == null) {
        break missingId;
      }

      id = R.id.viewTopRight;
      View viewTopRight = ViewBindings.findChildViewById(rootView, id);
      if (viewTopRight == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, not with the
      // missing-view exception below.
      return new LayoutDebugInsetsBinding((FrameLayout) rootView, viewBottomLeft, viewBottomRight,
          viewTopLeft, viewTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
