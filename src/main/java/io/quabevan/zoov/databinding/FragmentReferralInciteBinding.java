/*
 * Binds the views of the referral prompt layout. inflate builds the layout and passes its root to
 * bind, which looks up a button, an image and two text views by id and throws on the first one
 * missing. recoveryPaymentLayoutMain is taken from the root itself without a lookup, so it and
 * rootView hold the same object.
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

public final class FragmentReferralInciteBinding implements ViewBinding {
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

  @NonNull
  public final TextView textViewTitle;

  public FragmentReferralInciteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ImageView imageView,
      @NonNull ConstraintLayout recoveryPaymentLayoutMain, @NonNull TextView textViewContent,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.recoveryPaymentLayoutMain = recoveryPaymentLayoutMain;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralInciteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralInciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_referral_incite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralInciteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order button, imageView, textViewContent, textViewTitle, and the first
      // id not found is the one named in the exception.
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

      // No lookup here: this field is the root view itself, cast to ConstraintLayout, so it can
      // never trigger the missing-id throw and always equals rootView.
      ConstraintLayout recoveryPaymentLayoutMain = (ConstraintLayout) rootView;

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentReferralInciteBinding((ConstraintLayout) rootView, button, imageView,
          recoveryPaymentLayoutMain, textViewContent, textViewTitle);
    }
    // Reached only through a break, with id holding the failed lookup's id, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
