/*
 * Inflates or wraps the splash loading layout and holds its root ConstraintLayout plus five
 * required child views in final fields. Both inflate overloads end in bind, which also serves a
 * view tree that already exists. bind looks the children up one by one and stops at the first
 * absent id with a NullPointerException naming it, so an instance returned by inflate or bind has
 * every field set.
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

public final class FragmentSplashLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView appLogo;

  @NonNull
  public final Guideline loaderGuideline;

  @NonNull
  public final Guideline logoGuideline;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView textView4;

  public FragmentSplashLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView appLogo, @NonNull Guideline loaderGuideline,
      @NonNull Guideline logoGuideline, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.loaderGuideline = loaderGuideline;
    this.logoGuideline = logoGuideline;
    this.lottieAnimationView = lottieAnimationView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes from the XML are dropped; prefer the three-argument form when the
    // eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root rather
    // than parent; the addView below does the attaching. attachToParent true with a null parent
    // fails at that addView.
    View root = inflater.inflate(R.layout.fragment_splash_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id that was not
    // found; with several views missing, only the first in this order is reported.
    missingId: {
      id = R.id.app_logo;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException instead of reaching the missing-id path.
      LottieAnimationView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.loaderGuideline;
      Guideline loaderGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loaderGuideline == null) {
        break missingId;
      }

      id = R.id.logoGuideline;
      Guideline logoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (logoGuideline == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout; a different root type
      // throws ClassCastException here, after all five lookups have passed.
      return new FragmentSplashLoadingBinding((ConstraintLayout) rootView, appLogo, loaderGuideline,
          logoGuideline, lottieAnimationView, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
