/*
 * Holds typed references to the views of the fragment_auth_second_identifier layout, which
 * contains both an email block and a phone block, each with its own container, card and input. The
 * inflate overloads build the tree and pass the root to bind. bind resolves the app bar include
 * and the other views by id in declaration order, passes them to the constructor, and throws on
 * the first id it cannot find. Both blocks are bound together whichever one the screen shows, and
 * nothing here changes their visibility.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.hbb20.CountryCodePicker;

import io.quabevan.login.R;

public final class FragmentAuthSecondIdentifierBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppBarProgressBinding appbar;

  @NonNull
  public final MaterialButton authButton;

  @NonNull
  public final MaterialCardView authEmailCardView;

  @NonNull
  public final EditText authEmailEditText;

  @NonNull
  public final TextView authEmailTitleTextView;

  @NonNull
  public final TextView authSecondaryIdentifierTitleTextView;

  @NonNull
  public final NestedScrollView content;

  /**
   * Its type comes from the com.hbb20 library, so this binding needs that library at runtime; bind
   * only finds the view and sets no country.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final ConstraintLayout emailRegistrationLayout;

  @NonNull
  public final FrameLayout layoutLoader;

  @NonNull
  public final MaterialCardView phoneNumberCardView;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final ConstraintLayout phoneRegistrationLayout;

  /**
   * Parameters follow the field order, and bind's final call must keep the same order. Several
   * share a type (two EditTexts, two MaterialCardViews, two ConstraintLayouts, two TextViews), so
   * a swap would still compile but store the wrong view in a field.
   */
  public FragmentAuthSecondIdentifierBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarProgressBinding appbar, @NonNull MaterialButton authButton,
      @NonNull MaterialCardView authEmailCardView, @NonNull EditText authEmailEditText,
      @NonNull TextView authEmailTitleTextView,
      @NonNull TextView authSecondaryIdentifierTitleTextView, @NonNull NestedScrollView content,
      @NonNull CountryCodePicker countryCodePicker,
      @NonNull ConstraintLayout emailRegistrationLayout, @NonNull FrameLayout layoutLoader,
      @NonNull MaterialCardView phoneNumberCardView, @NonNull EditText phoneNumberEditText,
      @NonNull ConstraintLayout phoneRegistrationLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authButton = authButton;
    this.authEmailCardView = authEmailCardView;
    this.authEmailEditText = authEmailEditText;
    this.authEmailTitleTextView = authEmailTitleTextView;
    this.authSecondaryIdentifierTitleTextView = authSecondaryIdentifierTitleTextView;
    this.content = content;
    this.countryCodePicker = countryCodePicker;
    this.emailRegistrationLayout = emailRegistrationLayout;
    this.layoutLoader = layoutLoader;
    this.phoneNumberCardView = phoneNumberCardView;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneRegistrationLayout = phoneRegistrationLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthSecondIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthSecondIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own CoordinatorLayout rather than
    // parent; attaching happens only below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth_second_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthSecondIdentifierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so a break leaves id at the view that was not found and skips
    // all later lookups. If countryCodePicker is absent, for instance, the seven earlier lookups
    // succeeded and the exception names countryCodePicker.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is found as a plain View and wrapped by the nested binding's own bind; the
      // result becomes the appbar field, not the raw view.
      LayoutAppBarProgressBinding binding_appbar = LayoutAppBarProgressBinding.bind(appbar);

      id = R.id.authButton;
      MaterialButton authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.authEmailCardView;
      MaterialCardView authEmailCardView = ViewBindings.findChildViewById(rootView, id);
      if (authEmailCardView == null) {
        break missingId;
      }

      id = R.id.authEmailEditText;
      EditText authEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (authEmailEditText == null) {
        break missingId;
      }

      id = R.id.authEmailTitleTextView;
      TextView authEmailTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authEmailTitleTextView == null) {
        break missingId;
      }

      id = R.id.authSecondaryIdentifierTitleTextView;
      // Like every lookup here, this searches only descendants of rootView, so an id placed on the
      // root view itself would not be found.
      TextView authSecondaryIdentifierTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authSecondaryIdentifierTitleTextView == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.emailRegistrationLayout;
      ConstraintLayout emailRegistrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailRegistrationLayout == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      FrameLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      id = R.id.phoneNumberCardView;
      MaterialCardView phoneNumberCardView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberCardView == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneRegistrationLayout;
      ConstraintLayout phoneRegistrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneRegistrationLayout == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all lookups succeed; a root of another type
      // throws ClassCastException here.
      return new FragmentAuthSecondIdentifierBinding((CoordinatorLayout) rootView, binding_appbar,
          authButton, authEmailCardView, authEmailEditText, authEmailTitleTextView,
          authSecondaryIdentifierTitleTextView, content, countryCodePicker, emailRegistrationLayout,
          layoutLoader, phoneNumberCardView, phoneNumberEditText, phoneRegistrationLayout);
    }
    // The resource name, in package:type/entry form, replaces the bare integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
