/*
 * Binds the identification step's layout. It holds two registration containers, one for phone and
 * one for email, plus the email and phone number fields, a CountryCodePicker from the com.hbb20
 * library, the SMS opt-in box, the confirm button, the scroll container and the loader. bind
 * requires every one of its ten child views, so both containers must exist in the layout for it to
 * succeed. The constructor then stores the views for the fragment to use.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.hbb20.CountryCodePicker;
import io.quabevan.login.R;

/** Binds fragment_auth_identification. */
public final class FragmentAuthIdentificationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppBarProgressBinding appbar;

  @NonNull
  public final MaterialButton authButton;

  @NonNull
  public final EditText authEmailEditText;

  @NonNull
  public final MaterialCheckBox checkBoxSmsOptIn;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final LinearLayout emailRegistrationLayout;

  @NonNull
  public final FrameLayout layoutLoader;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final LinearLayout phoneRegistrationLayout;

  /**
   * Stores the views as given without checking them. bind is the path that guarantees they are
   * present, so code calling this directly must pass real views.
   */
  public FragmentAuthIdentificationBinding(@NonNull CoordinatorLayout rootView, @NonNull LayoutAppBarProgressBinding appbar, @NonNull MaterialButton authButton, @NonNull EditText authEmailEditText, @NonNull MaterialCheckBox checkBoxSmsOptIn, @NonNull NestedScrollView content, @NonNull CountryCodePicker countryCodePicker, @NonNull LinearLayout emailRegistrationLayout, @NonNull FrameLayout layoutLoader, @NonNull EditText phoneNumberEditText, @NonNull LinearLayout phoneRegistrationLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authButton = authButton;
    this.authEmailEditText = authEmailEditText;
    this.checkBoxSmsOptIn = checkBoxSmsOptIn;
    this.content = content;
    this.countryCodePicker = countryCodePicker;
    this.emailRegistrationLayout = emailRegistrationLayout;
    this.layoutLoader = layoutLoader;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneRegistrationLayout = phoneRegistrationLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. A fragment that has a container should use the three-argument
    // form so the root gets LayoutParams from it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_identification, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the root is added to it before
      // binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthIdentificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name, and only the first missing view is reported.
    // For example, when both authEmailEditText and phoneNumberEditText are absent, the error names
    // authEmailEditText.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar's own children are checked by LayoutAppBarProgressBinding.bind right here,
      // before any of this layout's other views.
      LayoutAppBarProgressBinding binding_appbar = LayoutAppBarProgressBinding.bind(appbar);

      id = R.id.authButton;
      MaterialButton authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.authEmailEditText;
      EditText authEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (authEmailEditText == null) {
        break missingId;
      }

      id = R.id.checkBoxSmsOptIn;
      MaterialCheckBox checkBoxSmsOptIn = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSmsOptIn == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      // findChildViewById is generic and casts to the declared variable type, so the view with
      // this id must be a CountryCodePicker in the XML or the assignment throws
      // ClassCastException.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.emailRegistrationLayout;
      LinearLayout emailRegistrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailRegistrationLayout == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      FrameLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneRegistrationLayout;
      // Both containers are LinearLayouts here; changing either one's type in the XML makes bind
      // fail at its lookup.
      LinearLayout phoneRegistrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneRegistrationLayout == null) {
        break missingId;
      }

      // Eleven arguments in constructor order. The root is cast to CoordinatorLayout without a
      // check.
      return new FragmentAuthIdentificationBinding((CoordinatorLayout) rootView, binding_appbar, authButton, authEmailEditText, checkBoxSmsOptIn, content, countryCodePicker, emailRegistrationLayout, layoutLoader, phoneNumberEditText, phoneRegistrationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view reaches the message; once it is restored, the next missing one,
    // if any, is reported on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
