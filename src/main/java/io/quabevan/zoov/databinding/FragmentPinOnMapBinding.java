/*
 * Binds the pin-on-map layout, whose root is a WindowInsetsConstraintLayout, into fields for the
 * background, confirm and close controls, the pin image, an included bottom card layout, a card
 * container and an info text. bind walks the required ids in a fixed order and wraps the include
 * in its own binding. It takes the main layout from the root itself and only then calls the
 * constructor. A child that is not found ends bind with a NullPointerException that names the
 * first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.quabevan.ui.WindowInsetsConstraintLayout;
import io.quabevan.zoov.R;

public final class FragmentPinOnMapBinding implements ViewBinding {
  @NonNull
  public final WindowInsetsConstraintLayout rootView;

  @NonNull
  public final View pinOnMapBackground;

  @NonNull
  public final MaterialButton pinOnMapButtonOk;

  @NonNull
  public final FloatingActionButton pinOnMapFabClose;

  @NonNull
  public final View pinOnMapGhostClose;

  @NonNull
  public final ImageView pinOnMapImageViewPin;

  /**
   * The included bottom card layout, exposed through its own binding rather than as a bare View.
   */
  @NonNull
  public final LayoutBottomMapCardViewOldBinding pinOnMapInclude;

  @NonNull
  public final ConstraintLayout pinOnMapLayoutCard;

  /**
   * Taken from the root cast in bind and never looked up by id, so it equals rootView.
   */
  @NonNull
  public final WindowInsetsConstraintLayout pinOnMapLayoutMain;

  @NonNull
  public final TextView pinOnMapTextViewInfo;

  /**
   * Assigns each reference without checks; bind is what guarantees they were all found.
   */
  public FragmentPinOnMapBinding(@NonNull WindowInsetsConstraintLayout rootView,
      @NonNull View pinOnMapBackground, @NonNull MaterialButton pinOnMapButtonOk,
      @NonNull FloatingActionButton pinOnMapFabClose, @NonNull View pinOnMapGhostClose,
      @NonNull ImageView pinOnMapImageViewPin, @NonNull LayoutBottomMapCardViewOldBinding pinOnMapInclude,
      @NonNull ConstraintLayout pinOnMapLayoutCard,
      @NonNull WindowInsetsConstraintLayout pinOnMapLayoutMain,
      @NonNull TextView pinOnMapTextViewInfo) {
    this.rootView = rootView;
    this.pinOnMapBackground = pinOnMapBackground;
    this.pinOnMapButtonOk = pinOnMapButtonOk;
    this.pinOnMapFabClose = pinOnMapFabClose;
    this.pinOnMapGhostClose = pinOnMapGhostClose;
    this.pinOnMapImageViewPin = pinOnMapImageViewPin;
    this.pinOnMapInclude = pinOnMapInclude;
    this.pinOnMapLayoutCard = pinOnMapLayoutCard;
    this.pinOnMapLayoutMain = pinOnMapLayoutMain;
    this.pinOnMapTextViewInfo = pinOnMapTextViewInfo;
  }

  @Override
  @NonNull
  public WindowInsetsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout parameters while attaching is left to the code
    // below.
    View root = inflater.inflate(R.layout.fragment_pin_on_map, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinOnMapBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the id just tried, so the throw
    // below names that view. For example, a missing pin_on_map_buttonOk is reported even though
    // pin_on_map_background was found.
    missingId: {
      id = R.id.pin_on_map_background;
      View pinOnMapBackground = ViewBindings.findChildViewById(rootView, id);
      if (pinOnMapBackground == null) {
        break missingId;
      }

      id = R.id.pin_on_map_buttonOk;
      MaterialButton pinOnMapButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (pinOnMapButtonOk == null) {
        break missingId;
      }

      id = R.id.pin_on_map_fabClose;
      FloatingActionButton pinOnMapFabClose = ViewBindings.findChildViewById(rootView, id);
      if (pinOnMapFabClose == null) {
        break missingId;
      }

      id = R.id.pin_on_map_ghostClose;
      View pinOnMapGhostClose = ViewBindings.findChildViewById(rootView, id);
      if (pinOnMapGhostClose == null) {
        break missingId;
      }

      id = R.id.pin_on_map_imageViewPin;
      ImageView pinOnMapImageViewPin = ViewBindings.findChildViewById(rootView, id);
      if (pinOnMapImageViewPin == null) {
        break missingId;
      }

      id = R.id.pin_on_map_include;
      View pinOnMapInclude = ViewBindings.findChildViewById(rootView, id);
      if (pinOnMapInclude == null) {
        break missingId;
      }
      // The include is bound only after its root passed the null check.
      LayoutBottomMapCardViewOldBinding binding_pinOnMapInclude = LayoutBottomMapCardViewOldBinding.bind(pinOnMapInclude);

      id = R.id.pin_on_map_layoutCard;
      ConstraintLayout pinOnMapLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (pinOnMapLayoutCard == null) {
        break missingId;
      }

      // This cast sits between two lookups, so it runs only if pin_on_map_layoutCard was found; a
      // root of another type throws ClassCastException here.
      WindowInsetsConstraintLayout pinOnMapLayoutMain = (WindowInsetsConstraintLayout) rootView;

      id = R.id.pin_on_map_textViewInfo;
      TextView pinOnMapTextViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (pinOnMapTextViewInfo == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, and both casts yield the same
      // object.
      return new FragmentPinOnMapBinding((WindowInsetsConstraintLayout) rootView, pinOnMapBackground,
          pinOnMapButtonOk, pinOnMapFabClose, pinOnMapGhostClose, pinOnMapImageViewPin,
          binding_pinOnMapInclude, pinOnMapLayoutCard, pinOnMapLayoutMain, pinOnMapTextViewInfo);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
