/*
 * Binds the trip summary layout, holding its ConstraintLayout root and every child view it
 * declares in final fields. inflate creates the tree from fragment_trip_summary and passes it to
 * bind, which resolves 25 child views by id in a fixed order and stops at the first one absent,
 * throwing a NullPointerException that names that id. The remaining field, tripSummaryLayoutMain,
 * is not looked up but taken from the root itself, so rootView and tripSummaryLayoutMain always
 * end up as the same object in instances built by bind.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class FragmentTripSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the cast root here and again in tripSummaryLayoutMain.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper; its position comes from the views it references in the layout.
   */
  @NonNull
  public final Barrier barrierRating;

  /**
   * Typed as plain View, so the id can sit on any view class without a cast failure in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton imageButtonMinimumPrice;

  @NonNull
  public final ImageView imageViewCo2Icon;

  @NonNull
  public final ImageView imageViewDistanceIcon;

  @NonNull
  public final ImageView imageViewDurationIcon;

  @NonNull
  public final ConstraintLayout layoutCo2;

  @NonNull
  public final ConstraintLayout layoutDistance;

  @NonNull
  public final ConstraintLayout layoutDuration;

  @NonNull
  public final TextView textViewCo2;

  @NonNull
  public final TextView textViewCo2Label;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewDistanceLabel;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationLabel;

  @NonNull
  public final TextView textViewMinimumPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewRatingBad;

  @NonNull
  public final TextView textViewRatingGood;

  @NonNull
  public final TextView textViewRatingOk;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageView tripSummaryFragmentRatingMiddleButton;

  @NonNull
  public final ImageView tripSummaryFragmentRatingNoButton;

  @NonNull
  public final ImageView tripSummaryFragmentRatingYesButton;

  /**
   * Not a child: bind assigns the root view here, so this field and rootView point to the same
   * layout.
   */
  @NonNull
  public final ConstraintLayout tripSummaryLayoutMain;

  /**
   * The argument order must match the call in bind exactly; most parameters share a type
   * (TextView, ImageView, ConstraintLayout), so swapped arguments compile without error.
   */
  public FragmentTripSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRating, @NonNull View divider,
      @NonNull ImageButton imageButtonMinimumPrice, @NonNull ImageView imageViewCo2Icon,
      @NonNull ImageView imageViewDistanceIcon, @NonNull ImageView imageViewDurationIcon,
      @NonNull ConstraintLayout layoutCo2, @NonNull ConstraintLayout layoutDistance,
      @NonNull ConstraintLayout layoutDuration, @NonNull TextView textViewCo2,
      @NonNull TextView textViewCo2Label, @NonNull TextView textViewDistance,
      @NonNull TextView textViewDistanceLabel, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationLabel, @NonNull TextView textViewMinimumPrice,
      @NonNull TextView textViewPrice, @NonNull TextView textViewRating,
      @NonNull TextView textViewRatingBad, @NonNull TextView textViewRatingGood,
      @NonNull TextView textViewRatingOk, @NonNull TextView textViewTitle,
      @NonNull ImageView tripSummaryFragmentRatingMiddleButton,
      @NonNull ImageView tripSummaryFragmentRatingNoButton,
      @NonNull ImageView tripSummaryFragmentRatingYesButton,
      @NonNull ConstraintLayout tripSummaryLayoutMain) {
    this.rootView = rootView;
    this.barrierRating = barrierRating;
    this.divider = divider;
    this.imageButtonMinimumPrice = imageButtonMinimumPrice;
    this.imageViewCo2Icon = imageViewCo2Icon;
    this.imageViewDistanceIcon = imageViewDistanceIcon;
    this.imageViewDurationIcon = imageViewDurationIcon;
    this.layoutCo2 = layoutCo2;
    this.layoutDistance = layoutDistance;
    this.layoutDuration = layoutDuration;
    this.textViewCo2 = textViewCo2;
    this.textViewCo2Label = textViewCo2Label;
    this.textViewDistance = textViewDistance;
    this.textViewDistanceLabel = textViewDistanceLabel;
    this.textViewDuration = textViewDuration;
    this.textViewDurationLabel = textViewDurationLabel;
    this.textViewMinimumPrice = textViewMinimumPrice;
    this.textViewPrice = textViewPrice;
    this.textViewRating = textViewRating;
    this.textViewRatingBad = textViewRatingBad;
    this.textViewRatingGood = textViewRatingGood;
    this.textViewRatingOk = textViewRatingOk;
    this.textViewTitle = textViewTitle;
    this.tripSummaryFragmentRatingMiddleButton = tripSummaryFragmentRatingMiddleButton;
    this.tripSummaryFragmentRatingNoButton = tripSummaryFragmentRatingNoButton;
    this.tripSummaryFragmentRatingYesButton = tripSummaryFragmentRatingYesButton;
    this.tripSummaryLayoutMain = tripSummaryLayoutMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes from the XML are not applied; the
    // view is also left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root itself; attaching happens
    // via addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks on null, so id always names the view that caused the
    // exit; if several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.barrierRating;
      // Each lookup result is cast to its declared type on assignment; a view that has the id but
      // the wrong class throws ClassCastException instead of going to the missing-id path.
      Barrier barrierRating = ViewBindings.findChildViewById(rootView, id);
      if (barrierRating == null) {
        break missingId;
      }

      id = R.id.divider;
      // Being a plain View, divider can never hit that cast failure; it can only be missing.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageButtonMinimumPrice;
      ImageButton imageButtonMinimumPrice = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMinimumPrice == null) {
        break missingId;
      }

      id = R.id.imageViewCo2Icon;
      ImageView imageViewCo2Icon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCo2Icon == null) {
        break missingId;
      }

      id = R.id.imageViewDistanceIcon;
      ImageView imageViewDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDistanceIcon == null) {
        break missingId;
      }

      id = R.id.imageViewDurationIcon;
      ImageView imageViewDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDurationIcon == null) {
        break missingId;
      }

      // The three metric containers are resolved before their icon-less text contents, but each
      // lookup searches the whole tree under rootView, so their nesting does not affect success.
      id = R.id.layoutCo2;
      ConstraintLayout layoutCo2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCo2 == null) {
        break missingId;
      }

      id = R.id.layoutDistance;
      ConstraintLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.layoutDuration;
      ConstraintLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      // Each metric has a value view and a label view; both are required, and a missing label
      // aborts binding as surely as a missing value.
      id = R.id.textViewCo2;
      TextView textViewCo2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCo2 == null) {
        break missingId;
      }

      id = R.id.textViewCo2Label;
      TextView textViewCo2Label = ViewBindings.findChildViewById(rootView, id);
      if (textViewCo2Label == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewDistanceLabel;
      TextView textViewDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistanceLabel == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewDurationLabel;
      TextView textViewDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationLabel == null) {
        break missingId;
      }

      id = R.id.textViewMinimumPrice;
      TextView textViewMinimumPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewMinimumPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // The rating text views, three labelled choices plus a header, are checked before the three
      // rating image buttons further down.
      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewRatingBad;
      TextView textViewRatingBad = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingBad == null) {
        break missingId;
      }

      id = R.id.textViewRatingGood;
      TextView textViewRatingGood = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingGood == null) {
        break missingId;
      }

      id = R.id.textViewRatingOk;
      TextView textViewRatingOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingOk == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The rating buttons are the last views looked up; example: if only
      // tripSummaryFragmentRatingNoButton is absent, the 23 checks before it pass, then the break
      // leaves id at that id and the message ends in id/tripSummaryFragmentRatingNoButton.
      id = R.id.tripSummaryFragmentRatingMiddleButton;
      ImageView tripSummaryFragmentRatingMiddleButton = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryFragmentRatingMiddleButton == null) {
        break missingId;
      }

      id = R.id.tripSummaryFragmentRatingNoButton;
      ImageView tripSummaryFragmentRatingNoButton = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryFragmentRatingNoButton == null) {
        break missingId;
      }

      id = R.id.tripSummaryFragmentRatingYesButton;
      ImageView tripSummaryFragmentRatingYesButton = ViewBindings.findChildViewById(rootView, id);
      if (tripSummaryFragmentRatingYesButton == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, so this entry cannot be reported missing,
      // but the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout tripSummaryLayoutMain = (ConstraintLayout) rootView;

      // Reached only when all 25 lookups returned non-null; the root is cast a second time here
      // for the rootView argument.
      return new FragmentTripSummaryBinding((ConstraintLayout) rootView, barrierRating, divider,
          imageButtonMinimumPrice, imageViewCo2Icon, imageViewDistanceIcon, imageViewDurationIcon,
          layoutCo2, layoutDistance, layoutDuration, textViewCo2, textViewCo2Label, textViewDistance,
          textViewDistanceLabel, textViewDuration, textViewDurationLabel, textViewMinimumPrice,
          textViewPrice, textViewRating, textViewRatingBad, textViewRatingGood, textViewRatingOk,
          textViewTitle, tripSummaryFragmentRatingMiddleButton, tripSummaryFragmentRatingNoButton,
          tripSummaryFragmentRatingYesButton, tripSummaryLayoutMain);
    }
    // getResourceName gives the full name of the failed id, which the message below carries; this
    // line runs only after a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
