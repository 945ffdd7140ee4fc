/*
 * Binds the dialog_delete_user_feedback layout: an EditText, a negative control typed as a plain
 * TextView, a positive MaterialButton, a warning icon, two warning texts and a nested loader
 * binding. Both inflate overloads inflate the layout and forward its root to bind. bind resolves
 * each child ID in order and throws a NullPointerException naming the first one absent. The loader
 * child is wrapped by IncludeLoaderFullscreenLightBinding.bind as soon as it is found, so the
 * nested binding is built before the remaining views are checked.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

public final class DialogDeleteUserFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * Stored as a nested binding, not a View, so the included views are reached through its own
   * fields.
   */
  @NonNull
  public final IncludeLoaderFullscreenLightBinding loader;

  /**
   * Typed TextView, not a button, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView negative;

  @NonNull
  public final MaterialButton positive;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningSubtitle;

  @NonNull
  public final TextView warningTitle;

  public DialogDeleteUserFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull IncludeLoaderFullscreenLightBinding loader,
      @NonNull TextView negative, @NonNull MaterialButton positive,
      @NonNull ImageView warningIcon, @NonNull TextView warningSubtitle,
      @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.loader = loader;
    this.negative = negative;
    this.positive = positive;
    this.warningIcon = warningIcon;
    this.warningSubtitle = warningSubtitle;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root while parent still supplies layout
    // parameters. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_delete_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteUserFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried, so the error names the
    // first missing view.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.loader;
      // The include's root is found as a plain View and only then handed to the nested bind; if it
      // is absent, the nested bind never runs.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // This runs before negative, positive and the warning views are checked, so if the nested
      // bind throws, that error surfaces ahead of any later missing ID.
      IncludeLoaderFullscreenLightBinding binding_loader = IncludeLoaderFullscreenLightBinding.bind(loader);

      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      MaterialButton positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warningSubtitle;
      TextView warningSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (warningSubtitle == null) {
        break missingId;
      }

      id = R.id.warningTitle;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogDeleteUserFeedbackBinding((ConstraintLayout) rootView, editText,
          binding_loader, negative, positive, warningIcon, warningSubtitle, warningTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
