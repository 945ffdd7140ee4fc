/*
 * Binds the map loader layout, which needs just a Lottie animation view and a text view under a
 * FrameLayout root. Either inflate overload leads to bind, which looks up map_loader_lottie and
 * then map_loader_textView. If either is absent, bind throws with that view's resource name;
 * otherwise the constructor stores both together with the root.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.quabevan.zoov.R;

public final class FragmentMapLoaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView mapLoaderLottie;

  @NonNull
  public final TextView mapLoaderTextView;

  public FragmentMapLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView mapLoaderLottie, @NonNull TextView mapLoaderTextView) {
    this.rootView = rootView;
    this.mapLoaderLottie = mapLoaderLottie;
    this.mapLoaderTextView = mapLoaderTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the inflated root; attaching to parent happens by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed check breaks to the error path below, while success returns from inside the block.
    missingId: {
      id = R.id.map_loader_lottie;
      LottieAnimationView mapLoaderLottie = ViewBindings.findChildViewById(rootView, id);
      if (mapLoaderLottie == null) {
        break missingId;
      }

      id = R.id.map_loader_textView;
      TextView mapLoaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (mapLoaderTextView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout fails with
      // ClassCastException after both views are found.
      return new FragmentMapLoaderBinding((FrameLayout) rootView, mapLoaderLottie, mapLoaderTextView);
    }
    // If the Lottie view is missing, id still holds R.id.map_loader_lottie, because the text
    // view's id is assigned only after that check passes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
