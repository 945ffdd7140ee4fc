/*
 * Holds typed references to the views of the home layout, so callers can reach each one without
 * repeated lookups. A caller either inflates the layout through one of the two inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each child by id in a fixed order and stops at the first one not found, throwing with that id's
 * resource name. Only when every view is found does it call the constructor, which just stores the
 * references. The root FrameLayout is stored twice, as rootView and as
 * bottomCardFragmentMasterLayout.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.quabevan.zoov.R;

/**
 * Every field is final and set once in the constructor. When built through bind, each argument is
 * either the root itself or a view already checked for null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. When built by bind it is the same object
   * as bottomCardFragmentMasterLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not looked up by id: bind fills it by casting the root, so changes made through this field and
   * through rootView affect one view.
   */
  @NonNull
  public final FrameLayout bottomCardFragmentMasterLayout;

  @NonNull
  public final View goToFeedback;

  @NonNull
  public final View goToNavigation;

  /**
   * A ConstraintLayout helper rather than a drawn view, yet still required: a layout without
   * home_barrier makes bind throw like any other missing view.
   */
  @NonNull
  public final Barrier homeBarrier;

  @NonNull
  public final ImageView homeImageViewDestination;

  @NonNull
  public final ImageView homeImageViewFavoriteHome;

  @NonNull
  public final ImageView homeImageViewFavoriteWork;

  @NonNull
  public final TextView homeLabel;

  @NonNull
  public final MaterialCardView homeLayoutDestination;

  @NonNull
  public final ConstraintLayout homeLayoutFavoriteHome;

  @NonNull
  public final ConstraintLayout homeLayoutFavoriteOffice;

  @NonNull
  public final ConstraintLayout homeLayoutFavoriteOther;

  @NonNull
  public final LinearLayout homeLayoutHelp1;

  @NonNull
  public final LinearLayout homeLayoutHelp2;

  @NonNull
  public final LinearLayout homeLayoutHelp3;

  @NonNull
  public final RecyclerView homeRecyclerViewFavorites;

  @NonNull
  public final AppCompatTextView homeTextViewDestination;

  @NonNull
  public final AppCompatTextView homeTextViewDestinationOverline;

  @NonNull
  public final TextView homeTextViewHelp1;

  @NonNull
  public final TextView homeTextViewHelp2;

  @NonNull
  public final TextView homeTextViewHelp3;

  @NonNull
  public final TextView homeTextViewInfo;

  @NonNull
  public final View homeViewHelp3;

  @NonNull
  public final ImageView officeIconff;

  @NonNull
  public final TextView officeLabel;

  @NonNull
  public final TextView officeLabelff;

  public FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomCardFragmentMasterLayout, @NonNull View goToFeedback,
      @NonNull View goToNavigation, @NonNull Barrier homeBarrier,
      @NonNull ImageView homeImageViewDestination, @NonNull ImageView homeImageViewFavoriteHome,
      @NonNull ImageView homeImageViewFavoriteWork, @NonNull TextView homeLabel,
      @NonNull MaterialCardView homeLayoutDestination,
      @NonNull ConstraintLayout homeLayoutFavoriteHome,
      @NonNull ConstraintLayout homeLayoutFavoriteOffice,
      @NonNull ConstraintLayout homeLayoutFavoriteOther, @NonNull LinearLayout homeLayoutHelp1,
      @NonNull LinearLayout homeLayoutHelp2, @NonNull LinearLayout homeLayoutHelp3,
      @NonNull RecyclerView homeRecyclerViewFavorites,
      @NonNull AppCompatTextView homeTextViewDestination,
      @NonNull AppCompatTextView homeTextViewDestinationOverline,
      @NonNull TextView homeTextViewHelp1, @NonNull TextView homeTextViewHelp2,
      @NonNull TextView homeTextViewHelp3, @NonNull TextView homeTextViewInfo,
      @NonNull View homeViewHelp3, @NonNull ImageView officeIconff, @NonNull TextView officeLabel,
      @NonNull TextView officeLabelff) {
    this.rootView = rootView;
    this.bottomCardFragmentMasterLayout = bottomCardFragmentMasterLayout;
    this.goToFeedback = goToFeedback;
    this.goToNavigation = goToNavigation;
    this.homeBarrier = homeBarrier;
    this.homeImageViewDestination = homeImageViewDestination;
    this.homeImageViewFavoriteHome = homeImageViewFavoriteHome;
    this.homeImageViewFavoriteWork = homeImageViewFavoriteWork;
    this.homeLabel = homeLabel;
    this.homeLayoutDestination = homeLayoutDestination;
    this.homeLayoutFavoriteHome = homeLayoutFavoriteHome;
    this.homeLayoutFavoriteOffice = homeLayoutFavoriteOffice;
    this.homeLayoutFavoriteOther = homeLayoutFavoriteOther;
    this.homeLayoutHelp1 = homeLayoutHelp1;
    this.homeLayoutHelp2 = homeLayoutHelp2;
    this.homeLayoutHelp3 = homeLayoutHelp3;
    this.homeRecyclerViewFavorites = homeRecyclerViewFavorites;
    this.homeTextViewDestination = homeTextViewDestination;
    this.homeTextViewDestinationOverline = homeTextViewDestinationOverline;
    this.homeTextViewHelp1 = homeTextViewHelp1;
    this.homeTextViewHelp2 = homeTextViewHelp2;
    this.homeTextViewHelp3 = homeTextViewHelp3;
    this.homeTextViewInfo = homeTextViewInfo;
    this.homeViewHelp3 = homeViewHelp3;
    this.officeIconff = officeIconff;
    this.officeLabel = officeLabel;
    this.officeLabelff = officeLabelff;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, with the return type narrowed to
   * FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the inflated root gets no layout parameters from a
   * container and is attached to nothing.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. With true the inflater would
    // return the parent instead of the inflated root, and bind would then search from the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if a child is missing and bind throws, root
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the home ids. rootView must be a FrameLayout, or the
   * first cast below throws ClassCastException before any lookup.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block to the error path after it, and a
    // complete pass returns from inside the block. The lines after the block therefore run only
    // when a view is missing.
    missingId: {
      // Uses the root itself rather than a child lookup, so there is no null check and no id is
      // recorded for it.
      FrameLayout bottomCardFragmentMasterLayout = (FrameLayout) rootView;
      id = R.id.goToFeedback;
      // findChildViewById is generic, so each assignment casts to the declared type. A view with
      // the right id but a different class throws ClassCastException instead of taking the
      // missing-view path.
      View goToFeedback = ViewBindings.findChildViewById(rootView, id);
      if (goToFeedback == null) {
        break missingId;
      }

      id = R.id.goToNavigation;
      View goToNavigation = ViewBindings.findChildViewById(rootView, id);
      if (goToNavigation == null) {
        break missingId;
      }

      id = R.id.home_barrier;
      Barrier homeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (homeBarrier == null) {
        break missingId;
      }

      id = R.id.home_imageViewDestination;
      ImageView homeImageViewDestination = ViewBindings.findChildViewById(rootView, id);
      if (homeImageViewDestination == null) {
        break missingId;
      }

      id = R.id.home_imageViewFavoriteHome;
      ImageView homeImageViewFavoriteHome = ViewBindings.findChildViewById(rootView, id);
      if (homeImageViewFavoriteHome == null) {
        break missingId;
      }

      id = R.id.home_imageViewFavoriteWork;
      ImageView homeImageViewFavoriteWork = ViewBindings.findChildViewById(rootView, id);
      if (homeImageViewFavoriteWork == null) {
        break missingId;
      }

      id = R.id.homeLabel;
      TextView homeLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeLabel == null) {
        break missingId;
      }

      id = R.id.home_layoutDestination;
      MaterialCardView homeLayoutDestination = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutDestination == null) {
        break missingId;
      }

      id = R.id.home_layoutFavoriteHome;
      ConstraintLayout homeLayoutFavoriteHome = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutFavoriteHome == null) {
        break missingId;
      }

      id = R.id.home_layoutFavoriteOffice;
      ConstraintLayout homeLayoutFavoriteOffice = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutFavoriteOffice == null) {
        break missingId;
      }

      id = R.id.home_layoutFavoriteOther;
      ConstraintLayout homeLayoutFavoriteOther = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutFavoriteOther == null) {
        break missingId;
      }

      id = R.id.home_layoutHelp1;
      LinearLayout homeLayoutHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutHelp1 == null) {
        break missingId;
      }

      id = R.id.home_layoutHelp2;
      LinearLayout homeLayoutHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutHelp2 == null) {
        break missingId;
      }

      id = R.id.home_layoutHelp3;
      LinearLayout homeLayoutHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutHelp3 == null) {
        break missingId;
      }

      id = R.id.home_recyclerViewFavorites;
      RecyclerView homeRecyclerViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerViewFavorites == null) {
        break missingId;
      }

      id = R.id.home_textViewDestination;
      AppCompatTextView homeTextViewDestination = ViewBindings.findChildViewById(rootView, id);
      if (homeTextViewDestination == null) {
        break missingId;
      }

      id = R.id.home_textViewDestinationOverline;
      AppCompatTextView homeTextViewDestinationOverline = ViewBindings.findChildViewById(rootView, id);
      if (homeTextViewDestinationOverline == null) {
        break missingId;
      }

      id = R.id.home_textViewHelp1;
      TextView homeTextViewHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextViewHelp1 == null) {
        break missingId;
      }

      id = R.id.home_textViewHelp2;
      TextView homeTextViewHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextViewHelp2 == null) {
        break missingId;
      }

      id = R.id.home_textViewHelp3;
      TextView homeTextViewHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (homeTextViewHelp3 == null) {
        break missingId;
      }

      id = R.id.home_textViewInfo;
      TextView homeTextViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeTextViewInfo == null) {
        break missingId;
      }

      id = R.id.home_viewHelp3;
      View homeViewHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (homeViewHelp3 == null) {
        break missingId;
      }

      id = R.id.officeIconff;
      ImageView officeIconff = ViewBindings.findChildViewById(rootView, id);
      if (officeIconff == null) {
        break missingId;
      }

      id = R.id.officeLabel;
      TextView officeLabel = ViewBindings.findChildViewById(rootView, id);
      if (officeLabel == null) {
        break missingId;
      }

      id = R.id.officeLabelff;
      TextView officeLabelff = ViewBindings.findChildViewById(rootView, id);
      if (officeLabelff == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the root field, which
      // therefore names the same object as bottomCardFragmentMasterLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, bottomCardFragmentMasterLayout,
          goToFeedback, goToNavigation, homeBarrier, homeImageViewDestination,
          homeImageViewFavoriteHome, homeImageViewFavoriteWork, homeLabel, homeLayoutDestination,
          homeLayoutFavoriteHome, homeLayoutFavoriteOffice, homeLayoutFavoriteOther,
          homeLayoutHelp1, homeLayoutHelp2, homeLayoutHelp3, homeRecyclerViewFavorites,
          homeTextViewDestination, homeTextViewDestinationOverline, homeTextViewHelp1,
          homeTextViewHelp2, homeTextViewHelp3, homeTextViewInfo, homeViewHelp3, officeIconff,
          officeLabel, officeLabelff);
    }
    // id holds the last id assigned before the break. For example, if goToFeedback is found but
    // goToNavigation is not, id is R.id.goToNavigation and getResourceName yields its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an unchecked exception whose message names the absent view; no partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
