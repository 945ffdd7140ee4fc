/*
 * Wraps the nav_header_main layout, a WindowInsetsConstraintLayout root whose fourteen children
 * show a name, an identifier, mileage and saved CO2 figures with units, wallet and gratification
 * point texts, and several images and containers. The inflate methods create the tree and pass it
 * to bind, which resolves each child by id in the order the fields are declared and throws on the
 * first one missing. The constructor therefore receives only non-null views. Callers then read and
 * fill these fields directly, and the class keeps no other state.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.ui.WindowInsetsConstraintLayout;
import io.quabevan.zoov.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  public final WindowInsetsConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView drawerImageViewBackground;

  @NonNull
  public final TextView gratificationPointsTextView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewSavedCo2;

  @NonNull
  public final TextView textViewIdentifier;

  @NonNull
  public final TextView textViewMileageUnit;

  @NonNull
  public final TextView textViewMileageValue;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSavedCo2Unit;

  @NonNull
  public final TextView textViewSavedCo2Value;

  /**
   * Typed as a plain View, so code that needs more than View methods must cast it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView walletTextView;

  /**
   * Stores the given references as they are; no lookup or check happens here, so only bind
   * guarantees that the views come from one consistent tree.
   */
  public NavHeaderMainBinding(@NonNull WindowInsetsConstraintLayout rootView,
      @NonNull ConstraintLayout centerLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView drawerImageViewBackground, @NonNull TextView gratificationPointsTextView,
      @NonNull ImageView imageView3, @NonNull ImageView imageViewSavedCo2,
      @NonNull TextView textViewIdentifier, @NonNull TextView textViewMileageUnit,
      @NonNull TextView textViewMileageValue, @NonNull TextView textViewName,
      @NonNull TextView textViewSavedCo2Unit, @NonNull TextView textViewSavedCo2Value,
      @NonNull View view, @NonNull TextView walletTextView) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.constraintLayout = constraintLayout;
    this.drawerImageViewBackground = drawerImageViewBackground;
    this.gratificationPointsTextView = gratificationPointsTextView;
    this.imageView3 = imageView3;
    this.imageViewSavedCo2 = imageViewSavedCo2;
    this.textViewIdentifier = textViewIdentifier;
    this.textViewMileageUnit = textViewMileageUnit;
    this.textViewMileageValue = textViewMileageValue;
    this.textViewName = textViewName;
    this.textViewSavedCo2Unit = textViewSavedCo2Unit;
    this.textViewSavedCo2Value = textViewSavedCo2Value;
    this.view = view;
    this.walletTextView = walletTextView;
  }

  @Override
  @NonNull
  public WindowInsetsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the root is attached only afterwards
    // and only on request, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step assigns id before the search, so a null result leaves id naming the view that
      // was not found; later ids are then never looked up.
      id = R.id.center_layout;
      ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.drawerImageViewBackground;
      ImageView drawerImageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (drawerImageViewBackground == null) {
        break missingId;
      }

      id = R.id.gratification_points_text_view;
      TextView gratificationPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (gratificationPointsTextView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageViewSavedCo2;
      ImageView imageViewSavedCo2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSavedCo2 == null) {
        break missingId;
      }

      id = R.id.textViewIdentifier;
      TextView textViewIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdentifier == null) {
        break missingId;
      }

      id = R.id.textViewMileageUnit;
      TextView textViewMileageUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewMileageUnit == null) {
        break missingId;
      }

      id = R.id.textViewMileageValue;
      TextView textViewMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewMileageValue == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSavedCo2Unit;
      TextView textViewSavedCo2Unit = ViewBindings.findChildViewById(rootView, id);
      if (textViewSavedCo2Unit == null) {
        break missingId;
      }

      id = R.id.textViewSavedCo2Value;
      TextView textViewSavedCo2Value = ViewBindings.findChildViewById(rootView, id);
      if (textViewSavedCo2Value == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying this id is accepted.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This is the last lookup, so it runs only once every earlier child has been found.
      id = R.id.wallet_text_view;
      TextView walletTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTextView == null) {
        break missingId;
      }

      // The root must itself be a WindowInsetsConstraintLayout; any other root class fails at this
      // cast with ClassCastException instead of the missing-view message.
      return new NavHeaderMainBinding((WindowInsetsConstraintLayout) rootView, centerLayout,
          constraintLayout, drawerImageViewBackground, gratificationPointsTextView, imageView3,
          imageViewSavedCo2, textViewIdentifier, textViewMileageUnit, textViewMileageValue,
          textViewName, textViewSavedCo2Unit, textViewSavedCo2Value, view, walletTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // textViewName and walletTextView are both absent, the message names only textViewName because
    // it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
