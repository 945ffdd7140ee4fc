/*
 * Wraps the include_loader_fullscreen_dark layout, whose whole tree is reached through its
 * FrameLayout root. The binding therefore keeps just that root. inflate creates the view and
 * passes it to bind, which checks for null and casts it without searching for any child ids.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quabevan.zoov.R;

public final class IncludeLoaderFullscreenDarkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public IncludeLoaderFullscreenDarkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoaderFullscreenDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoaderFullscreenDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to produce layout params for the root. Adding the root is
    // left to the next step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_loader_fullscreen_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoaderFullscreenDarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Null is rejected with the argument's name before the cast.
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a FrameLayout.
    return new IncludeLoaderFullscreenDarkBinding((FrameLayout) rootView);
  }
}
