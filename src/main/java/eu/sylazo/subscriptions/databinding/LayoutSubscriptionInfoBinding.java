/*
 * Binds layout_subscription_info, a ConstraintLayout holding a logo ImageView and a TextView.
 * inflate builds the tree and hands it to bind, which finds both children by id. It then returns
 * the binding, or throws naming the first id it could not find.
 */
package eu.sylazo.subscriptions.databinding;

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

import eu.sylazo.subscriptions.R;

public final class LayoutSubscriptionInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView subscriptionInfoLogo;

  @NonNull
  public final TextView subscriptionInfoText;

  public LayoutSubscriptionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView subscriptionInfoLogo, @NonNull TextView subscriptionInfoText) {
    this.rootView = rootView;
    this.subscriptionInfoLogo = subscriptionInfoLogo;
    this.subscriptionInfoText = subscriptionInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps root as the inflated layout rather than
    // parent, which bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_subscription_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionInfoBinding bind(@NonNull View rootView) {
    int id;
    // The logo is looked up before the text, so when both are missing the message names
    // subscriptionInfoLogo.
    missingId: {
      id = R.id.subscriptionInfoLogo;
      ImageView subscriptionInfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoLogo == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoText;
      TextView subscriptionInfoText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoText == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new LayoutSubscriptionInfoBinding((ConstraintLayout) rootView, subscriptionInfoLogo,
          subscriptionInfoText);
    }
    // id still holds the lookup that failed; getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
