/*
 * Binds the start-and-end layout, holding its ConstraintLayout root with a guideline, two Lottie
 * animation views and two text views. inflate builds the tree from fragment_start_and_end and
 * hands it to bind, which resolves each child by id in a fixed order and builds the instance only
 * when all five are found. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.quabevan.zoov.R;

public final class FragmentStartAndEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final LottieAnimationView preferredBikeStarted;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public FragmentStartAndEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull LottieAnimationView loader,
      @NonNull LottieAnimationView preferredBikeStarted, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.loader = loader;
    this.preferredBikeStarted = preferredBikeStarted;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartAndEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: nothing is added to any parent, and the root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartAndEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so the call returns the layout root, which bind
    // needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_start_and_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartAndEndBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block with id still set to the id just tried,
    // which the code after the block turns into its error message.
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.preferredBikeStarted;
      LottieAnimationView preferredBikeStarted = ViewBindings.findChildViewById(rootView, id);
      if (preferredBikeStarted == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      // A view found under this id but not a TextView throws ClassCastException at this assignment
      // rather than taking the missing-id path.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentStartAndEndBinding((ConstraintLayout) rootView, guideLine, loader,
          preferredBikeStarted, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
