package io.quabevan.zoov.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mapbox.maps.MapView;
import io.quabevan.zoov.R;

/**
 * Holds the views of activity_pickup.
 */
public final class ActivityPickupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MapView mainMapView;

  private ActivityPickupBinding(@NonNull FrameLayout rootView, @NonNull MapView mainMapView) {
    this.rootView = rootView;
    this.mainMapView = mainMapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    missingId: {
      id = R.id.mainMapView;
      MapView mainMapView = ViewBindings.findChildViewById(rootView, id);
      if (mainMapView == null) {
        break missingId;
      }

      return new ActivityPickupBinding((FrameLayout) rootView, mainMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
