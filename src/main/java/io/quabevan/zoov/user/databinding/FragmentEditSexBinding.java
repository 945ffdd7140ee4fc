/*
 * Wraps the fragment_edit_sex layout in typed final fields so callers reach its views without
 * repeated lookups. Either inflate overload inflates the layout detached, optionally adds it to a
 * parent, then passes the root to bind. bind resolves each required child by ID, builds a nested
 * binding for the included app bar, and calls the constructor. bind throws on the first child it
 * cannot find, so a binding it returns has every field pointing into one view tree. The class
 * holds only these references and keeps no other state.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.user.R;
import io.ui_components.databinding.LayoutAppBarBinding;

public final class FragmentEditSexBinding implements ViewBinding {

  /**
   * Top view of the layout, taken from the view given to bind and cast to ConstraintLayout. It is
   * also the view that inflate adds to a parent.
   */
  public final ConstraintLayout root;

  /**
   * Nested binding rather than a single view: bind finds the view under R.id.appbar and hands it
   * to LayoutAppBarBinding.bind.
   */
  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final ConstraintLayout editSexContainer;

  /**
   * Each of the three choice rows (female, male, undefined) is exposed as a container and its
   * icon. These come from two separate lookups, and neither is derived from the other.
   */
  @NonNull
  public final ConstraintLayout editSexFemaleButtonContainer;

  @NonNull
  public final AppCompatImageView editSexFemaleButtonIcon;

  @NonNull
  public final ConstraintLayout editSexMaleButtonContainer;

  @NonNull
  public final AppCompatImageView editSexMaleButtonIcon;

  @NonNull
  public final MaterialButton editSexSaveButton;

  @NonNull
  public final AppCompatTextView editSexTextView;

  @NonNull
  public final ConstraintLayout editSexUndefinedButtonContainer;

  @NonNull
  public final AppCompatImageView editSexUndefinedButtonIcon;

  public FragmentEditSexBinding(final ConstraintLayout root, final LayoutAppBarBinding appbar,
      final ConstraintLayout editSexContainer,
      final ConstraintLayout editSexFemaleButtonContainer,
      final AppCompatImageView editSexFemaleButtonIcon,
      final ConstraintLayout editSexMaleButtonContainer,
      final AppCompatImageView editSexMaleButtonIcon, final MaterialButton editSexSaveButton,
      final AppCompatTextView editSexTextView,
      final ConstraintLayout editSexUndefinedButtonContainer,
      final AppCompatImageView editSexUndefinedButtonIcon) {
    this.root = root;
    this.appbar = appbar;
    this.editSexContainer = editSexContainer;
    this.editSexFemaleButtonContainer = editSexFemaleButtonContainer;
    this.editSexFemaleButtonIcon = editSexFemaleButtonIcon;
    this.editSexMaleButtonContainer = editSexMaleButtonContainer;
    this.editSexMaleButtonIcon = editSexMaleButtonIcon;
    this.editSexSaveButton = editSexSaveButton;
    this.editSexTextView = editSexTextView;
    this.editSexUndefinedButtonContainer = editSexUndefinedButtonContainer;
    this.editSexUndefinedButtonIcon = editSexUndefinedButtonIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static FragmentEditSexBinding bind(@NonNull final View view) {
    // i holds the ID being resolved and is reassigned before each lookup, so an exception message
    // always names the ID that just failed. findChildViewById searches the root's descendants, not
    // the root itself, and returns null when nothing matches.
    int i = R.id.appbar;
    final View id = ViewBindings.findChildViewById(view, i);
    if (id == null) {
      // getResourceName yields the full package:id/name form, so a missing app bar gives a message
      // ending in :id/appbar.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The app bar is fetched as a plain View and only then passed to its own binding's bind, which
    // handles the bar's children.
    final LayoutAppBarBinding appbar = LayoutAppBarBinding.bind(id);
    i = R.id.editSexContainer;
    // The lookup's generic return type lets the result be assigned straight to a ConstraintLayout.
    // If a view of another class has this ID, the assignment throws ClassCastException instead of
    // yielding null.
    final ConstraintLayout editSexContainer = ViewBindings.findChildViewById(view, i);
    if (editSexContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editSexFemaleButtonContainer;
    final ConstraintLayout editSexFemaleButtonContainer = ViewBindings.findChildViewById(view, i);
    if (editSexFemaleButtonContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editSexFemaleButtonIcon;
    final AppCompatImageView editSexFemaleButtonIcon = ViewBindings.findChildViewById(view, i);
    if (editSexFemaleButtonIcon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editSexMaleButtonContainer;
    final ConstraintLayout editSexMaleButtonContainer = ViewBindings.findChildViewById(view, i);
    if (editSexMaleButtonContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editSexMaleButtonIcon;
    final AppCompatImageView editSexMaleButtonIcon = ViewBindings.findChildViewById(view, i);
    if (editSexMaleButtonIcon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editSexSaveButton;
    final MaterialButton editSexSaveButton = ViewBindings.findChildViewById(view, i);
    if (editSexSaveButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editSexTextView;
    final AppCompatTextView editSexTextView = ViewBindings.findChildViewById(view, i);
    if (editSexTextView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editSexUndefinedButtonContainer;
    final ConstraintLayout editSexUndefinedButtonContainer = ViewBindings.findChildViewById(view, i);
    if (editSexUndefinedButtonContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editSexUndefinedButtonIcon;
    final AppCompatImageView editSexUndefinedButtonIcon = ViewBindings.findChildViewById(view, i);
    if (editSexUndefinedButtonIcon == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The cast requires the layout's top element to be a ConstraintLayout. If it is not, bind
    // throws ClassCastException even after every child was found.
    return new FragmentEditSexBinding((ConstraintLayout) view, appbar, editSexContainer,
        editSexFemaleButtonContainer, editSexFemaleButtonIcon, editSexMaleButtonContainer,
        editSexMaleButtonIcon, editSexSaveButton, editSexTextView, editSexUndefinedButtonContainer,
        editSexUndefinedButtonIcon);
  }

  @NonNull
  public static FragmentEditSexBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSexBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not the parent. The
    // parent is still passed so that the root gets layout params suited to it.
    final View inflate = inflater.inflate(R.layout.fragment_edit_sex, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView, so callers must
    // pass a parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(inflate);
    }
    // bind runs after the view is added, so a missing child throws only after the root is already
    // inside the parent.
    return bind(inflate);
  }
}
