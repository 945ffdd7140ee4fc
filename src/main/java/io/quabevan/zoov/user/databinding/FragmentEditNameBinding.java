/*
 * Binds fragment_edit_name to typed fields for the included app bar, a container, a name edit
 * text, a title and a save button. Both inflate overloads feed the inflated root to bind, which
 * can also be called on an existing view. bind looks the children up in a fixed order. A missing
 * view stops it with a NullPointerException carrying that view's resource name.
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

public final class FragmentEditNameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting rootView, so the layout must start with a
   * ConstraintLayout.
   */
  public final ConstraintLayout root;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final ConstraintLayout editNameContainer;

  @NonNull
  public final AppCompatEditText editNameEditText;

  @NonNull
  public final AppCompatTextView editNameTitle;

  @NonNull
  public final MaterialButton saveButton;

  public FragmentEditNameBinding(ConstraintLayout rootView, LayoutAppBarBinding appbar,
      ConstraintLayout editNameContainer, AppCompatEditText editNameEditText,
      AppCompatTextView editNameTitle, MaterialButton saveButton) {
    this.root = rootView;
    this.appbar = appbar;
    this.editNameContainer = editNameContainer;
    this.editNameEditText = editNameEditText;
    this.editNameTitle = editNameTitle;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching returns the layout's own root for bind, while parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_name, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNameBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if the app bar and save_button are both absent, only
      // appbar is reported.
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The included app bar is wrapped in its own binding before the next lookup, giving callers
      // its views through appbar.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.editNameContainer;
      ConstraintLayout editNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (editNameContainer == null) {
        break missingId;
      }

      id = R.id.edit_name_edit_text;
      AppCompatEditText editNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (editNameEditText == null) {
        break missingId;
      }

      id = R.id.edit_name_title;
      AppCompatTextView editNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (editNameTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      // The found view is cast to MaterialButton on assignment, so another class under save_button
      // fails with a ClassCastException.
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Only reached after all five lookups return views.
      return new FragmentEditNameBinding((ConstraintLayout) rootView, binding_appbar,
          editNameContainer, editNameEditText, editNameTitle, saveButton);
    }
    // id still holds the failed lookup; with edit_name_title absent, the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
