/*
 * Binds the fragment_navigation_confirm_new_destination layout, whose root is a CoordinatorLayout.
 * inflate creates the tree and passes the root to bind. bind looks up the bottom sheet, the two
 * estimate buttons, the included map actions, the call-to-action area and the loading views, then
 * wraps them in one holder. The first lookup that returns null ends the labeled block and leads to
 * an exception naming that view's resource.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;
import io.quabevan.zoov.view_widget.FrameLayoutBottomSheet;

public final class FragmentNavigationConfirmNewDestinationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayoutBottomSheet baseBottomSheet;

  @NonNull
  public final MaterialButton estimateNegative;

  @NonNull
  public final MaterialButton estimatePositive;

  @NonNull
  public final IncludeMapActionsBinding includeMapActionsInTrip;

  @NonNull
  public final ConstraintLayout layoutBottomCta;

  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final TextView textLoading;

  public FragmentNavigationConfirmNewDestinationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayoutBottomSheet baseBottomSheet, @NonNull MaterialButton estimateNegative,
      @NonNull MaterialButton estimatePositive,
      @NonNull IncludeMapActionsBinding includeMapActionsInTrip,
      @NonNull ConstraintLayout layoutBottomCta, @NonNull LinearLayout loader,
      @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.baseBottomSheet = baseBottomSheet;
    this.estimateNegative = estimateNegative;
    this.estimatePositive = estimatePositive;
    this.includeMapActionsInTrip = includeMapActionsInTrip;
    this.layoutBottomCta = layoutBottomCta;
    this.loader = loader;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationConfirmNewDestinationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationConfirmNewDestinationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only lends layout parameters here. The manual
    // addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navigation_confirm_new_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationConfirmNewDestinationBinding bind(@NonNull View rootView) {
    // Set just before each break, so it always holds the ID of the first missing view when the
    // code after the block runs.
    int id;
    missingId: {
      // Unlike the layouts with a ConstraintLayout root, nothing here reuses the root as a field.
      // The root is cast to CoordinatorLayout only when the holder is built, after every lookup
      // has passed.
      FrameLayoutBottomSheet baseBottomSheet = ViewBindings.findChildViewById(rootView, R.id.base_bottomSheet);
      if (baseBottomSheet == null) {
        id = R.id.base_bottomSheet;
        break missingId;
      }

      MaterialButton estimateNegative = ViewBindings.findChildViewById(rootView, R.id.estimateNegative);
      if (estimateNegative == null) {
        id = R.id.estimateNegative;
        break missingId;
      }

      MaterialButton estimatePositive = ViewBindings.findChildViewById(rootView, R.id.estimatePositive);
      if (estimatePositive == null) {
        id = R.id.estimatePositive;
        break missingId;
      }

      // The include is checked as a plain View, then IncludeMapActionsBinding.bind turns it into
      // the binding kept in includeMapActionsInTrip.
      View includeMapActionsInTrip = ViewBindings.findChildViewById(rootView, R.id.includeMapActionsInTrip);
      if (includeMapActionsInTrip == null) {
        id = R.id.includeMapActionsInTrip;
        break missingId;
      }
      IncludeMapActionsBinding binding_includeMapActionsInTrip = IncludeMapActionsBinding.bind(includeMapActionsInTrip);

      ConstraintLayout layoutBottomCta = ViewBindings.findChildViewById(rootView, R.id.layoutBottomCta);
      if (layoutBottomCta == null) {
        id = R.id.layoutBottomCta;
        break missingId;
      }

      LinearLayout loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        id = R.id.loader;
        break missingId;
      }

      // Last lookup. With loader and textLoading both absent, only loader is reported because the
      // block is left at the first failure.
      TextView textLoading = ViewBindings.findChildViewById(rootView, R.id.textLoading);
      if (textLoading == null) {
        id = R.id.textLoading;
        break missingId;
      }

      return new FragmentNavigationConfirmNewDestinationBinding((CoordinatorLayout) rootView,
          baseBottomSheet, estimateNegative, estimatePositive, binding_includeMapActionsInTrip,
          layoutBottomCta, loader, textLoading);
    }
    // Turns the numeric ID into its package:id/entry name so the exception message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
