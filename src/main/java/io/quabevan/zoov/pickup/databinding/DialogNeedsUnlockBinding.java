/*
 * Binds the unlock-prompt dialog layout, a LinearLayout root holding a title and two Material
 * buttons. Both inflate overloads create the root and pass it to bind. bind looks up each child by
 * ID and builds the binding only when all three are found. A layout edit that drops or renames one
 * of these IDs fails here, at inflation, with a NullPointerException naming the ID.
 */
package io.quabevan.zoov.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.quabevan.zoov.R;

/**
 * Holds the views of dialog_needs_unlock.
 */
public final class DialogNeedsUnlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton positive;

  @NonNull
  public final MaterialButton negative;

  private DialogNeedsUnlockBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull MaterialButton positive, @NonNull MaterialButton negative) {
    this.rootView = rootView;
    this.title = title;
    this.positive = positive;
    this.negative = negative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeedsUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeedsUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params. Attaching
    // happens once, through the addView below, which throws NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_needs_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeedsUnlockBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the view that failed. For
    // example, it holds R.id.positive when the title was found but the positive button was not.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.positive;
      MaterialButton positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.negative;
      MaterialButton negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a root of the wrong type could raise ClassCastException.
      return new DialogNeedsUnlockBinding((LinearLayout) rootView, title, positive, negative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
