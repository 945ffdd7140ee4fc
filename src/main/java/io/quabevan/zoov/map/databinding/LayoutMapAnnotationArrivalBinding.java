/*
 * Both inflate overloads build the layout_map_annotation_arrival view and pass it to bind, which
 * checks that it is non-null and casts it to the LinearLayout that the holder keeps.
 */
package io.quabevan.zoov.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quabevan.zoov.map.R;

/**
 * Typed reference to layout_map_annotation_arrival. No child views are looked up, so the binding
 * holds only the root.
 */
public final class LayoutMapAnnotationArrivalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutMapAnnotationArrivalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapAnnotationArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapAnnotationArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only lends layout params; the view is added
    // afterwards, only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_map_annotation_arrival, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapAnnotationArrivalBinding bind(@NonNull View rootView) {
    // A null root throws here rather than being stored in the @NonNull rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutMapAnnotationArrivalBinding((LinearLayout) rootView);
  }
}
