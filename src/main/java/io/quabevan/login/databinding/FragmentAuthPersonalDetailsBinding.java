/*
 * Holds typed references to the views of the fragment_auth_personal_details layout, so callers
 * read fields instead of searching the view tree. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up each child by id in a fixed order, wraps the app bar
 * include in its own LayoutAppBarProgressBinding, and hands everything to the constructor. Every
 * field is final and set once, so a binding belongs to exactly one inflated tree. A missing id
 * stops bind with an exception rather than leaving a null field.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import io.quabevan.login.R;

public final class FragmentAuthPersonalDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts whatever root it
   * receives to CoordinatorLayout, so the layout's top view must be of that type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCheckBox amplitudeCheckBox;

  /**
   * Not a view but the nested binding of the included app bar layout; reach the views inside that
   * include through its fields.
   */
  @NonNull
  public final LayoutAppBarProgressBinding appbar;

  @NonNull
  public final TextView authRegisterTextViewTitle;

  /**
   * A ConstraintLayout Group found under the snake_case id birth_date_group; setting its
   * visibility applies to the views it references, not to a view of its own.
   */
  @NonNull
  public final Group birthDateGroup;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialCardView cardViewBirthDate;

  @NonNull
  public final MaterialCardView cardViewFirstName;

  @NonNull
  public final MaterialCardView cardViewLastName;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final EditText editTextBirthDate;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final Group firstNameGroup;

  @NonNull
  public final Group lastNameGroup;

  @NonNull
  public final FrameLayout layoutLoader;

  @NonNull
  public final MaterialCheckBox privacyPolicyCheckBox;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroupSex;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final Group sexGroup;

  @NonNull
  public final TextView textViewBirthDateLabel;

  @NonNull
  public final TextView textViewFirstNameLabel;

  @NonNull
  public final TextView textViewLastNameLabel;

  @NonNull
  public final TextView textViewSexLabel;

  /**
   * Only stores its arguments, in the same order as the field declarations; the non-null guarantee
   * comes from bind's checks, so adding a view means changing the fields, this signature and
   * bind's final call together.
   */
  public FragmentAuthPersonalDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCheckBox amplitudeCheckBox, @NonNull LayoutAppBarProgressBinding appbar,
      @NonNull TextView authRegisterTextViewTitle, @NonNull Group birthDateGroup,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialCardView cardViewBirthDate,
      @NonNull MaterialCardView cardViewFirstName, @NonNull MaterialCardView cardViewLastName,
      @NonNull NestedScrollView content, @NonNull EditText editTextBirthDate,
      @NonNull EditText editTextFirstName, @NonNull EditText editTextLastName,
      @NonNull Group firstNameGroup, @NonNull Group lastNameGroup, @NonNull FrameLayout layoutLoader,
      @NonNull MaterialCheckBox privacyPolicyCheckBox, @NonNull RadioButton radioFemale,
      @NonNull RadioGroup radioGroupSex, @NonNull RadioButton radioMale, @NonNull Group sexGroup,
      @NonNull TextView textViewBirthDateLabel, @NonNull TextView textViewFirstNameLabel,
      @NonNull TextView textViewLastNameLabel, @NonNull TextView textViewSexLabel) {
    this.rootView = rootView;
    this.amplitudeCheckBox = amplitudeCheckBox;
    this.appbar = appbar;
    this.authRegisterTextViewTitle = authRegisterTextViewTitle;
    this.birthDateGroup = birthDateGroup;
    this.buttonContinue = buttonContinue;
    this.cardViewBirthDate = cardViewBirthDate;
    this.cardViewFirstName = cardViewFirstName;
    this.cardViewLastName = cardViewLastName;
    this.content = content;
    this.editTextBirthDate = editTextBirthDate;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.firstNameGroup = firstNameGroup;
    this.lastNameGroup = lastNameGroup;
    this.layoutLoader = layoutLoader;
    this.privacyPolicyCheckBox = privacyPolicyCheckBox;
    this.radioFemale = radioFemale;
    this.radioGroupSex = radioGroupSex;
    this.radioMale = radioMale;
    this.sexGroup = sexGroup;
    this.textViewBirthDateLabel = textViewBirthDateLabel;
    this.textViewFirstNameLabel = textViewFirstNameLabel;
    this.textViewLastNameLabel = textViewLastNameLabel;
    this.textViewSexLabel = textViewSexLabel;
  }

  /**
   * Narrows the ViewBinding return type so callers get the CoordinatorLayout without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static FragmentAuthPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own top view; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_auth_personal_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since a null parent makes this
      // call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere and resolves every required child; it returns a
   * complete binding or throws, never a partial one.
   */
  @NonNull
  public static FragmentAuthPersonalDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on break id still holds the first id not found and
    // no later view is searched. For example, if amplitudeCheckBox and appbar are found but
    // authRegisterTextViewTitle is not, the block exits with id equal to
    // R.id.authRegisterTextViewTitle.
    missingId: {
      id = R.id.amplitudeCheckBox;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id; the result is assigned to the declared type unchecked, so a view of another class with
      // this id raises ClassCastException.
      MaterialCheckBox amplitudeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (amplitudeCheckBox == null) {
        break missingId;
      }

      id = R.id.appbar;
      // The include's root is fetched as a plain View and then handed to the nested binding's
      // bind, which resolves the views inside it.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppBarProgressBinding binding_appbar = LayoutAppBarProgressBinding.bind(appbar);

      id = R.id.authRegisterTextViewTitle;
      TextView authRegisterTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (authRegisterTextViewTitle == null) {
        break missingId;
      }

      // The lookup uses the id as written in the layout, birth_date_group, not the camelCase field
      // name.
      id = R.id.birth_date_group;
      Group birthDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (birthDateGroup == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.cardViewBirthDate;
      MaterialCardView cardViewBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBirthDate == null) {
        break missingId;
      }

      id = R.id.cardViewFirstName;
      MaterialCardView cardViewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFirstName == null) {
        break missingId;
      }

      id = R.id.cardViewLastName;
      MaterialCardView cardViewLastName = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLastName == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.editTextBirthDate;
      EditText editTextBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextBirthDate == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.first_name_group;
      Group firstNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstNameGroup == null) {
        break missingId;
      }

      id = R.id.last_name_group;
      Group lastNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (lastNameGroup == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      FrameLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      id = R.id.privacyPolicyCheckBox;
      MaterialCheckBox privacyPolicyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCheckBox == null) {
        break missingId;
      }

      id = R.id.radio_female;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radioGroupSex;
      RadioGroup radioGroupSex = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSex == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.sex_group;
      Group sexGroup = ViewBindings.findChildViewById(rootView, id);
      if (sexGroup == null) {
        break missingId;
      }

      id = R.id.textViewBirthDateLabel;
      TextView textViewBirthDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewBirthDateLabel == null) {
        break missingId;
      }

      id = R.id.textViewFirstNameLabel;
      TextView textViewFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.textViewLastNameLabel;
      TextView textViewLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastNameLabel == null) {
        break missingId;
      }

      id = R.id.textViewSexLabel;
      TextView textViewSexLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSexLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast still throws
      // ClassCastException for a root of any other type.
      return new FragmentAuthPersonalDetailsBinding((CoordinatorLayout) rootView,
          amplitudeCheckBox, binding_appbar, authRegisterTextViewTitle, birthDateGroup,
          buttonContinue, cardViewBirthDate, cardViewFirstName, cardViewLastName, content,
          editTextBirthDate, editTextFirstName, editTextLastName, firstNameGroup, lastNameGroup,
          layoutLoader, privacyPolicyCheckBox, radioFemale, radioGroupSex, radioMale, sexGroup,
          textViewBirthDateLabel, textViewFirstNameLabel, textViewLastNameLabel, textViewSexLabel);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id therefore fails on the first bind, not later on a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
