/*
 * Binds the activity_unstack layout, rooted at a CoordinatorLayout, to typed fields: a title,
 * three instruction texts, next and OK Material buttons, and an included loader layout bound
 * through its own binding class. inflate creates the tree from the layout resource and passes its
 * root to bind. bind looks up the seven children in a fixed order, storing each id before its
 * lookup. It constructs the binding only if every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

public final class ActivityUnstackBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView unstackInstruction1;

  @NonNull
  public final TextView unstackInstruction2;

  @NonNull
  public final TextView unstackInstruction3;

  /**
   * Holds the binding of the included loader layout rather than the included root view itself.
   */
  @NonNull
  public final IncludeLoaderLightBinding unstackLottie;

  @NonNull
  public final MaterialButton unstackNextButton;

  @NonNull
  public final MaterialButton unstackOkButton;

  @NonNull
  public final TextView unstackTitle;

  public ActivityUnstackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView unstackInstruction1, @NonNull TextView unstackInstruction2,
      @NonNull TextView unstackInstruction3, @NonNull IncludeLoaderLightBinding unstackLottie,
      @NonNull MaterialButton unstackNextButton, @NonNull MaterialButton unstackOkButton,
      @NonNull TextView unstackTitle) {
    this.rootView = rootView;
    this.unstackInstruction1 = unstackInstruction1;
    this.unstackInstruction2 = unstackInstruction2;
    this.unstackInstruction3 = unstackInstruction3;
    this.unstackLottie = unstackLottie;
    this.unstackNextButton = unstackNextButton;
    this.unstackOkButton = unstackOkButton;
    this.unstackTitle = unstackTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnstackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnstackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view. When attachToParent
    // is true, that root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_unstack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnstackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unstackInstruction1;
      TextView unstackInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (unstackInstruction1 == null) {
        break missingId;
      }

      id = R.id.unstackInstruction2;
      TextView unstackInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (unstackInstruction2 == null) {
        break missingId;
      }

      id = R.id.unstackInstruction3;
      TextView unstackInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (unstackInstruction3 == null) {
        break missingId;
      }

      id = R.id.unstackLottie;
      // The include is found as a plain View and only then wrapped by
      // IncludeLoaderLightBinding.bind, so the field holds that binding.
      View unstackLottie = ViewBindings.findChildViewById(rootView, id);
      if (unstackLottie == null) {
        break missingId;
      }
      IncludeLoaderLightBinding binding_unstackLottie = IncludeLoaderLightBinding.bind(unstackLottie);

      id = R.id.unstackNextButton;
      MaterialButton unstackNextButton = ViewBindings.findChildViewById(rootView, id);
      if (unstackNextButton == null) {
        break missingId;
      }

      id = R.id.unstackOkButton;
      MaterialButton unstackOkButton = ViewBindings.findChildViewById(rootView, id);
      if (unstackOkButton == null) {
        break missingId;
      }

      id = R.id.unstackTitle;
      TextView unstackTitle = ViewBindings.findChildViewById(rootView, id);
      if (unstackTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a CoordinatorLayout, and a different
      // root type throws ClassCastException here.
      return new ActivityUnstackBinding((CoordinatorLayout) rootView, unstackInstruction1,
          unstackInstruction2, unstackInstruction3, binding_unstackLottie, unstackNextButton,
          unstackOkButton, unstackTitle);
    }
    // Only breaks reach this line, with id holding the child that was not found. For example, a
    // missing OK button reports the unstackOkButton resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
