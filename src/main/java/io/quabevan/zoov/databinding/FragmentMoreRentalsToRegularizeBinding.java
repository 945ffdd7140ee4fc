/*
 * Binds the views of the fragment_more_rentals_to_regularize layout. inflate builds the view tree
 * and hands its root to bind. bind looks up the one required child and stores it, together with
 * the root, in a holder of final fields. A missing child stops construction with an exception
 * naming its ID.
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

import io.quabevan.ui.BasicDialogView;
import io.quabevan.zoov.R;

public final class FragmentMoreRentalsToRegularizeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BasicDialogView baseView;

  @NonNull
  public final FrameLayout layoutMain;

  public FragmentMoreRentalsToRegularizeBinding(@NonNull FrameLayout rootView,
      @NonNull BasicDialogView baseView, @NonNull FrameLayout layoutMain) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreRentalsToRegularizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreRentalsToRegularizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attaching is done by hand below. A non-null parent still
    // supplies layout parameters to the root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_more_rentals_to_regularize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreRentalsToRegularizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      BasicDialogView baseView = ViewBindings.findChildViewById(rootView, R.id.baseView);
      if (baseView == null) {
        id = R.id.baseView;
        break missingId;
      }

      // layoutMain is the root itself, so it and rootView refer to the same FrameLayout.
      FrameLayout layoutMain = (FrameLayout) rootView;

      return new FragmentMoreRentalsToRegularizeBinding((FrameLayout) rootView, baseView,
          layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
