/*
 * Wraps the layout_account_edit_favorite_place layout in typed fields: an app bar binding, a
 * delete control, a save button, an address text, and a label container with its edit text and
 * title. Either inflate overload inflates the layout without attaching it, adds it to the parent
 * when asked, and passes the root to bind. bind resolves the children in a fixed order, throws
 * NullPointerException naming the first ID not found, and then calls the constructor. Every field
 * is final and set once, so the binding describes a single view tree for its whole life.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.user.R;
import io.ui_components.databinding.LayoutAppBarBinding;

public final class LayoutAccountEditFavoritePlaceBinding implements ViewBinding {

  /**
   * The layout's top view, taken from the view passed to bind and cast to ConstraintLayout.
   * getRoot returns it.
   */
  public final ConstraintLayout root;

  @NonNull
  public final LayoutAppBarBinding appbar;

  /**
   * Typed as AppCompatTextView, not as a button class, so clicks on it go through the plain View
   * listener methods.
   */
  @NonNull
  public final AppCompatTextView deleteFavoritePlaceButton;

  @NonNull
  public final MaterialButton editFavPlaceSaveButton;

  /**
   * Text view for the address. It sits outside the label container in this binding and is looked
   * up on its own.
   */
  @NonNull
  public final AppCompatTextView editFavoritePlaceAddress;

  /**
   * Container for the label input, exposed apart from the edit text and title it holds. Each of
   * the three comes from its own lookup.
   */
  @NonNull
  public final ConstraintLayout editFavoritePlaceLabelContainer;

  @NonNull
  public final AppCompatEditText editFavoritePlaceLabelEditText;

  @NonNull
  public final AppCompatTextView editFavoritePlaceLabelTitle;

  /**
   * Keeps the passed references unchecked. bind is what ensures that all seven are non-null.
   */
  public LayoutAccountEditFavoritePlaceBinding(final ConstraintLayout root,
      final LayoutAppBarBinding appbar, final AppCompatTextView deleteFavoritePlaceButton,
      final MaterialButton editFavPlaceSaveButton,
      final AppCompatTextView editFavoritePlaceAddress,
      final ConstraintLayout editFavoritePlaceLabelContainer,
      final AppCompatEditText editFavoritePlaceLabelEditText,
      final AppCompatTextView editFavoritePlaceLabelTitle) {
    this.root = root;
    this.appbar = appbar;
    this.deleteFavoritePlaceButton = deleteFavoritePlaceButton;
    this.editFavPlaceSaveButton = editFavPlaceSaveButton;
    this.editFavoritePlaceAddress = editFavoritePlaceAddress;
    this.editFavoritePlaceLabelContainer = editFavoritePlaceLabelContainer;
    this.editFavoritePlaceLabelEditText = editFavoritePlaceLabelEditText;
    this.editFavoritePlaceLabelTitle = editFavoritePlaceLabelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutAccountEditFavoritePlaceBinding bind(@NonNull final View view) {
    // i is reassigned before each lookup so that the message names the ID that just failed.
    // findChildViewById looks only below view, never at view itself, and returns null on no match.
    int i = R.id.appbar;
    final View id = ViewBindings.findChildViewById(view, i);
    if (id == null) {
      // getResourceName turns the int ID into package:id/name text; for example, a missing app bar
      // yields a message ending in :id/appbar.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The app bar is resolved here as a plain View, and its children are left to its own binding's
    // bind.
    final LayoutAppBarBinding appbar = LayoutAppBarBinding.bind(id);
    i = R.id.deleteFavoritePlaceButton;
    // Assigning the generic result to a typed local means a view of the wrong class under this ID
    // throws ClassCastException rather than returning null.
    final AppCompatTextView deleteFavoritePlaceButton = ViewBindings.findChildViewById(view, i);
    if (deleteFavoritePlaceButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editFavPlaceSaveButton;
    final MaterialButton editFavPlaceSaveButton = ViewBindings.findChildViewById(view, i);
    if (editFavPlaceSaveButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editFavoritePlaceAddress;
    final AppCompatTextView editFavoritePlaceAddress = ViewBindings.findChildViewById(view, i);
    if (editFavoritePlaceAddress == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editFavoritePlaceLabelContainer;
    final ConstraintLayout editFavoritePlaceLabelContainer = ViewBindings.findChildViewById(view, i);
    if (editFavoritePlaceLabelContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editFavoritePlaceLabelEditText;
    final AppCompatEditText editFavoritePlaceLabelEditText = ViewBindings.findChildViewById(view, i);
    if (editFavoritePlaceLabelEditText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editFavoritePlaceLabelTitle;
    final AppCompatTextView editFavoritePlaceLabelTitle = ViewBindings.findChildViewById(view, i);
    if (editFavoritePlaceLabelTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The cast needs a ConstraintLayout at the top of the layout; any other top element throws
    // ClassCastException here.
    return new LayoutAccountEditFavoritePlaceBinding((ConstraintLayout) view, appbar,
        deleteFavoritePlaceButton, editFavPlaceSaveButton, editFavoritePlaceAddress,
        editFavoritePlaceLabelContainer, editFavoritePlaceLabelEditText,
        editFavoritePlaceLabelTitle);
  }

  @NonNull
  public static LayoutAccountEditFavoritePlaceBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountEditFavoritePlaceBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent. The
    // parent is passed only for its layout params.
    final View inflate =
        inflater.inflate(R.layout.layout_account_edit_favorite_place, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(inflate);
    }
    // Binding happens after attachment, so a missing child throws with the root already added to
    // the parent.
    return bind(inflate);
  }
}
