/*
 * Gives the one-time-code screen typed access to its views. bind first checks the app-bar include,
 * then the resend button, support card, code field, loader and title, and builds the binding only
 * when all of them are present. AuthCodeFragment inflates it in onCreateView, uses its fields for
 * the code, the resend button, the loader, the support card and the title, and drops it in
 * onDestroyView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.quabevan.login.R;

/** Binds fragment_auth_code. */
public final class FragmentAuthCodeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppBarProgressBinding appbar;

  @NonNull
  public final MaterialButton buttonResendCode;

  /**
   * Required even though it starts hidden: bind checks only that the view exists, not whether it
   * is visible, so a gone view still binds.
   */
  @NonNull
  public final MaterialCardView cardViewSupport;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final FrameLayout layoutLoader;

  @NonNull
  public final TextView textViewTitle;

  public FragmentAuthCodeBinding(@NonNull CoordinatorLayout rootView, @NonNull LayoutAppBarProgressBinding appbar, @NonNull MaterialButton buttonResendCode, @NonNull MaterialCardView cardViewSupport, @NonNull EditText editTextCode, @NonNull FrameLayout layoutLoader, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonResendCode = buttonResendCode;
    this.cardViewSupport = cardViewSupport;
    this.editTextCode = editTextCode;
    this.layoutLoader = layoutLoader;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true and is added afterwards,
    // so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthCodeBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor call and jumps past the block, with id still holding the last
    // id tried.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so a child missing inside the app bar throws
      // from LayoutAppBarProgressBinding.bind before the resend button and later views are
      // checked.
      LayoutAppBarProgressBinding binding_appbar = LayoutAppBarProgressBinding.bind(appbar);

      id = R.id.buttonResendCode;
      MaterialButton buttonResendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendCode == null) {
        break missingId;
      }

      id = R.id.cardViewSupport;
      MaterialCardView cardViewSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSupport == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      EditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      FrameLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentAuthCodeBinding((CoordinatorLayout) rootView, binding_appbar, buttonResendCode, cardViewSupport, editTextCode, layoutLoader, textViewTitle);
    }
    // The message carries the resource name of the first missing view, for example editTextCode's
    // full name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
