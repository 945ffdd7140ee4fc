/*
 * Binds the fragment_booked layout. Its ConstraintLayout root holds a scan button, a close
 * floating action button, an overflow image button, two plain views, a barrier and an included
 * card layout. bind resolves them in field order, treats the root as bookedFragmentSceneRoot and
 * wraps the include in LayoutBottomMapCardViewOldBinding. The result either holds every view or is
 * a NullPointerException naming the first one not found. Both inflate overloads go through bind,
 * so the checks are the same from either entry point.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.quabevan.zoov.R;

public final class FragmentBookedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bookedButtonScan;

  @NonNull
  public final FloatingActionButton bookedFabClose;

  @NonNull
  public final ConstraintLayout bookedFragmentSceneRoot;

  @NonNull
  public final View bookedGhostClose;

  @NonNull
  public final ImageButton bookedImageButtonOverflow;

  @NonNull
  public final LayoutBottomMapCardViewOldBinding bookedInclude;

  @NonNull
  public final View bookingBackground;

  @NonNull
  public final Barrier bookingBarrierBottom;

  public FragmentBookedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bookedButtonScan, @NonNull FloatingActionButton bookedFabClose,
      @NonNull ConstraintLayout bookedFragmentSceneRoot, @NonNull View bookedGhostClose,
      @NonNull ImageButton bookedImageButtonOverflow,
      @NonNull LayoutBottomMapCardViewOldBinding bookedInclude,
      @NonNull View bookingBackground, @NonNull Barrier bookingBarrierBottom) {
    this.rootView = rootView;
    this.bookedButtonScan = bookedButtonScan;
    this.bookedFabClose = bookedFabClose;
    this.bookedFragmentSceneRoot = bookedFragmentSceneRoot;
    this.bookedGhostClose = bookedGhostClose;
    this.bookedImageButtonOverflow = bookedImageButtonOverflow;
    this.bookedInclude = bookedInclude;
    this.bookingBackground = bookingBackground;
    this.bookingBarrierBottom = bookingBarrierBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. Attaching is done by addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_booked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break skips the return with id set to the missing child. For instance, a layout lacking
    // booked_ghostClose breaks at the third lookup, after the two buttons were found.
    missingId: {
      id = R.id.booked_buttonScan;
      MaterialButton bookedButtonScan = ViewBindings.findChildViewById(rootView, id);
      if (bookedButtonScan == null) {
        break missingId;
      }

      id = R.id.booked_fabClose;
      FloatingActionButton bookedFabClose = ViewBindings.findChildViewById(rootView, id);
      if (bookedFabClose == null) {
        break missingId;
      }

      // The scene root is the root view itself, taken by cast rather than looked up, since
      // findChildViewById searches only the root's descendants. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout bookedFragmentSceneRoot = (ConstraintLayout) rootView;

      id = R.id.booked_ghostClose;
      // This is declared as a plain View, so any view type with this ID is accepted.
      View bookedGhostClose = ViewBindings.findChildViewById(rootView, id);
      if (bookedGhostClose == null) {
        break missingId;
      }

      id = R.id.booked_imageButtonOverflow;
      ImageButton bookedImageButtonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (bookedImageButtonOverflow == null) {
        break missingId;
      }

      id = R.id.booked_include;
      View bookedInclude = ViewBindings.findChildViewById(rootView, id);
      if (bookedInclude == null) {
        break missingId;
      }
      // The include is bound immediately, so a child missing inside it throws from the nested bind
      // before booking_background and booking_barrierBottom are checked.
      LayoutBottomMapCardViewOldBinding binding_bookedInclude = LayoutBottomMapCardViewOldBinding.bind(bookedInclude);

      id = R.id.booking_background;
      View bookingBackground = ViewBindings.findChildViewById(rootView, id);
      if (bookingBackground == null) {
        break missingId;
      }

      id = R.id.booking_barrierBottom;
      // Barrier is a ConstraintLayout helper view, so it is found by ID like any other child.
      Barrier bookingBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (bookingBarrierBottom == null) {
        break missingId;
      }

      // rootView and bookedFragmentSceneRoot end up as the same object.
      return new FragmentBookedBinding((ConstraintLayout) rootView, bookedButtonScan, bookedFabClose,
          bookedFragmentSceneRoot, bookedGhostClose, bookedImageButtonOverflow,
          binding_bookedInclude, bookingBackground, bookingBarrierBottom);
    }
    // The stored id is mapped back to its resource name to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
