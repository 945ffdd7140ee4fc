/*
 * Binds fragment_edit_address to typed fields for an autocomplete address field, the included app
 * bar, a container, a title and the view held as saveButton. Inflation always ends in bind. bind
 * checks the five children in a fixed order and throws a NullPointerException naming the first id
 * it cannot find, so a returned binding holds every looked-up view.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.user.R;
import io.ui_components.databinding.LayoutAppBarBinding;

public final class FragmentEditAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting rootView, so the layout's top view must be a
   * ConstraintLayout.
   */
  public final ConstraintLayout root;

  @NonNull
  public final AutoCompleteTextView addressAutocompleteTextView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final ConstraintLayout editAddressContainer;

  @NonNull
  public final AppCompatTextView editAddressTitle;

  /**
   * The lookup result is cast to this type on assignment, so a save_button view of another class
   * makes bind fail with a ClassCastException.
   */
  @NonNull
  public final MultiAutoCompleteTextView saveButton;

  public FragmentEditAddressBinding(ConstraintLayout rootView,
      AutoCompleteTextView addressAutocompleteTextView, LayoutAppBarBinding appbar,
      ConstraintLayout editAddressContainer, AppCompatTextView editAddressTitle,
      MultiAutoCompleteTextView saveButton) {
    this.root = rootView;
    this.addressAutocompleteTextView = addressAutocompleteTextView;
    this.appbar = appbar;
    this.editAddressContainer = editAddressContainer;
    this.editAddressTitle = editAddressTitle;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still returns the layout's own root rather than parent, which is
    // what bind expects; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAddressBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first failure, so if both this view and
      // save_button are absent, the error names address_autocomplete_text_view.
      id = R.id.address_autocomplete_text_view;
      AutoCompleteTextView addressAutocompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressAutocompleteTextView == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The included app bar gets its own binding before the remaining lookups run, so callers
      // reach its views through appbar.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.editAddressContainer;
      ConstraintLayout editAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (editAddressContainer == null) {
        break missingId;
      }

      id = R.id.edit_address_title;
      AppCompatTextView editAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (editAddressTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      MultiAutoCompleteTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new FragmentEditAddressBinding((ConstraintLayout) rootView,
          addressAutocompleteTextView, binding_appbar, editAddressContainer, editAddressTitle,
          saveButton);
    }
    // getResourceName turns the failed id into its package:type/entry name, such as one ending in
    // id/edit_address_title when the title was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
