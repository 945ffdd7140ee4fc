/*
 * Binds an expandable estimate panel: a FrameLayout root with a header holding an address card and
 * a details button, and a scrollable part with a summary card, cycling duration and distance
 * texts, a timeline and a pricing section. Three fields are bindings of included layouts rather
 * than views. bind finds each include's root by id here and hands it to that layout's own bind.
 * The constructor is private, so bind, reached directly or through inflate, is the only source of
 * a holder, and it returns one only when all eleven lookups succeed.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.quabevan.zoov.R;

/**
 * Holds the views of view_estimate_expandable.
 */
public final class ViewEstimateExpandableBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Binding of the included address card. Its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutBottomMapCardViewBinding includeAddress;

  @NonNull
  public final MaterialButton buttonDetails;

  /**
   * Typed as plain View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewHeaderExtraPaddingBottom;

  @NonNull
  public final NestedScrollView scrollViewDoublePanel;

  @NonNull
  public final MaterialCardView cardViewEstimateSummary;

  @NonNull
  public final LinearLayout layoutEstimateSummary;

  @NonNull
  public final TextView textViewCyclingDuration;

  @NonNull
  public final TextView textViewCyclingDistance;

  @NonNull
  public final LayoutEstimateTimelineBinding layoutTimeline;

  @NonNull
  public final LayoutEstimatePricingBinding layoutPricing;

  private ViewEstimateExpandableBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutHeader, @NonNull LayoutBottomMapCardViewBinding includeAddress, @NonNull MaterialButton buttonDetails, @NonNull View viewHeaderExtraPaddingBottom, @NonNull NestedScrollView scrollViewDoublePanel, @NonNull MaterialCardView cardViewEstimateSummary, @NonNull LinearLayout layoutEstimateSummary, @NonNull TextView textViewCyclingDuration, @NonNull TextView textViewCyclingDistance, @NonNull LayoutEstimateTimelineBinding layoutTimeline, @NonNull LayoutEstimatePricingBinding layoutPricing) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.includeAddress = includeAddress;
    this.buttonDetails = buttonDetails;
    this.viewHeaderExtraPaddingBottom = viewHeaderExtraPaddingBottom;
    this.scrollViewDoublePanel = scrollViewDoublePanel;
    this.cardViewEstimateSummary = cardViewEstimateSummary;
    this.layoutEstimateSummary = layoutEstimateSummary;
    this.textViewCyclingDuration = textViewCyclingDuration;
    this.textViewCyclingDistance = textViewCyclingDistance;
    this.layoutTimeline = layoutTimeline;
    this.layoutPricing = layoutPricing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEstimateExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEstimateExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_estimate_expandable, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEstimateExpandableBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.includeAddress;
      // Fetched as a plain View so that the nested binding, not this class, decides what the
      // include's root must be.
      View includeAddressView = ViewBindings.findChildViewById(rootView, id);
      if (includeAddressView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method unchanged, so the lookups after
      // it never run.
      LayoutBottomMapCardViewBinding includeAddress = LayoutBottomMapCardViewBinding.bind(includeAddressView);

      id = R.id.buttonDetails;
      // The generic lookup casts to MaterialButton at this assignment. A view of another class
      // under this id throws ClassCastException instead of reaching the missing-id message.
      MaterialButton buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }

      id = R.id.viewHeaderExtraPaddingBottom;
      View viewHeaderExtraPaddingBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderExtraPaddingBottom == null) {
        break missingId;
      }

      id = R.id.scrollViewDoublePanel;
      NestedScrollView scrollViewDoublePanel = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDoublePanel == null) {
        break missingId;
      }

      id = R.id.cardViewEstimateSummary;
      MaterialCardView cardViewEstimateSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEstimateSummary == null) {
        break missingId;
      }

      id = R.id.layoutEstimateSummary;
      LinearLayout layoutEstimateSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutEstimateSummary == null) {
        break missingId;
      }

      id = R.id.textViewCyclingDuration;
      TextView textViewCyclingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewCyclingDuration == null) {
        break missingId;
      }

      id = R.id.textViewCyclingDistance;
      TextView textViewCyclingDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewCyclingDistance == null) {
        break missingId;
      }

      id = R.id.layoutTimeline;
      View layoutTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineView == null) {
        break missingId;
      }
      // Same include pattern as includeAddress: the timeline's root is found first, then its own
      // binding is built from it.
      LayoutEstimateTimelineBinding layoutTimeline = LayoutEstimateTimelineBinding.bind(layoutTimelineView);

      id = R.id.layoutPricing;
      View layoutPricingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPricingView == null) {
        break missingId;
      }
      // Last lookup. If only this id is absent, the message names layoutPricing after ten
      // successful lookups.
      LayoutEstimatePricingBinding layoutPricing = LayoutEstimatePricingBinding.bind(layoutPricingView);

      // The root is cast to FrameLayout only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new ViewEstimateExpandableBinding((FrameLayout) rootView, layoutHeader, includeAddress, buttonDetails, viewHeaderExtraPaddingBottom, scrollViewDoublePanel, cardViewEstimateSummary, layoutEstimateSummary, textViewCyclingDuration, textViewCyclingDistance, layoutTimeline, layoutPricing);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
