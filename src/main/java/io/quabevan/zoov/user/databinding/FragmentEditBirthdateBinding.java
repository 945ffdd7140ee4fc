/*
 * Binds fragment_edit_birthdate to typed fields for the included app bar, a container, a birth
 * date edit text, a save button and a title. Callers either inflate, which routes through bind, or
 * call bind on an existing view. bind resolves the children one at a time. The first missing id
 * ends the lookup with a NullPointerException naming it, so no instance is built from a partial
 * layout.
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

public final class FragmentEditBirthdateBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts rootView into it, so the layout must start with a
   * ConstraintLayout.
   */
  public final ConstraintLayout root;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final ConstraintLayout editBirthDateContainer;

  @NonNull
  public final AppCompatEditText editBirthDateEditText;

  @NonNull
  public final MaterialButton editBirthDateSaveButton;

  @NonNull
  public final AppCompatTextView editBirthDateTitle;

  public FragmentEditBirthdateBinding(ConstraintLayout rootView, LayoutAppBarBinding appbar,
      ConstraintLayout editBirthDateContainer, AppCompatEditText editBirthDateEditText,
      MaterialButton editBirthDateSaveButton, AppCompatTextView editBirthDateTitle) {
    this.root = rootView;
    this.appbar = appbar;
    this.editBirthDateContainer = editBirthDateContainer;
    this.editBirthDateEditText = editBirthDateEditText;
    this.editBirthDateSaveButton = editBirthDateSaveButton;
    this.editBirthDateTitle = editBirthDateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEditBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false hands bind the layout's root instead of parent, while
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_birthdate, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with true and null, this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBirthdateBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Order matters only for reporting: the first id not found is the one named, and later
      // lookups are skipped.
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar include is wrapped in its own binding here, before the container lookup, so
      // appbar exposes the included views.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.editBirthDateContainer;
      ConstraintLayout editBirthDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (editBirthDateContainer == null) {
        break missingId;
      }

      id = R.id.editBirthDateEditText;
      AppCompatEditText editBirthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (editBirthDateEditText == null) {
        break missingId;
      }

      id = R.id.editBirthDateSaveButton;
      // A child found under this id but of another class fails the assignment with a
      // ClassCastException instead of reaching the null check.
      MaterialButton editBirthDateSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editBirthDateSaveButton == null) {
        break missingId;
      }

      id = R.id.editBirthDateTitle;
      AppCompatTextView editBirthDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (editBirthDateTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every constructor argument came from a
      // found view.
      return new FragmentEditBirthdateBinding((ConstraintLayout) rootView, binding_appbar,
          editBirthDateContainer, editBirthDateEditText, editBirthDateSaveButton,
          editBirthDateTitle);
    }
    // id holds the last lookup tried; if only editBirthDateTitle is absent, the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
