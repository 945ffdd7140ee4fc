/*
 * Binds the views of the dialog_fragment_tutorial layout: a ConstraintLayout root, four TextViews
 * (body, referral body, skip, title) and a Button to start. Both inflate overloads inflate the
 * layout and pass its root to bind. bind checks each ID in a fixed order and throws a
 * NullPointerException carrying the resource name of the first absent view.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class DialogFragmentTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tutorialBody;

  @NonNull
  public final TextView tutorialBodyReferral;

  /**
   * Typed as a TextView, not a Button, so click handling goes through View methods.
   */
  @NonNull
  public final TextView tutorialSkip;

  /**
   * The one field typed Button, so the lookup fails with ClassCastException if another view type
   * carries this ID.
   */
  @NonNull
  public final Button tutorialStart;

  @NonNull
  public final TextView tutorialTitle;

  public DialogFragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tutorialBody, @NonNull TextView tutorialBodyReferral,
      @NonNull TextView tutorialSkip, @NonNull Button tutorialStart,
      @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.tutorialBody = tutorialBody;
    this.tutorialBodyReferral = tutorialBodyReferral;
    this.tutorialSkip = tutorialSkip;
    this.tutorialStart = tutorialStart;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout parameters from parent but returns the layout root;
    // attaching is done by hand afterward. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out reports the first view not found. For
    // example, if tutorial_body_referral is missing, the message names it and tutorial_skip onward
    // is not checked.
    missingId: {
      id = R.id.tutorial_body;
      TextView tutorialBody = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBody == null) {
        break missingId;
      }

      id = R.id.tutorial_body_referral;
      TextView tutorialBodyReferral = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBodyReferral == null) {
        break missingId;
      }

      id = R.id.tutorial_skip;
      TextView tutorialSkip = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSkip == null) {
        break missingId;
      }

      id = R.id.tutorial_start;
      Button tutorialStart = ViewBindings.findChildViewById(rootView, id);
      if (tutorialStart == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentTutorialBinding((ConstraintLayout) rootView, tutorialBody,
          tutorialBodyReferral, tutorialSkip, tutorialStart, tutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
