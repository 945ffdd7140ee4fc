/*
 * Binds fragment_edit_phone to typed fields for the included app bar, a CountryCodePicker, a
 * container, a save button, a title and a phone edit text. Inflation goes through bind, which
 * callers may also call on an existing view. bind resolves the six children in order, wrapping the
 * app bar include in its own binding. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

import io.quabevan.zoov.user.R;
import io.ui_components.databinding.LayoutAppBarBinding;

public final class FragmentEditPhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting rootView, so the layout's top view must be a
   * ConstraintLayout.
   */
  public final ConstraintLayout root;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final ConstraintLayout editPhoneContainer;

  @NonNull
  public final MaterialButton editPhoneSaveButton;

  @NonNull
  public final AppCompatTextView editPhoneTitle;

  @NonNull
  public final EditText phoneEditText;

  public FragmentEditPhoneBinding(ConstraintLayout rootView, LayoutAppBarBinding appbar,
      CountryCodePicker countryCodePicker, ConstraintLayout editPhoneContainer,
      MaterialButton editPhoneSaveButton, AppCompatTextView editPhoneTitle, EditText phoneEditText) {
    this.root = rootView;
    this.appbar = appbar;
    this.countryCodePicker = countryCodePicker;
    this.editPhoneContainer = editPhoneContainer;
    this.editPhoneSaveButton = editPhoneSaveButton;
    this.editPhoneTitle = editPhoneTitle;
    this.phoneEditText = phoneEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false hands bind the layout's root instead of parent, while
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_phone, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhoneBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup assigns id first, so when one fails, id names exactly that view; later lookups
      // never run.
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar include is bound separately before the picker lookup, so its views are reached
      // through appbar.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.countryCodePicker;
      // The lookup result is cast to CountryCodePicker on assignment, so a view of another class
      // under this id fails with a ClassCastException.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editPhoneContainer;
      ConstraintLayout editPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneContainer == null) {
        break missingId;
      }

      id = R.id.editPhoneSaveButton;
      MaterialButton editPhoneSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneSaveButton == null) {
        break missingId;
      }

      id = R.id.editPhoneTitle;
      AppCompatTextView editPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneTitle == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      // Held as a plain EditText, so any EditText subclass under phone_edit_text passes the
      // assignment.
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed, so every argument is a found view.
      return new FragmentEditPhoneBinding((ConstraintLayout) rootView, binding_appbar,
          countryCodePicker, editPhoneContainer, editPhoneSaveButton, editPhoneTitle,
          phoneEditText);
    }
    // id holds the lookup that failed: if phone_edit_text is the only view missing, the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
