/*
 * Binds the fragment_bordeaux layout: a ConstraintLayout root with a button, an image and a
 * content text. bind looks the three children up in order and aliases the root as
 * recoveryPaymentLayoutMain. It either returns a complete binding or throws a NullPointerException
 * naming the first ID not found, and both inflate overloads route through it.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

public final class FragmentBordeauxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout recoveryPaymentLayoutMain;

  @NonNull
  public final TextView textViewContent;

  public FragmentBordeauxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ImageView imageView,
      @NonNull ConstraintLayout recoveryPaymentLayoutMain, @NonNull TextView textViewContent) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.recoveryPaymentLayoutMain = recoveryPaymentLayoutMain;
    this.textViewContent = textViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBordeauxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBordeauxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. If attachToParent is true with a null
    // parent, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_bordeaux, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBordeauxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A missing imageView, for example, breaks out with id equal to R.id.imageView, so
    // textViewContent is never looked up.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is reused by cast rather than searched for, because findChildViewById looks only
      // at the root's descendants.
      ConstraintLayout recoveryPaymentLayoutMain = (ConstraintLayout) rootView;

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed, and rootView and
      // recoveryPaymentLayoutMain reference one object.
      return new FragmentBordeauxBinding((ConstraintLayout) rootView, button, imageView,
          recoveryPaymentLayoutMain, textViewContent);
    }
    // getResourceName yields the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
