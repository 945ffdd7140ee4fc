/*
 * Binds the older bottom map card layout. It is a MaterialCardView root with an image swap button,
 * start and end icons, a loading overlay and progress bar, dividers, a simple footer with a bike
 * ID text, chip and timeout text, and two included address blocks. inflate creates
 * R.layout.layout_bottom_map_card_view_old and hands the root to bind, the one place where views
 * are looked up. bind searches fourteen child IDs in a fixed order and wraps the two include roots
 * in LayoutAddressOldBinding. It then either returns a full binding or throws, naming the first
 * absent ID. rootView and navCardDestination refer to the same card.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import io.quabevan.zoov.R;

public final class LayoutBottomMapCardViewOldBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final Group mapCardGroupLoading;

  @NonNull
  public final ImageButton mapCardImageButtonSwap;

  @NonNull
  public final ImageView mapCardImageViewIconEnd;

  @NonNull
  public final ImageView mapCardImageViewIconStart;

  /**
   * Nested binding over the map_card_includeEnd view, so its inner views are reached through
   * LayoutAddressOldBinding rather than by searching again.
   */
  @NonNull
  public final LayoutAddressOldBinding mapCardIncludeEnd;

  @NonNull
  public final LayoutAddressOldBinding mapCardIncludeStart;

  /**
   * Container of the simple footer. The bike ID, chip and timeout views are looked up from the
   * root, not from this layout, so bind finds them at any depth below the root.
   */
  @NonNull
  public final ConstraintLayout mapCardLayoutFooterSimple;

  @NonNull
  public final ProgressBar mapCardProgressBar;

  @NonNull
  public final TextView mapCardTextViewFooterSimpleBikeId;

  /**
   * Typed as Chip: the view with ID map_card_textViewFooterSimpleChip must be a Chip, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Chip mapCardTextViewFooterSimpleChip;

  @NonNull
  public final TextView mapCardTextViewFooterSimpleTimeout;

  @NonNull
  public final View mapCardViewDashBetweenIcon;

  @NonNull
  public final View mapCardViewLoading;

  @NonNull
  public final View mapCardViewSeparatorAddress;

  /**
   * Same object as rootView; bind casts the root once for both.
   */
  @NonNull
  public final MaterialCardView navCardDestination;

  public LayoutBottomMapCardViewOldBinding(@NonNull MaterialCardView rootView,
      @NonNull Group mapCardGroupLoading, @NonNull ImageButton mapCardImageButtonSwap,
      @NonNull ImageView mapCardImageViewIconEnd, @NonNull ImageView mapCardImageViewIconStart,
      @NonNull LayoutAddressOldBinding mapCardIncludeEnd,
      @NonNull LayoutAddressOldBinding mapCardIncludeStart,
      @NonNull ConstraintLayout mapCardLayoutFooterSimple, @NonNull ProgressBar mapCardProgressBar,
      @NonNull TextView mapCardTextViewFooterSimpleBikeId,
      @NonNull Chip mapCardTextViewFooterSimpleChip,
      @NonNull TextView mapCardTextViewFooterSimpleTimeout, @NonNull View mapCardViewDashBetweenIcon,
      @NonNull View mapCardViewLoading, @NonNull View mapCardViewSeparatorAddress,
      @NonNull MaterialCardView navCardDestination) {
    this.rootView = rootView;
    this.mapCardGroupLoading = mapCardGroupLoading;
    this.mapCardImageButtonSwap = mapCardImageButtonSwap;
    this.mapCardImageViewIconEnd = mapCardImageViewIconEnd;
    this.mapCardImageViewIconStart = mapCardImageViewIconStart;
    this.mapCardIncludeEnd = mapCardIncludeEnd;
    this.mapCardIncludeStart = mapCardIncludeStart;
    this.mapCardLayoutFooterSimple = mapCardLayoutFooterSimple;
    this.mapCardProgressBar = mapCardProgressBar;
    this.mapCardTextViewFooterSimpleBikeId = mapCardTextViewFooterSimpleBikeId;
    this.mapCardTextViewFooterSimpleChip = mapCardTextViewFooterSimpleChip;
    this.mapCardTextViewFooterSimpleTimeout = mapCardTextViewFooterSimpleTimeout;
    this.mapCardViewDashBetweenIcon = mapCardViewDashBetweenIcon;
    this.mapCardViewLoading = mapCardViewLoading;
    this.mapCardViewSeparatorAddress = mapCardViewSeparatorAddress;
    this.navCardDestination = navCardDestination;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMapCardViewOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMapCardViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent supplies only layout parameters; the manual
    // addView that follows runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_map_card_view_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMapCardViewOldBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so the exception can name the failing one. For example,
    // if map_card_textViewFooterSimpleChip is missing, the nine earlier lookups and both nested
    // include bindings have completed, id holds the chip's ID, and the message names it; those
    // earlier results are discarded.
    int id;
    missingId: {
      id = R.id.map_card_groupLoading;
      Group mapCardGroupLoading = ViewBindings.findChildViewById(rootView, id);
      if (mapCardGroupLoading == null) {
        break missingId;
      }

      // A view with this ID that is not an ImageButton fails the assignment with
      // ClassCastException rather than taking the missing-ID path.
      id = R.id.map_card_imageButtonSwap;
      ImageButton mapCardImageButtonSwap = ViewBindings.findChildViewById(rootView, id);
      if (mapCardImageButtonSwap == null) {
        break missingId;
      }

      id = R.id.map_card_imageViewIconEnd;
      ImageView mapCardImageViewIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (mapCardImageViewIconEnd == null) {
        break missingId;
      }

      id = R.id.map_card_imageViewIconStart;
      ImageView mapCardImageViewIconStart = ViewBindings.findChildViewById(rootView, id);
      if (mapCardImageViewIconStart == null) {
        break missingId;
      }

      id = R.id.map_card_includeEnd;
      View mapCardIncludeEnd = ViewBindings.findChildViewById(rootView, id);
      if (mapCardIncludeEnd == null) {
        break missingId;
      }
      // Bound only after the null check, so LayoutAddressOldBinding.bind always receives a found
      // view. The nested binding is built before the remaining lookups, so its work is done even
      // if a later ID turns out to be missing.
      LayoutAddressOldBinding binding_mapCardIncludeEnd = LayoutAddressOldBinding.bind(mapCardIncludeEnd);

      id = R.id.map_card_includeStart;
      View mapCardIncludeStart = ViewBindings.findChildViewById(rootView, id);
      if (mapCardIncludeStart == null) {
        break missingId;
      }
      LayoutAddressOldBinding binding_mapCardIncludeStart = LayoutAddressOldBinding.bind(mapCardIncludeStart);

      id = R.id.map_card_layoutFooterSimple;
      ConstraintLayout mapCardLayoutFooterSimple = ViewBindings.findChildViewById(rootView, id);
      if (mapCardLayoutFooterSimple == null) {
        break missingId;
      }

      id = R.id.map_card_progressBar;
      ProgressBar mapCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapCardProgressBar == null) {
        break missingId;
      }

      id = R.id.map_card_textViewFooterSimpleBikeId;
      TextView mapCardTextViewFooterSimpleBikeId = ViewBindings.findChildViewById(rootView, id);
      if (mapCardTextViewFooterSimpleBikeId == null) {
        break missingId;
      }

      id = R.id.map_card_textViewFooterSimpleChip;
      Chip mapCardTextViewFooterSimpleChip = ViewBindings.findChildViewById(rootView, id);
      if (mapCardTextViewFooterSimpleChip == null) {
        break missingId;
      }

      id = R.id.map_card_textViewFooterSimpleTimeout;
      TextView mapCardTextViewFooterSimpleTimeout = ViewBindings.findChildViewById(rootView, id);
      if (mapCardTextViewFooterSimpleTimeout == null) {
        break missingId;
      }

      id = R.id.map_card_viewDashBetweenIcon;
      View mapCardViewDashBetweenIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapCardViewDashBetweenIcon == null) {
        break missingId;
      }

      id = R.id.map_card_viewLoading;
      View mapCardViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (mapCardViewLoading == null) {
        break missingId;
      }

      id = R.id.map_card_viewSeparatorAddress;
      View mapCardViewSeparatorAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapCardViewSeparatorAddress == null) {
        break missingId;
      }

      // The root is cast instead of searched, adding no missing-ID case; a root that is not a
      // MaterialCardView throws ClassCastException here.
      MaterialCardView navCardDestination = (MaterialCardView) rootView;

      return new LayoutBottomMapCardViewOldBinding((MaterialCardView) rootView, mapCardGroupLoading,
          mapCardImageButtonSwap, mapCardImageViewIconEnd, mapCardImageViewIconStart,
          binding_mapCardIncludeEnd, binding_mapCardIncludeStart, mapCardLayoutFooterSimple,
          mapCardProgressBar, mapCardTextViewFooterSimpleBikeId, mapCardTextViewFooterSimpleChip,
          mapCardTextViewFooterSimpleTimeout, mapCardViewDashBetweenIcon, mapCardViewLoading,
          mapCardViewSeparatorAddress, navCardDestination);
    }
    // Only a break reaches this point; getResourceName turns the int in id into its resource name,
    // and the first missing view is the only one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
