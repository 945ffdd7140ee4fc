/*
 * Gives typed access to the views of the payment step layout. It holds a card entry view, a name
 * field inside a text input layout, continue and skip buttons, error and information text, a
 * scrolling content area and a loader container. The app bar is an included layout, so it is
 * exposed as its own LayoutAppBarProgressBinding rather than as a plain view. inflate builds the
 * tree and passes its root to bind, which looks up each child in order and returns a complete
 * instance or throws naming the first ID it could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import io.quabevan.login.R;
import io.quabevan.zoov.payment.view.AddPaymentView;

public final class FragmentAuthPaymentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AddPaymentView addPaymentCardView;

  /**
   * Holds a nested binding, not a view. Its contents are reached through it, and its root is the
   * view found under R.id.appbar.
   */
  @NonNull
  public final LayoutAppBarProgressBinding appbar;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final FrameLayout layoutLoader;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textViewCardNumberLabel;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewPaymentInformation;

  @NonNull
  public final TextView textViewTitle;

  public FragmentAuthPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AddPaymentView addPaymentCardView, @NonNull LayoutAppBarProgressBinding appbar,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialButton buttonSkip,
      @NonNull NestedScrollView content, @NonNull EditText editTextName,
      @NonNull FrameLayout layoutLoader, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView textViewCardNumberLabel, @NonNull TextView textViewError,
      @NonNull TextView textViewPaymentInformation, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.addPaymentCardView = addPaymentCardView;
    this.appbar = appbar;
    this.buttonContinue = buttonContinue;
    this.buttonSkip = buttonSkip;
    this.content = content;
    this.editTextName = editTextName;
    this.layoutLoader = layoutLoader;
    this.textInputLayout = textInputLayout;
    this.textViewCardNumberLabel = textViewCardNumberLabel;
    this.textViewError = textViewError;
    this.textViewPaymentInformation = textViewPaymentInformation;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout parameters suit it. Adding to the parent is left to
    // the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, leaving this block by break means id names the
    // view that was not found. The remaining lookups are then skipped.
    missingId: {
      id = R.id.addPaymentCardView;
      AddPaymentView addPaymentCardView = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentCardView == null) {
        break missingId;
      }

      id = R.id.appbar;
      // The app bar is found as a plain View because only its presence is checked here. Its typed
      // contents come from the nested binding in the next step.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups, so it has already run even if a later
      // required view is missing and the whole bind throws.
      LayoutAppBarProgressBinding binding_appbar = LayoutAppBarProgressBinding.bind(appbar);

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.editTextName;
      // A view with this ID that is not an EditText fails with ClassCastException at this
      // assignment, not with the missing-ID message.
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      FrameLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textViewCardNumberLabel;
      TextView textViewCardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardNumberLabel == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewPaymentInformation;
      TextView textViewPaymentInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentInformation == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // bind must receive the layout's root, because the root is cast to CoordinatorLayout. The
      // constructor gets the nested binding, not the raw appbar view.
      return new FragmentAuthPaymentBinding((CoordinatorLayout) rootView, addPaymentCardView,
          binding_appbar, buttonContinue, buttonSkip, content, editTextName, layoutLoader,
          textInputLayout, textViewCardNumberLabel, textViewError, textViewPaymentInformation,
          textViewTitle);
    }
    // For example, with editTextName absent, the message ends with its package:type/entry name,
    // and no view after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
