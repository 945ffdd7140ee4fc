/*
 * Binds the fragment_base_bottom_sheet layout: a CoordinatorLayout root holding a bottom sheet,
 * its background, a booking card, a scan button and an included map-actions layout. Every inflate
 * call funnels into bind, which checks children in field order, wraps the include in
 * LayoutBaseMapActionsBinding and casts the root to double as baseContainerMain. The result is
 * either a binding with every field set or a NullPointerException naming the first absent ID.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;
import io.quabevan.zoov.view_widget.BookingCardView;
import io.quabevan.zoov.view_widget.FrameLayoutBottomSheet;

public final class FragmentBaseBottomSheetBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayoutBottomSheet baseBottomSheet;

  @NonNull
  public final FrameLayout baseBottomSheetBackground;

  @NonNull
  public final CoordinatorLayout baseContainerMain;

  @NonNull
  public final BookingCardView bookingCardview;

  @NonNull
  public final LayoutBaseMapActionsBinding includeBaseMapActions;

  @NonNull
  public final MaterialButton scan;

  public FragmentBaseBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayoutBottomSheet baseBottomSheet,
      @NonNull FrameLayout baseBottomSheetBackground,
      @NonNull CoordinatorLayout baseContainerMain, @NonNull BookingCardView bookingCardview,
      @NonNull LayoutBaseMapActionsBinding includeBaseMapActions,
      @NonNull MaterialButton scan) {
    this.rootView = rootView;
    this.baseBottomSheet = baseBottomSheet;
    this.baseBottomSheetBackground = baseBottomSheetBackground;
    this.baseContainerMain = baseContainerMain;
    this.bookingCardview = bookingCardview;
    this.includeBaseMapActions = includeBaseMapActions;
    this.scan = scan;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root its layout parameters. The manual addView
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookup order fixes which ID is reported when several are absent. With both booking_cardview
    // and scan missing, the break happens at booking_cardview and only that name appears in the
    // message.
    missingId: {
      id = R.id.base_bottomSheet;
      FrameLayoutBottomSheet baseBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (baseBottomSheet == null) {
        break missingId;
      }

      id = R.id.baseBottomSheetBackground;
      FrameLayout baseBottomSheetBackground = ViewBindings.findChildViewById(rootView, id);
      if (baseBottomSheetBackground == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so no ID lookup is made for it, since
      // findChildViewById searches only below the root.
      CoordinatorLayout baseContainerMain = (CoordinatorLayout) rootView;

      id = R.id.booking_cardview;
      BookingCardView bookingCardview = ViewBindings.findChildViewById(rootView, id);
      if (bookingCardview == null) {
        break missingId;
      }

      id = R.id.include_base_map_actions;
      View includeBaseMapActions = ViewBindings.findChildViewById(rootView, id);
      if (includeBaseMapActions == null) {
        break missingId;
      }
      // Binding the include here means a child missing inside it throws from the nested bind
      // before scan is even checked.
      LayoutBaseMapActionsBinding binding_includeBaseMapActions = LayoutBaseMapActionsBinding.bind(includeBaseMapActions);

      id = R.id.scan;
      MaterialButton scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and baseContainerMain
      // refer to the same object.
      return new FragmentBaseBottomSheetBinding((CoordinatorLayout) rootView, baseBottomSheet,
          baseBottomSheetBackground, baseContainerMain, bookingCardview, binding_includeBaseMapActions,
          scan);
    }
    // id still holds the failing lookup's value, which getResourceName converts into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
