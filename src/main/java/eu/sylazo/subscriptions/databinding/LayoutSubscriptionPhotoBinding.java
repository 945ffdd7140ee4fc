/*
 * Binds layout_subscription_photo, a MaterialCardView root holding an image, a placeholder image,
 * an inner card, a status badge and a title. inflate builds the tree and passes it to bind, which
 * finds each child by id in turn and throws naming the first one that is missing. The proofCard
 * field needs no lookup: bind fills it with the root object itself, so proofCard and getRoot()
 * refer to the same view.
 */
package eu.sylazo.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import eu.sylazo.subscriptions.R;

public final class LayoutSubscriptionPhotoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView imagesListImageView;

  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final MaterialCardView proofCard;

  @NonNull
  public final MaterialCardView subStatusBack;

  @NonNull
  public final TextView subStatusText;

  @NonNull
  public final TextView title;

  public LayoutSubscriptionPhotoBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imagesListImageView, @NonNull MaterialCardView materialCard,
      @NonNull ImageView placeholder, @NonNull MaterialCardView proofCard,
      @NonNull MaterialCardView subStatusBack, @NonNull TextView subStatusText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imagesListImageView = imagesListImageView;
    this.materialCard = materialCard;
    this.placeholder = placeholder;
    this.proofCard = proofCard;
    this.subStatusBack = subStatusBack;
    this.subStatusText = subStatusText;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps root as the inflated card rather than
    // parent, which bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_subscription_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is images_list_imageView, while the field uses the camel-case form
      // imagesListImageView.
      id = R.id.images_list_imageView;
      ImageView imagesListImageView = ViewBindings.findChildViewById(rootView, id);
      if (imagesListImageView == null) {
        break missingId;
      }

      id = R.id.materialCard;
      MaterialCardView materialCard = ViewBindings.findChildViewById(rootView, id);
      if (materialCard == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The proof card is the root view itself
      MaterialCardView proofCard = (MaterialCardView) rootView;

      // The proofCard cast just above runs before subStatusBack, subStatusText and title are
      // searched. A root that is not a MaterialCardView therefore fails there with
      // ClassCastException, even when one of those later views is missing.
      id = R.id.subStatusBack;
      MaterialCardView subStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (subStatusBack == null) {
        break missingId;
      }

      id = R.id.subStatusText;
      TextView subStatusText = ViewBindings.findChildViewById(rootView, id);
      if (subStatusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as proofCard, so both fields hold one
      // object.
      return new LayoutSubscriptionPhotoBinding((MaterialCardView) rootView, imagesListImageView,
          materialCard, placeholder, proofCard, subStatusBack, subStatusText, title);
    }
    // Reached only through a break, so id is one of the six looked-up ids and never refers to
    // proofCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
