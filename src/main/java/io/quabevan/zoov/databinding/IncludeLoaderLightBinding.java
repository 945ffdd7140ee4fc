/*
 * Wraps the include_loader_light layout, whose root is a LottieAnimationView and also the only
 * view this binding exposes. Both inflate paths create the view and call bind. bind only
 * null-checks and casts the root, since no child ids are looked up.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.quabevan.zoov.R;

public final class IncludeLoaderLightBinding implements ViewBinding {
  @NonNull
  public final LottieAnimationView rootView;

  public IncludeLoaderLightBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoaderLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoaderLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params here. The root is attached below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_loader_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoaderLightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root stops here with the argument name as the message.
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LottieAnimationView.
    return new IncludeLoaderLightBinding((LottieAnimationView) rootView);
  }
}
