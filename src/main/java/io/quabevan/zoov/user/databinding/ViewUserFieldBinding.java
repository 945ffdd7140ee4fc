/*
 * Binds the three child views of the view_user_field layout to typed fields, with a LinearLayout
 * as the root. The inflate overloads inflate the layout without attaching it, add the root to the
 * parent when asked, and then hand the root to bind. bind looks up each child by id. It either
 * builds the binding or throws with the resource name of the first id it could not find.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.zoov.user.R;

/**
 * Views of view_user_field (UserFieldView): label, value and the edit icon.
 */
public final class ViewUserFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editImageView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * The constructor is private, so a binding only comes from bind, which has already found every
   * view non-null.
   */
  private ViewUserFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView editImageView, @NonNull TextView labelTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.editImageView = editImageView;
    this.labelTextView = labelTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attaching is left to addView
    // below, so bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.view_user_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserFieldBinding bind(@NonNull View rootView) {
    // The first missing view is named in the exception.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the id that failed,
    // and the message names that view.
    missingId: {
      id = R.id.editImageView;
      ImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ViewUserFieldBinding((LinearLayout) rootView, editImageView, labelTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
