/*
 * Binds the full-screen light loader layout, which has a FrameLayout root and no bound children,
 * so bind only rejects null and casts the root.
 */
package io.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.ui_components.R;

public final class IncludeLoaderFullscreenLightBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Public, so callers can wrap an existing FrameLayout directly without going through inflate or
   * bind.
   */
  public IncludeLoaderFullscreenLightBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoaderFullscreenLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoaderFullscreenLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_loader_fullscreen_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoaderFullscreenLightBinding bind(@NonNull View rootView) {
    // An explicit check, since @NonNull is not enforced at runtime; a null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new IncludeLoaderFullscreenLightBinding((FrameLayout) rootView);
  }
}
