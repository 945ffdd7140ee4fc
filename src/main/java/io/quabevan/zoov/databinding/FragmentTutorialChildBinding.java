/*
 * Holds typed references to the views of the fragment_tutorial_child layout, so callers reach them
 * as fields instead of repeating id lookups. The inflate overloads build that layout and hand its
 * root to bind. bind looks up each required child by id. It throws a NullPointerException naming
 * the first id it cannot find; otherwise it builds the instance through the constructor. All
 * fields are final and set once, so a binding shows the view tree as it was when bind ran, and
 * getRoot returns the same root that bind received.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

/**
 * Instances come from inflate or bind; the constructor itself does no lookups and no checks.
 */
public final class FragmentTutorialChildBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts it to ConstraintLayout, so the layout root must be of
   * that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewSubtitle2;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the given views exactly as passed; only bind checks that they exist, so views built by
   * hand are not checked against rootView.
   */
  public FragmentTutorialChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView icon, @NonNull LinearLayout ll,
      @NonNull LottieAnimationView lottie, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewSubtitle2, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.icon = icon;
    this.ll = ll;
    this.lottie = lottie;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewSubtitle2 = textViewSubtitle2;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the inflater from attaching it, and attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_tutorial_child, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialChildBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup fails and the block is left, id still names
    // the missing view.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path;
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle2;
      TextView textViewSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all lookups pass.
      return new FragmentTutorialChildBinding((ConstraintLayout) rootView, buttonContinue,
          guideline, guideline2, icon, ll, lottie, textViewSubtitle, textViewSubtitle2,
          textViewTitle);
    }
    // Example: if icon is absent, the three earlier lookups succeed and id is R.id.icon at the
    // break, so the message ends with that id's resource name, of the form package:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
