/*
 * Gives typed access to the views of the sharing landing layout. It holds a PlayerView inside a
 * custom frame layout, image and text views for availability, price and speed, a thumbnail, terms
 * and title text, and a continue button. inflate builds the tree and passes its root to bind. bind
 * fetches the twelve required children by ID in a fixed order, then either builds a complete
 * instance or throws with the first absent ID. All fields are final and assigned once in the
 * constructor.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import io.quabevan.login.R;
import io.quabevan.ui.WindowInsetsFrameLayoutDispatch;

public final class FragmentAuthLandingSharingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final WindowInsetsFrameLayoutDispatch frameLayoutVideo;

  @NonNull
  public final ImageView imageViewAvailability;

  @NonNull
  public final ImageView imageViewPrice;

  @NonNull
  public final ImageView imageViewSpeed;

  @NonNull
  public final ImageView imageViewThumbnail;

  /**
   * Only the ExoPlayer view is held here, and no player is attached by this class, so the caller
   * must set one before video can play.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView textViewAvailability;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSpeed;

  @NonNull
  public final TextView textViewTerms;

  @NonNull
  public final TextView textViewTitle;

  /**
   * No lookup or validation happens here. Only bind ensures that every argument was found under
   * the same root.
   */
  public FragmentAuthLandingSharingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonContinue,
      @NonNull WindowInsetsFrameLayoutDispatch frameLayoutVideo,
      @NonNull ImageView imageViewAvailability, @NonNull ImageView imageViewPrice,
      @NonNull ImageView imageViewSpeed, @NonNull ImageView imageViewThumbnail,
      @NonNull PlayerView playerView, @NonNull TextView textViewAvailability,
      @NonNull TextView textViewPrice, @NonNull TextView textViewSpeed,
      @NonNull TextView textViewTerms, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.frameLayoutVideo = frameLayoutVideo;
    this.imageViewAvailability = imageViewAvailability;
    this.imageViewPrice = imageViewPrice;
    this.imageViewSpeed = imageViewSpeed;
    this.imageViewThumbnail = imageViewThumbnail;
    this.playerView = playerView;
    this.textViewAvailability = textViewAvailability;
    this.textViewPrice = textViewPrice;
    this.textViewSpeed = textViewSpeed;
    this.textViewTerms = textViewTerms;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthLandingSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root's XML layout parameters unresolved. Use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLandingSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent is used only to produce layout parameters that match
    // it.
    View root = inflater.inflate(R.layout.fragment_auth_landing_sharing, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthLandingSharingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block doubles as the error path. Each step writes id before its lookup, so
    // breaking out leaves id set to the first missing view, and later views are never searched.
    missingId: {
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.frameLayoutVideo;
      // findChildViewById returns the match typed to the local variable. A view with this ID but
      // of another class therefore fails here with ClassCastException, not with the missing-ID
      // error.
      WindowInsetsFrameLayoutDispatch frameLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutVideo == null) {
        break missingId;
      }

      id = R.id.imageViewAvailability;
      ImageView imageViewAvailability = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvailability == null) {
        break missingId;
      }

      id = R.id.imageViewPrice;
      ImageView imageViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrice == null) {
        break missingId;
      }

      id = R.id.imageViewSpeed;
      ImageView imageViewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSpeed == null) {
        break missingId;
      }

      id = R.id.imageViewThumbnail;
      ImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.textViewAvailability;
      TextView textViewAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailability == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewSpeed;
      TextView textViewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeed == null) {
        break missingId;
      }

      id = R.id.textViewTerms;
      TextView textViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerms == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast fails if bind is given a view that is not a CoordinatorLayout.
      return new FragmentAuthLandingSharingBinding((CoordinatorLayout) rootView, buttonContinue,
          frameLayoutVideo, imageViewAvailability, imageViewPrice, imageViewSpeed, imageViewThumbnail,
          playerView, textViewAvailability, textViewPrice, textViewSpeed, textViewTerms,
          textViewTitle);
    }
    // For example, if textViewPrice and textViewTerms are both absent, only textViewPrice is
    // named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
