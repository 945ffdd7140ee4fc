/*
 * Binds the layout_app_bar_progress layout, whose root is an AppBarLayout, to typed fields: the
 * step progress bar, the step text and the nested toolbar, bound through LayoutToolbarBinding. The
 * inflate methods inflate the layout and pass its root to bind, which looks each required child up
 * by id and builds the binding, or throws a NullPointerException naming the first id not found.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.quabevan.login.R;
import io.ui_components.databinding.LayoutToolbarBinding;

public final class LayoutAppBarProgressBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar progressBarStep;

  @NonNull
  public final TextView textViewStep;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  public LayoutAppBarProgressBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ProgressBar progressBarStep,
      @NonNull TextView textViewStep, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.progressBarStep = progressBarStep;
    this.textViewStep = textViewStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand, so bind gets the layout's own
    // root; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_app_bar_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBarProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so breaking out of this block leaves id on the
    // missing view, reported below by resource name.
    missingId: {
      // A root that is not an AppBarLayout fails this cast with ClassCastException, not the
      // missing-id error.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.progressBarStep;
      ProgressBar progressBarStep = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStep == null) {
        break missingId;
      }

      id = R.id.textViewStep;
      TextView textViewStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // appbar and rootView are the same view object.
      return new LayoutAppBarProgressBinding((AppBarLayout) rootView, appbar, progressBarStep,
          textViewStep, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
