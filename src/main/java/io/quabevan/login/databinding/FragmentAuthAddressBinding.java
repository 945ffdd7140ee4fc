/*
 * Ties the address step's layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up each required child by id. bind then returns one binding holding all of
 * them, or throws naming the first one missing. The app bar is kept as its own nested binding, so
 * its children are checked as part of this bind. getRoot returns the CoordinatorLayout for a
 * fragment to hand back from onCreateView.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.login.R;

/**
 * Binds fragment_auth_address: the app bar with the flow's progress, the address autocomplete
 * field, the confirm button and the loader.
 */
public final class FragmentAuthAddressBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a view, so bind fails here both when the appbar include is
   * missing and when LayoutAppBarProgressBinding.bind rejects it.
   */
  @NonNull
  public final LayoutAppBarProgressBinding appbar;

  @NonNull
  public final AutoCompleteTextView authAddressAutoCompleteTextView;

  @NonNull
  public final MaterialButton authButton;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final FrameLayout layoutLoader;

  public FragmentAuthAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarProgressBinding appbar,
      @NonNull AutoCompleteTextView authAddressAutoCompleteTextView,
      @NonNull MaterialButton authButton, @NonNull NestedScrollView content,
      @NonNull FrameLayout layoutLoader) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authAddressAutoCompleteTextView = authAddressAutoCompleteTextView;
    this.authButton = authButton;
    this.content = content;
    this.layoutLoader = layoutLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view. Checks run
    // in alphabetical order of id name (appbar, authAddressAutoCompleteTextView, authButton,
    // content, layoutLoader), and only the first missing one is reported.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppBarProgressBinding binding_appbar = LayoutAppBarProgressBinding.bind(appbar);

      id = R.id.authAddressAutoCompleteTextView;
      AutoCompleteTextView authAddressAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (authAddressAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.authButton;
      MaterialButton authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      FrameLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a CoordinatorLayout throws
      // ClassCastException here, after every child was found.
      return new FragmentAuthAddressBinding((CoordinatorLayout) rootView, binding_appbar,
          authAddressAutoCompleteTextView, authButton, content, layoutLoader);
    }
    // getResourceName gives the full package:id/name string, so the message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
