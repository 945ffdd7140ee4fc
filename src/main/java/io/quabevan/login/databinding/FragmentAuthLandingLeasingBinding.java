/*
 * Binds the views of the leasing landing layout to typed fields so callers can reach them without
 * their own lookups. inflate builds the view tree and hands its root to bind. bind resolves each
 * required child by ID and either returns a fully populated instance or throws, naming the first
 * ID it could not find. Every field is final and set once in the constructor.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.login.R;

public final class FragmentAuthLandingLeasingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final TextView discover;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View imageViewBack;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewTerms;

  @NonNull
  public final TextView textViewTitle;

  public FragmentAuthLandingLeasingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull TextView discover,
      @NonNull Guideline guideline, @NonNull View imageViewBack, @NonNull ImageView imageViewLogo,
      @NonNull TextView textViewTerms, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.discover = discover;
    this.guideline = guideline;
    this.imageViewBack = imageViewBack;
    this.imageViewLogo = imageViewLogo;
    this.textViewTerms = textViewTerms;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthLandingLeasingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLandingLeasingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only below. The parent is still
    // passed so the root gets layout parameters suited to that container.
    View root = inflater.inflate(R.layout.fragment_auth_landing_leasing, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthLandingLeasingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the ID that failed. Lookups stop at the first miss, so only that one is reported.
    missingId: {
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.discover;
      TextView discover = ViewBindings.findChildViewById(rootView, id);
      if (discover == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      View imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textViewTerms;
      TextView textViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerms == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a
      // CoordinatorLayout, such as one of the inner views.
      return new FragmentAuthLandingLeasingBinding((CoordinatorLayout) rootView, buttonContinue,
          discover, guideline, imageViewBack, imageViewLogo, textViewTerms, textViewTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing discover
    // view is reported by the entry name discover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
