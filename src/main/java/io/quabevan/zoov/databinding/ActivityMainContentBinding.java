/*
 * Binds the activity_main_content layout, rooted at a WindowInsetsFrameLayoutDispatch, to typed
 * fields: two included layouts wrapped in their own bindings, a frame layout, a Mapbox MapView and
 * a TextView. inflate builds the tree from the layout resource and hands its root to bind. bind
 * checks each required child id in turn and builds the binding only once all five are found. The
 * first missing one aborts with a NullPointerException naming that resource.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;

import io.quabevan.ui.WindowInsetsFrameLayoutApply;
import io.quabevan.ui.WindowInsetsFrameLayoutDispatch;
import io.quabevan.zoov.R;

public final class ActivityMainContentBinding implements ViewBinding {
  @NonNull
  public final WindowInsetsFrameLayoutDispatch rootView;

  @NonNull
  public final LayoutDebugInsetsBinding includeDebugInsets;

  @NonNull
  public final LayoutDebugMenuBinding includeDebugMenu;

  @NonNull
  public final WindowInsetsFrameLayoutApply layoutDisplayedArea;

  @NonNull
  public final MapView mainMapView;

  @NonNull
  public final TextView textForDisplayedArea;

  public ActivityMainContentBinding(@NonNull WindowInsetsFrameLayoutDispatch rootView,
      @NonNull LayoutDebugInsetsBinding includeDebugInsets,
      @NonNull LayoutDebugMenuBinding includeDebugMenu,
      @NonNull WindowInsetsFrameLayoutApply layoutDisplayedArea, @NonNull MapView mainMapView,
      @NonNull TextView textForDisplayedArea) {
    this.rootView = rootView;
    this.includeDebugInsets = includeDebugInsets;
    this.includeDebugMenu = includeDebugMenu;
    this.layoutDisplayedArea = layoutDisplayedArea;
    this.mainMapView = mainMapView;
    this.textForDisplayedArea = textForDisplayedArea;
  }

  @Override
  @NonNull
  public WindowInsetsFrameLayoutDispatch getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching is done below, so the returned
    // root is the layout's own root, which bind casts. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves the failing id for the error
      // message. The order of the lookups decides which missing id is reported.
      id = R.id.includeDebugInsets;
      View includeDebugInsets = ViewBindings.findChildViewById(rootView, id);
      if (includeDebugInsets == null) {
        break missingId;
      }
      LayoutDebugInsetsBinding binding_includeDebugInsets = LayoutDebugInsetsBinding.bind(includeDebugInsets);

      id = R.id.includeDebugMenu;
      View includeDebugMenu = ViewBindings.findChildViewById(rootView, id);
      if (includeDebugMenu == null) {
        break missingId;
      }
      LayoutDebugMenuBinding binding_includeDebugMenu = LayoutDebugMenuBinding.bind(includeDebugMenu);

      id = R.id.layoutDisplayedArea;
      WindowInsetsFrameLayoutApply layoutDisplayedArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplayedArea == null) {
        break missingId;
      }

      id = R.id.mainMapView;
      MapView mainMapView = ViewBindings.findChildViewById(rootView, id);
      if (mainMapView == null) {
        break missingId;
      }

      id = R.id.textForDisplayedArea;
      TextView textForDisplayedArea = ViewBindings.findChildViewById(rootView, id);
      if (textForDisplayedArea == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a WindowInsetsFrameLayoutDispatch, and
      // any other root type fails here with ClassCastException.
      return new ActivityMainContentBinding((WindowInsetsFrameLayoutDispatch) rootView,
          binding_includeDebugInsets, binding_includeDebugMenu, layoutDisplayedArea, mainMapView,
          textForDisplayedArea);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
