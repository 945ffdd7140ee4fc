/*
 * Binds the include_navigation_thumbnail layout, whose root is a MaterialCardView. inflate creates
 * the tree and passes the root to bind. bind looks up eight required children by id in a fixed
 * order inside a labeled block. The first lookup that returns null breaks out, and the exception
 * names that id, so a binding is constructed only when every child was found with the expected
 * type.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.quabevan.zoov.R;

public final class IncludeNavigationThumbnailBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView mapThumbnail;

  /**
   * A ConstraintLayout Group sets visibility on the views it references. Changing this field's
   * visibility therefore shows or hides those views together, and pauseThumbnailGroup works the
   * same way.
   */
  @NonNull
  public final Group navigatingThumbnailGroup;

  @NonNull
  public final Group pauseThumbnailGroup;

  @NonNull
  public final TextView pausedLabelThumbnail;

  @NonNull
  public final TextView speedThumbnail;

  /**
   * This is a nested ConstraintLayout found by id beneath the root, separate from the
   * MaterialCardView root itself.
   */
  @NonNull
  public final ConstraintLayout speedThumbnailLayout;

  @NonNull
  public final ImageView speedThumbnailPause;

  @NonNull
  public final TextView speedUnitThumbnail;

  public IncludeNavigationThumbnailBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView mapThumbnail, @NonNull Group navigatingThumbnailGroup,
      @NonNull Group pauseThumbnailGroup, @NonNull TextView pausedLabelThumbnail,
      @NonNull TextView speedThumbnail, @NonNull ConstraintLayout speedThumbnailLayout,
      @NonNull ImageView speedThumbnailPause, @NonNull TextView speedUnitThumbnail) {
    this.rootView = rootView;
    this.mapThumbnail = mapThumbnail;
    this.navigatingThumbnailGroup = navigatingThumbnailGroup;
    this.pauseThumbnailGroup = pauseThumbnailGroup;
    this.pausedLabelThumbnail = pausedLabelThumbnail;
    this.speedThumbnail = speedThumbnail;
    this.speedThumbnailLayout = speedThumbnailLayout;
    this.speedThumbnailPause = speedThumbnailPause;
    this.speedUnitThumbnail = speedUnitThumbnail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavigationThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavigationThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. The root is attached below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_navigation_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavigationThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null lookup ends the walk. For example, if speedThumbnail and speedUnitThumbnail
    // are both absent, only speedThumbnail is reported, because it comes earlier.
    missingId: {
      id = R.id.mapThumbnail;
      // Returns null when no view has this id. Assigning to ImageView casts the result, so a
      // different view type under the id throws ClassCastException.
      ImageView mapThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mapThumbnail == null) {
        break missingId;
      }

      id = R.id.navigatingThumbnailGroup;
      // The result must be a Group, or the assignment throws. A Group is a helper view that draws
      // nothing itself.
      Group navigatingThumbnailGroup = ViewBindings.findChildViewById(rootView, id);
      if (navigatingThumbnailGroup == null) {
        break missingId;
      }

      id = R.id.pauseThumbnailGroup;
      Group pauseThumbnailGroup = ViewBindings.findChildViewById(rootView, id);
      if (pauseThumbnailGroup == null) {
        break missingId;
      }

      id = R.id.pausedLabelThumbnail;
      TextView pausedLabelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (pausedLabelThumbnail == null) {
        break missingId;
      }

      id = R.id.speedThumbnail;
      TextView speedThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (speedThumbnail == null) {
        break missingId;
      }

      id = R.id.speedThumbnailLayout;
      // A ConstraintLayout is expected here, so a plain FrameLayout or other view under this id
      // would fail the cast.
      ConstraintLayout speedThumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedThumbnailLayout == null) {
        break missingId;
      }

      id = R.id.speedThumbnailPause;
      ImageView speedThumbnailPause = ViewBindings.findChildViewById(rootView, id);
      if (speedThumbnailPause == null) {
        break missingId;
      }

      id = R.id.speedUnitThumbnail;
      TextView speedUnitThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitThumbnail == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root cast needs the layout's top view
      // to be a MaterialCardView.
      return new IncludeNavigationThumbnailBinding((MaterialCardView) rootView, mapThumbnail,
          navigatingThumbnailGroup, pauseThumbnailGroup, pausedLabelThumbnail, speedThumbnail,
          speedThumbnailLayout, speedThumbnailPause, speedUnitThumbnail);
    }
    // Runs only after a break, because the success path returns from inside the block. id holds
    // the id that failed, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
