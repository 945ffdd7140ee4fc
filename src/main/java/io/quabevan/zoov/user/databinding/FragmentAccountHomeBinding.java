/*
 * Binds the account home layout, a LinearLayout root, to typed fields: seven UserFieldView rows,
 * five ProfileItemExternalLinkView rows, a version TextView and an included app bar wrapped in its
 * own binding. The inflate overloads create the root and pass it to bind. bind looks up fourteen
 * child views in alphabetical order of their IDs and builds the binding only when every one is
 * found. The root field is private, so callers reach it only through getRoot.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.zoov.user.R;
import io.quabevan.zoov.user.ui.ProfileItemExternalLinkView;
import io.quabevan.zoov.user.ui.UserFieldView;
import io.ui_components.databinding.LayoutAppBarBinding;

/**
 * Views of fragment_account_home (AccountHomeFragment): the profile fields, the account rows and the version.
 */
public final class FragmentAccountHomeBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; getRoot is the only accessor and returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so if the view under this ID is not a UserFieldView, the
   * assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final UserFieldView addressContainer;

  /**
   * Holds a binding, not a view: bind builds it with LayoutAppBarBinding.bind on the included view
   * found under R.id.appbar.
   */
  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final UserFieldView birthDateContainer;

  /**
   * The five ProfileItemExternalLinkView rows follow the same rule: the view under each ID must be
   * of that type.
   */
  @NonNull
  public final ProfileItemExternalLinkView deleteAccountContainer;

  @NonNull
  public final UserFieldView emailContainer;

  @NonNull
  public final UserFieldView firstNameContainer;

  @NonNull
  public final ProfileItemExternalLinkView gcuContainer;

  @NonNull
  public final UserFieldView lastNameContainer;

  @NonNull
  public final ProfileItemExternalLinkView manageFavoriteAddressesContainer;

  @NonNull
  public final ProfileItemExternalLinkView managePreferencesContainer;

  @NonNull
  public final UserFieldView phoneContainer;

  @NonNull
  public final ProfileItemExternalLinkView privacyPolicyContainer;

  @NonNull
  public final UserFieldView sexContainer;

  /**
   * The only plain TextView child; it is looked up last, so it is reported only when all other
   * views are present.
   */
  @NonNull
  public final TextView versionTextView;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private FragmentAccountHomeBinding(@NonNull LinearLayout rootView, @NonNull UserFieldView addressContainer, @NonNull LayoutAppBarBinding appbar, @NonNull UserFieldView birthDateContainer, @NonNull ProfileItemExternalLinkView deleteAccountContainer, @NonNull UserFieldView emailContainer, @NonNull UserFieldView firstNameContainer, @NonNull ProfileItemExternalLinkView gcuContainer, @NonNull UserFieldView lastNameContainer, @NonNull ProfileItemExternalLinkView manageFavoriteAddressesContainer, @NonNull ProfileItemExternalLinkView managePreferencesContainer, @NonNull UserFieldView phoneContainer, @NonNull ProfileItemExternalLinkView privacyPolicyContainer, @NonNull UserFieldView sexContainer, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.appbar = appbar;
    this.birthDateContainer = birthDateContainer;
    this.deleteAccountContainer = deleteAccountContainer;
    this.emailContainer = emailContainer;
    this.firstNameContainer = firstNameContainer;
    this.gcuContainer = gcuContainer;
    this.lastNameContainer = lastNameContainer;
    this.manageFavoriteAddressesContainer = manageFavoriteAddressesContainer;
    this.managePreferencesContainer = managePreferencesContainer;
    this.phoneContainer = phoneContainer;
    this.privacyPolicyContainer = privacyPolicyContainer;
    this.sexContainer = sexContainer;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only gives layout params. addView attaches it at most once
    // and throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_account_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountHomeBinding bind(@NonNull View rootView) {
    // The first missing view is named in the exception.
    int id;
    // Lookups run in alphabetical order of ID name, and the first failure wins. For example, with
    // both addressContainer and sexContainer missing, only addressContainer is named.
    missingId: {
      id = R.id.addressContainer;
      UserFieldView addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar binding is built right after its view is found, so anything it throws surfaces
      // before birthDateContainer is looked up.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.birthDateContainer;
      UserFieldView birthDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthDateContainer == null) {
        break missingId;
      }

      id = R.id.deleteAccountContainer;
      ProfileItemExternalLinkView deleteAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountContainer == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      UserFieldView emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.firstNameContainer;
      UserFieldView firstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstNameContainer == null) {
        break missingId;
      }

      id = R.id.gcuContainer;
      ProfileItemExternalLinkView gcuContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcuContainer == null) {
        break missingId;
      }

      id = R.id.lastNameContainer;
      UserFieldView lastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastNameContainer == null) {
        break missingId;
      }

      id = R.id.manageFavoriteAddressesContainer;
      ProfileItemExternalLinkView manageFavoriteAddressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageFavoriteAddressesContainer == null) {
        break missingId;
      }

      id = R.id.managePreferencesContainer;
      ProfileItemExternalLinkView managePreferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (managePreferencesContainer == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      UserFieldView phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.privacyPolicyContainer;
      ProfileItemExternalLinkView privacyPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.sexContainer;
      UserFieldView sexContainer = ViewBindings.findChildViewById(rootView, id);
      if (sexContainer == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Many share a type, so swapping two
      // UserFieldView or two link rows still compiles but binds the wrong row to a field.
      return new FragmentAccountHomeBinding((LinearLayout) rootView, addressContainer, binding_appbar, birthDateContainer, deleteAccountContainer, emailContainer, firstNameContainer, gcuContainer, lastNameContainer, manageFavoriteAddressesContainer, managePreferencesContainer, phoneContainer, privacyPolicyContainer, sexContainer, versionTextView);
    }
    // For example, a missing versionTextView gives a message ending in id/versionTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
