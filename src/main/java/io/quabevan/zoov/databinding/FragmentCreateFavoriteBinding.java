/*
 * Binds the fragment_create_favorite layout. Its CoordinatorLayout root holds an app bar include,
 * two action buttons, a labelled text input, a frame holding a selected-address include, a loader
 * frame and a label text. bind walks the children in field order, wrapping the two includes in
 * LayoutAppBarBinding and LayoutAdapterPlaces2Binding so their own children are checked as well.
 * The outcome is either a binding with all ten fields set or a NullPointerException naming the
 * first ID not found. Both inflate overloads reach it through bind.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quabevan.zoov.R;

public final class FragmentCreateFavoriteBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final MaterialButton buttonJustSet;

  @NonNull
  public final MaterialButton buttonSetAndGo;

  @NonNull
  public final TextInputEditText editTextFavoriteLabel;

  @NonNull
  public final FrameLayout frameLayoutSelectedAddress;

  @NonNull
  public final LayoutAdapterPlaces2Binding includeSelectedAddress;

  @NonNull
  public final FrameLayout layoutLoader;

  @NonNull
  public final TextInputLayout textInputLayoutFavoriteLabel;

  @NonNull
  public final TextView textViewFavoriteLabel;

  public FragmentCreateFavoriteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarBinding appbar, @NonNull MaterialButton buttonJustSet,
      @NonNull MaterialButton buttonSetAndGo, @NonNull TextInputEditText editTextFavoriteLabel,
      @NonNull FrameLayout frameLayoutSelectedAddress,
      @NonNull LayoutAdapterPlaces2Binding includeSelectedAddress,
      @NonNull FrameLayout layoutLoader, @NonNull TextInputLayout textInputLayoutFavoriteLabel,
      @NonNull TextView textViewFavoriteLabel) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonJustSet = buttonJustSet;
    this.buttonSetAndGo = buttonSetAndGo;
    this.editTextFavoriteLabel = editTextFavoriteLabel;
    this.frameLayoutSelectedAddress = frameLayoutSelectedAddress;
    this.includeSelectedAddress = includeSelectedAddress;
    this.layoutLoader = layoutLoader;
    this.textInputLayoutFavoriteLabel = textInputLayoutFavoriteLabel;
    this.textViewFavoriteLabel = textViewFavoriteLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while attaching is left to the addView step. That
    // step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateFavoriteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id on the child that failed. With appbar absent, for example, the very first
    // check breaks and no other lookup runs.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar include is bound before any button lookup, so a child missing inside it is
      // reported from the nested bind ahead of every later ID here.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.buttonJustSet;
      MaterialButton buttonJustSet = ViewBindings.findChildViewById(rootView, id);
      if (buttonJustSet == null) {
        break missingId;
      }

      id = R.id.buttonSetAndGo;
      MaterialButton buttonSetAndGo = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetAndGo == null) {
        break missingId;
      }

      id = R.id.editTextFavoriteLabel;
      // The edit text and its TextInputLayout are looked up separately by ID, and neither is
      // derived from the other.
      TextInputEditText editTextFavoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextFavoriteLabel == null) {
        break missingId;
      }

      id = R.id.frameLayoutSelectedAddress;
      FrameLayout frameLayoutSelectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSelectedAddress == null) {
        break missingId;
      }

      id = R.id.includeSelectedAddress;
      // This include is searched from the root, not from frameLayoutSelectedAddress, so it is
      // found wherever it sits below the root.
      View includeSelectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (includeSelectedAddress == null) {
        break missingId;
      }
      // The nested bind can throw for the include's own children before layoutLoader and the label
      // views are checked.
      LayoutAdapterPlaces2Binding binding_includeSelectedAddress = LayoutAdapterPlaces2Binding.bind(includeSelectedAddress);

      id = R.id.layoutLoader;
      FrameLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      id = R.id.textInputLayoutFavoriteLabel;
      TextInputLayout textInputLayoutFavoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFavoriteLabel == null) {
        break missingId;
      }

      id = R.id.textViewFavoriteLabel;
      TextView textViewFavoriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, even though
      // every child was found.
      return new FragmentCreateFavoriteBinding((CoordinatorLayout) rootView, binding_appbar,
          buttonJustSet, buttonSetAndGo, editTextFavoriteLabel, frameLayoutSelectedAddress,
          binding_includeSelectedAddress, layoutLoader, textInputLayoutFavoriteLabel,
          textViewFavoriteLabel);
    }
    // The numeric id is mapped back to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
