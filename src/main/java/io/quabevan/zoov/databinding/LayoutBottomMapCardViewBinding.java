/*
 * Binds the bottom map card: a MaterialCardView root holding a swap button, start and end icons, a
 * loading overlay, a progress bar, divider views and two included address blocks. inflate creates
 * R.layout.layout_bottom_map_card_view and passes the root to bind, which looks up each child by
 * ID in a fixed order. It stops with a NullPointerException naming the first ID it cannot find.
 * The two included blocks are not stored as plain views: bind passes each include root to
 * LayoutAddressBinding.bind, so callers reach their inner views through nested bindings. The root
 * appears twice, as rootView and navCardDestination.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.quabevan.zoov.R;

public final class LayoutBottomMapCardViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final FloatingActionButton mapCardFabSwap;

  /**
   * Group is a ConstraintLayout helper that sets the visibility of the views it references; it is
   * still found by ID like any other child.
   */
  @NonNull
  public final Group mapCardGroupLoading;

  @NonNull
  public final ImageView mapCardImageViewIconEnd;

  @NonNull
  public final ImageView mapCardImageViewIconStart;

  /**
   * Nested binding over the view with ID map_card_includeEnd; the raw include view itself is not
   * kept as a field.
   */
  @NonNull
  public final LayoutAddressBinding mapCardIncludeEnd;

  @NonNull
  public final LayoutAddressBinding mapCardIncludeStart;

  @NonNull
  public final ProgressBar mapCardProgressBar;

  @NonNull
  public final View mapCardViewDashBetweenIcon;

  @NonNull
  public final View mapCardViewLoading;

  @NonNull
  public final View mapCardViewSeparatorAddress;

  /**
   * The same object as rootView; bind assigns the root, cast to MaterialCardView, to both.
   */
  @NonNull
  public final MaterialCardView navCardDestination;

  public LayoutBottomMapCardViewBinding(@NonNull MaterialCardView rootView,
      @NonNull FloatingActionButton mapCardFabSwap, @NonNull Group mapCardGroupLoading,
      @NonNull ImageView mapCardImageViewIconEnd, @NonNull ImageView mapCardImageViewIconStart,
      @NonNull LayoutAddressBinding mapCardIncludeEnd,
      @NonNull LayoutAddressBinding mapCardIncludeStart, @NonNull ProgressBar mapCardProgressBar,
      @NonNull View mapCardViewDashBetweenIcon, @NonNull View mapCardViewLoading,
      @NonNull View mapCardViewSeparatorAddress, @NonNull MaterialCardView navCardDestination) {
    this.rootView = rootView;
    this.mapCardFabSwap = mapCardFabSwap;
    this.mapCardGroupLoading = mapCardGroupLoading;
    this.mapCardImageViewIconEnd = mapCardImageViewIconEnd;
    this.mapCardImageViewIconStart = mapCardImageViewIconStart;
    this.mapCardIncludeEnd = mapCardIncludeEnd;
    this.mapCardIncludeStart = mapCardIncludeStart;
    this.mapCardProgressBar = mapCardProgressBar;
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
  public static LayoutBottomMapCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMapCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent supplies only layout parameters; the later
    // addView runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_map_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMapCardViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception can name it. For example, if
    // map_card_includeStart is absent, the five earlier lookups and the end include's nested
    // binding have already run, id holds map_card_includeStart, and the message reports it while
    // the earlier results are discarded.
    int id;
    missingId: {
      id = R.id.map_card_fabSwap;
      FloatingActionButton mapCardFabSwap = ViewBindings.findChildViewById(rootView, id);
      if (mapCardFabSwap == null) {
        break missingId;
      }

      id = R.id.map_card_groupLoading;
      Group mapCardGroupLoading = ViewBindings.findChildViewById(rootView, id);
      if (mapCardGroupLoading == null) {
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
      // The include root reaches LayoutAddressBinding.bind only after the null check above, so it
      // is never null here; the field keeps this nested binding, not the include view.
      LayoutAddressBinding binding_mapCardIncludeEnd = LayoutAddressBinding.bind(mapCardIncludeEnd);

      id = R.id.map_card_includeStart;
      View mapCardIncludeStart = ViewBindings.findChildViewById(rootView, id);
      if (mapCardIncludeStart == null) {
        break missingId;
      }
      LayoutAddressBinding binding_mapCardIncludeStart = LayoutAddressBinding.bind(mapCardIncludeStart);

      id = R.id.map_card_progressBar;
      ProgressBar mapCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapCardProgressBar == null) {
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

      // The root is used directly, not searched, so it adds no missing-ID case; the cast throws
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView navCardDestination = (MaterialCardView) rootView;

      return new LayoutBottomMapCardViewBinding((MaterialCardView) rootView, mapCardFabSwap,
          mapCardGroupLoading, mapCardImageViewIconEnd, mapCardImageViewIconStart,
          binding_mapCardIncludeEnd, binding_mapCardIncludeStart, mapCardProgressBar,
          mapCardViewDashBetweenIcon, mapCardViewLoading, mapCardViewSeparatorAddress,
          navCardDestination);
    }
    // Only a break reaches here; getResourceName converts the int in id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
