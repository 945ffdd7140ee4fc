/*
 * Wraps the layout_account_edit_email layout in typed fields: an app bar binding, a container, an
 * edit text, a save button and a title. inflate inflates the layout detached, optionally adds it
 * to a parent, then calls bind. bind looks up each child by ID, throws on the first one missing,
 * and only then builds the binding.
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

public final class LayoutAccountEditEmailBinding implements ViewBinding {

  /**
   * Top view of the layout. It is cast from the view passed to bind and returned by getRoot.
   */
  public final ConstraintLayout root;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  /**
   * The input field. It is typed as AppCompatEditText, so bind fails with ClassCastException if
   * the view under this ID is of another class.
   */
  @NonNull
  public final AppCompatEditText editEmailEditText;

  @NonNull
  public final MaterialButton editEmailSaveButton;

  @NonNull
  public final AppCompatTextView editEmailTitle;

  /**
   * Stores the references without checks; only bind ensures none are null.
   */
  public LayoutAccountEditEmailBinding(final ConstraintLayout root, final LayoutAppBarBinding appbar,
      final ConstraintLayout editEmailContainer, final AppCompatEditText editEmailEditText,
      final MaterialButton editEmailSaveButton, final AppCompatTextView editEmailTitle) {
    this.root = root;
    this.appbar = appbar;
    this.editEmailContainer = editEmailContainer;
    this.editEmailEditText = editEmailEditText;
    this.editEmailSaveButton = editEmailSaveButton;
    this.editEmailTitle = editEmailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutAccountEditEmailBinding bind(@NonNull final View view) {
    // i is reused for each ID so that the exception text names the lookup that just failed. The
    // search covers descendants of view only, not view itself.
    int i = R.id.appbar;
    final View id = ViewBindings.findChildViewById(view, i);
    if (id == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The found view is passed to the app bar's own binding, which resolves that bar's children.
    final LayoutAppBarBinding appbar = LayoutAppBarBinding.bind(id);
    i = R.id.editEmailContainer;
    final ConstraintLayout editEmailContainer = ViewBindings.findChildViewById(view, i);
    if (editEmailContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editEmailEditText;
    final AppCompatEditText editEmailEditText = ViewBindings.findChildViewById(view, i);
    if (editEmailEditText == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editEmailSaveButton;
    final MaterialButton editEmailSaveButton = ViewBindings.findChildViewById(view, i);
    if (editEmailSaveButton == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    i = R.id.editEmailTitle;
    final AppCompatTextView editEmailTitle = ViewBindings.findChildViewById(view, i);
    if (editEmailTitle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    // The cast requires a ConstraintLayout at the top of the layout. A different top element makes
    // bind throw after every child lookup has succeeded.
    return new LayoutAccountEditEmailBinding((ConstraintLayout) view, appbar, editEmailContainer,
        editEmailEditText, editEmailSaveButton, editEmailTitle);
  }

  @NonNull
  public static LayoutAccountEditEmailBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is returned without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountEditEmailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. The parent, if given, only shapes
    // its layout params.
    final View inflate = inflater.inflate(R.layout.layout_account_edit_email, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(inflate);
    }
    return bind(inflate);
  }
}
