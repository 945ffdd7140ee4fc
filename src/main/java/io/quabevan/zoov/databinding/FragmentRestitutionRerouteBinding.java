/*
 * Binds the views of the restitution reroute layout. inflate builds fragment_restitution_reroute
 * and hands its root to bind, which resolves an action view, an error icon and an error
 * description by id. The root doubles as restitutionContent, so that field and rootView are the
 * same object. Any missing id ends bind with a NullPointerException naming it.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class FragmentRestitutionRerouteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout restitutionContent;

  /**
   * Held as an AppCompatTextView, not a button type. Click behavior is set through the View API it
   * inherits.
   */
  @NonNull
  public final AppCompatTextView restitutionRerouteButtonAction;

  @NonNull
  public final AppCompatImageView restitutionRerouteImageViewErrorIcon;

  @NonNull
  public final AppCompatTextView restitutionRerouteTextViewErrorDescription;

  public FragmentRestitutionRerouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout restitutionContent,
      @NonNull AppCompatTextView restitutionRerouteButtonAction,
      @NonNull AppCompatImageView restitutionRerouteImageViewErrorIcon,
      @NonNull AppCompatTextView restitutionRerouteTextViewErrorDescription) {
    this.rootView = rootView;
    this.restitutionContent = restitutionContent;
    this.restitutionRerouteButtonAction = restitutionRerouteButtonAction;
    this.restitutionRerouteImageViewErrorIcon = restitutionRerouteImageViewErrorIcon;
    this.restitutionRerouteTextViewErrorDescription = restitutionRerouteTextViewErrorDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestitutionRerouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestitutionRerouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching happens
    // separately with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_restitution_reroute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestitutionRerouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any id is set. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException before any lookup, not with the missing-view exception.
      ConstraintLayout restitutionContent = (ConstraintLayout) rootView;

      // Lookups run in the order shown; if several ids are absent, the first one here is reported.
      id = R.id.restitutionReroute_buttonAction;
      AppCompatTextView restitutionRerouteButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (restitutionRerouteButtonAction == null) {
        break missingId;
      }

      id = R.id.restitutionReroute_imageViewErrorIcon;
      AppCompatImageView restitutionRerouteImageViewErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (restitutionRerouteImageViewErrorIcon == null) {
        break missingId;
      }

      id = R.id.restitutionReroute_textViewErrorDescription;
      AppCompatTextView restitutionRerouteTextViewErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (restitutionRerouteTextViewErrorDescription == null) {
        break missingId;
      }

      return new FragmentRestitutionRerouteBinding((ConstraintLayout) rootView, restitutionContent,
          restitutionRerouteButtonAction, restitutionRerouteImageViewErrorIcon,
          restitutionRerouteTextViewErrorDescription);
    }
    // getResourceName converts the id recorded before the failing lookup into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
