/*
 * Holds typed references to the views of the subscription details layout, so callers skip repeated
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind looks up each
 * required child by id and wraps the three included layouts in their own bindings. It builds an
 * instance only when every lookup succeeds. The root must be a FrameLayout, and all seventeen
 * final fields are set once in the constructor.
 */
package eu.sylazo.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import eu.sylazo.subscriptions.R;
import eu.sylazo.subscriptions.ui.view.SubscriptionView;

import io.quabevan.zoov.payment.view.PaymentMethodSpinner;
import io.ui_components.databinding.IncludeLoaderFullscreenLightBinding;
import io.ui_components.databinding.LayoutAppBarBinding;

/**
 * Binding for fragment_subscription_details_2: the card, billing, proofs, payment method and the
 * subscribe / unsubscribe buttons; appbar, billingError and layoutLoader are nested bindings.
 */
public final class FragmentSubscriptionDetails2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts whatever view it is given to this
   * type.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Binding of the included app bar, built by bind from the view found under the appbar id; its
   * inner views are reached through it.
   */
  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final TextView billingDescription;

  /**
   * Nested binding made from the view under the billingError id, not a plain view, so the bill
   * layout's own children are reached through it.
   */
  @NonNull
  public final LayoutBillBinding billingError;

  @NonNull
  public final TextView billingTitle;

  @NonNull
  public final IncludeLoaderFullscreenLightBinding layoutLoader;

  @NonNull
  public final TextView paymentDescription;

  @NonNull
  public final TextView paymentError;

  @NonNull
  public final PaymentMethodSpinner paymentMethodSpinner;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final RecyclerView proofCard;

  @NonNull
  public final LinearLayout proofGroup;

  @NonNull
  public final MaterialButton subscriptionDetailsSubscribe;

  @NonNull
  public final MaterialButton subscriptionDetailsUnsubscribe;

  @NonNull
  public final SubscriptionView subscriptionItem;

  @NonNull
  public final TextView unsubscribeSubtitle;

  @NonNull
  public final TextView unsubscribeTitle;

  /**
   * Takes views that are already resolved and does no lookup or runtime null check of its own;
   * bind is what checks that each one exists.
   */
  public FragmentSubscriptionDetails2Binding(@NonNull FrameLayout rootView,
      @NonNull LayoutAppBarBinding appbar,
      @NonNull TextView billingDescription,
      @NonNull LayoutBillBinding billingError,
      @NonNull TextView billingTitle,
      @NonNull IncludeLoaderFullscreenLightBinding layoutLoader,
      @NonNull TextView paymentDescription,
      @NonNull TextView paymentError,
      @NonNull PaymentMethodSpinner paymentMethodSpinner,
      @NonNull TextView paymentTitle,
      @NonNull RecyclerView proofCard,
      @NonNull LinearLayout proofGroup,
      @NonNull MaterialButton subscriptionDetailsSubscribe,
      @NonNull MaterialButton subscriptionDetailsUnsubscribe,
      @NonNull SubscriptionView subscriptionItem,
      @NonNull TextView unsubscribeSubtitle,
      @NonNull TextView unsubscribeTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.billingDescription = billingDescription;
    this.billingError = billingError;
    this.billingTitle = billingTitle;
    this.layoutLoader = layoutLoader;
    this.paymentDescription = paymentDescription;
    this.paymentError = paymentError;
    this.paymentMethodSpinner = paymentMethodSpinner;
    this.paymentTitle = paymentTitle;
    this.proofCard = proofCard;
    this.proofGroup = proofGroup;
    this.subscriptionDetailsSubscribe = subscriptionDetailsSubscribe;
    this.subscriptionDetailsUnsubscribe = subscriptionDetailsUnsubscribe;
    this.subscriptionItem = subscriptionItem;
    this.unsubscribeSubtitle = unsubscribeSubtitle;
    this.unsubscribeTitle = unsubscribeTitle;
  }

  /**
   * Satisfies ViewBinding by returning the layout root as its concrete FrameLayout type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentSubscriptionDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that parent's layout parameters apply to the root, then attaches
   * the root only on request. With attachToParent true, parent must not be null.
   */
  @NonNull
  public static FragmentSubscriptionDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately makes inflate return the new root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_subscription_details_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in a fixed order and returns a full binding. A
   * missing view throws NullPointerException built from the id's resource name, so an absent
   * unsubscribeTitle gives "Missing required view with ID: " followed by that name.
   */
  @NonNull
  public static FragmentSubscriptionDetails2Binding bind(@NonNull View rootView) {
    // The first missing view in this order is reported by name.
    int id;
    // Labelled block. Any failed lookup leaves it by break, with id still holding the id just
    // searched for, so the code after the block can report it; success returns from inside.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views below rootView, not rootView itself, so each id must
      // belong to a descendant.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.billingDescription;
      TextView billingDescription = ViewBindings.findChildViewById(rootView, id);
      if (billingDescription == null) {
        break missingId;
      }

      id = R.id.billingError;
      View billingError = ViewBindings.findChildViewById(rootView, id);
      if (billingError == null) {
        break missingId;
      }
      LayoutBillBinding binding_billingError = LayoutBillBinding.bind(billingError);

      id = R.id.billingTitle;
      TextView billingTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingTitle == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      IncludeLoaderFullscreenLightBinding binding_layoutLoader = IncludeLoaderFullscreenLightBinding.bind(layoutLoader);

      id = R.id.paymentDescription;
      TextView paymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescription == null) {
        break missingId;
      }

      id = R.id.paymentError;
      TextView paymentError = ViewBindings.findChildViewById(rootView, id);
      if (paymentError == null) {
        break missingId;
      }

      id = R.id.paymentMethodSpinner;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this id fails with a cast exception, not a missing-view error.
      PaymentMethodSpinner paymentMethodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSpinner == null) {
        break missingId;
      }

      id = R.id.paymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.proofCard;
      RecyclerView proofCard = ViewBindings.findChildViewById(rootView, id);
      if (proofCard == null) {
        break missingId;
      }

      id = R.id.proofGroup;
      LinearLayout proofGroup = ViewBindings.findChildViewById(rootView, id);
      if (proofGroup == null) {
        break missingId;
      }

      id = R.id.subscriptionDetailsSubscribe;
      MaterialButton subscriptionDetailsSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetailsSubscribe == null) {
        break missingId;
      }

      id = R.id.subscriptionDetailsUnsubscribe;
      MaterialButton subscriptionDetailsUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDetailsUnsubscribe == null) {
        break missingId;
      }

      id = R.id.subscriptionItem;
      SubscriptionView subscriptionItem = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItem == null) {
        break missingId;
      }

      id = R.id.unsubscribeSubtitle;
      TextView unsubscribeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeSubtitle == null) {
        break missingId;
      }

      id = R.id.unsubscribeTitle;
      TextView unsubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast requires the layout's root
      // element to be a FrameLayout.
      return new FragmentSubscriptionDetails2Binding((FrameLayout) rootView, binding_appbar, billingDescription, binding_billingError, billingTitle, binding_layoutLoader, paymentDescription, paymentError, paymentMethodSpinner, paymentTitle, proofCard, proofGroup, subscriptionDetailsSubscribe, subscriptionDetailsUnsubscribe, subscriptionItem, unsubscribeSubtitle, unsubscribeTitle);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
