/*
 * View binding for a layout whose only bound view is its root. The inflate overloads build the
 * view tree and pass it to bind, which wraps an existing root.
 */
package io.quabevan.modales.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.quabevan.ui.BasicDialogView;
import io.quabevan.modales.R;

/** Binds dialog_optin_consent, whose root BasicDialogView shows the GPS consent texts unless the dialog sets others. */
public final class DialogOptinConsentBinding implements ViewBinding {
  @NonNull
  public final BasicDialogView rootView;

  public DialogOptinConsentBinding(@NonNull BasicDialogView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BasicDialogView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptinConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptinConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_optin_consent, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptinConsentBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the given root is not a BasicDialogView.
    return new DialogOptinConsentBinding((BasicDialogView) rootView);
  }
}
