/*
 * Binds the fragment_pause_loader layout, whose coordinator root holds one required Lottie
 * animation view. inflate inflates the layout and passes its root to bind. bind looks that view up
 * and throws with its id if it is absent.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.quabevan.zoov.R;

public final class FragmentPauseLoaderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView mapLoaderLottie;

  public FragmentPauseLoaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView mapLoaderLottie) {
    this.rootView = rootView;
    this.mapLoaderLottie = mapLoaderLottie;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPauseLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPauseLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. A true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_pause_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPauseLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_loader_lottie;
      LottieAnimationView mapLoaderLottie = ViewBindings.findChildViewById(rootView, id);
      if (mapLoaderLottie == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout, and otherwise throws
      // ClassCastException.
      return new FragmentPauseLoaderBinding((CoordinatorLayout) rootView, mapLoaderLottie);
    }
    // Only one lookup exists, so a failure here always reports map_loader_lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
