/*
 * Wraps a layout whose root is itself a NavigationView and exposes that root twice, as rootView
 * and as modalBookingNavigationView. bind does no id lookup and only casts, so it never reports a
 * missing view.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;
import io.quabevan.zoov.R;

/**
 * Holds the views of modal_booking_menu.
 */
public final class ModalBookingMenuBinding implements ViewBinding {
  @NonNull
  public final NavigationView rootView;

  @NonNull
  public final NavigationView modalBookingNavigationView;

  /**
   * Private, so bind, reached directly or through inflate, is the only way to build this holder.
   */
  private ModalBookingMenuBinding(@NonNull NavigationView rootView, @NonNull NavigationView modalBookingNavigationView) {
    this.rootView = rootView;
    this.modalBookingNavigationView = modalBookingNavigationView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBookingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBookingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.modal_booking_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBookingMenuBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    NavigationView modalBookingNavigationView = (NavigationView) rootView;
    // Both fields refer to the same view object. A root that is not a NavigationView fails with
    // ClassCastException at the first cast.
    return new ModalBookingMenuBinding((NavigationView) rootView, modalBookingNavigationView);
  }
}
