/*
 * Binds the views of the RFID bike pairing child layout. inflate builds
 * fragment_rfid_bike_pairing_child and passes its root to bind, which resolves eleven child views
 * by id, two of them Guidelines, in a fixed order. The first id not found stops bind with a
 * NullPointerException naming that id. Otherwise the constructor stores the views and the root,
 * cast to ConstraintLayout. Nothing here sets text, images or listeners; these views are only
 * located and held.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

public final class FragmentRfidBikePairingChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bikeImage;

  @NonNull
  public final TextView bikeTitle;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final CardView cardBike;

  @NonNull
  public final ImageView genericRfidImageView;

  /**
   * Guidelines are invisible positioning helpers in ConstraintLayout. They are still required
   * here, so removing one from the layout makes bind throw even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView scanningBriefImageView;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the arguments without checks; only bind ensures they were all found.
   */
  public FragmentRfidBikePairingChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bikeImage, @NonNull TextView bikeTitle,
      @NonNull MaterialButton buttonContinue, @NonNull CardView cardBike,
      @NonNull ImageView genericRfidImageView, @NonNull Guideline guideline,
      @NonNull Guideline guideline40, @NonNull ImageView imageViewBack,
      @NonNull ImageView scanningBriefImageView, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bikeImage = bikeImage;
    this.bikeTitle = bikeTitle;
    this.buttonContinue = buttonContinue;
    this.cardBike = cardBike;
    this.genericRfidImageView = genericRfidImageView;
    this.guideline = guideline;
    this.guideline40 = guideline40;
    this.imageViewBack = imageViewBack;
    this.scanningBriefImageView = scanningBriefImageView;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRfidBikePairingChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params only. Attaching is done separately with
   * addView and requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentRfidBikePairingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rfid_bike_pairing_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRfidBikePairingChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bikeImage;
      ImageView bikeImage = ViewBindings.findChildViewById(rootView, id);
      if (bikeImage == null) {
        break missingId;
      }

      id = R.id.bikeTitle;
      TextView bikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bikeTitle == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.cardBike;
      CardView cardBike = ViewBindings.findChildViewById(rootView, id);
      if (cardBike == null) {
        break missingId;
      }

      // Snake-case resource ids map to camelCase fields, for example generic_rfid_image_view to
      // genericRfidImageView. Renaming the id in the layout changes the R.id constant this line
      // needs.
      id = R.id.generic_rfid_image_view;
      ImageView genericRfidImageView = ViewBindings.findChildViewById(rootView, id);
      if (genericRfidImageView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline40;
      Guideline guideline40 = ViewBindings.findChildViewById(rootView, id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.scanning_brief_image_view;
      ImageView scanningBriefImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanningBriefImageView == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentRfidBikePairingChildBinding((ConstraintLayout) rootView, bikeImage,
          bikeTitle, buttonContinue, cardBike, genericRfidImageView, guideline, guideline40,
          imageViewBack, scanningBriefImageView, textViewSubtitle, textViewTitle);
    }
    // Reached only through a break, where id holds the failing lookup's id. For example, with
    // cardBike absent, the message ends in id/cardBike.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
