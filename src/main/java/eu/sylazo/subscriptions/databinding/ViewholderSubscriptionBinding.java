/*
 * Binds viewholder_subscription, a FrameLayout wrapping a single SubscriptionView. inflate builds
 * the tree and passes it to bind, which finds that one child by id. It returns the binding, or
 * throws with the id's resource name if the child is absent.
 */
package eu.sylazo.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.sylazo.subscriptions.R;
import eu.sylazo.subscriptions.ui.view.SubscriptionView;

public final class ViewholderSubscriptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SubscriptionView subscriptionItem;

  public ViewholderSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull SubscriptionView subscriptionItem) {
    this.rootView = rootView;
    this.subscriptionItem = subscriptionItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps root as the FrameLayout rather than
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscriptionItem;
      // The found view is cast to SubscriptionView at this assignment, so this id on another
      // widget type throws ClassCastException rather than yielding null.
      SubscriptionView subscriptionItem = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItem == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ViewholderSubscriptionBinding((FrameLayout) rootView, subscriptionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
