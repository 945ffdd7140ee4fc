/*
 * Binds the layout_subscription screen, a ConstraintLayout root with twenty-one named child views,
 * so callers reach each one through a final field. inflate builds the tree and passes it to bind.
 * bind looks up the children one by one in a fixed order, breaks out at the first missing one and
 * throws with its resource name. Only when every lookup succeeds does it build the binding through
 * the constructor, which takes the views in field order and does no checking of its own.
 */
package eu.sylazo.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import eu.sylazo.subscriptions.R;

public final class LayoutSubscriptionBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind fills it by casting the passed view to
   * ConstraintLayout, so the layout's root must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView areaList;

  @NonNull
  public final MaterialCardView background;

  /**
   * Typed only as View, so any widget carrying this id satisfies bind.
   */
  @NonNull
  public final View dottedBackground;

  @NonNull
  public final MaterialCardView subStatusBack;

  @NonNull
  public final TextView subStatusText;

  @NonNull
  public final MaterialCardView subscriptionAuthorizationGuidance;

  /**
   * A ConstraintLayout nested under the root. The cast at lookup requires the view with this id to
   * be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout subscriptionAuthorizationMore;

  @NonNull
  public final TextView subscriptionAuthorizationMoreText;

  @NonNull
  public final TextView subscriptionAuthorizationText;

  /**
   * Typed as Button, so a view of another class under R.id.subscriptionCTA makes bind fail with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Button subscriptionCTA;

  @NonNull
  public final TextView subscriptionDescription;

  /**
   * A plain View like dottedBackground, so bind accepts any widget type here.
   */
  @NonNull
  public final View subscriptionDivider;

  @NonNull
  public final Button subscriptionEdit;

  /**
   * Only the RecyclerView itself is held; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView subscriptionInfoList;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView subscriptionPriceDescription;

  @NonNull
  public final TextView subscriptionPriceUnit;

  @NonNull
  public final TextView subscriptionPriceValue;

  @NonNull
  public final MaterialCardView subscriptionWarning;

  @NonNull
  public final TextView subscriptionWarningTest;

  @NonNull
  public final TextView validUntil;

  /**
   * Assigns each argument to the field of the same name without checks, so bind is the path that
   * ensures none is null. Many parameters share a type, so views swapped in a direct call still
   * compile; they must be passed in exactly this order.
   */
  public LayoutSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaList,
      @NonNull MaterialCardView background, @NonNull View dottedBackground,
      @NonNull MaterialCardView subStatusBack, @NonNull TextView subStatusText,
      @NonNull MaterialCardView subscriptionAuthorizationGuidance,
      @NonNull ConstraintLayout subscriptionAuthorizationMore,
      @NonNull TextView subscriptionAuthorizationMoreText,
      @NonNull TextView subscriptionAuthorizationText, @NonNull Button subscriptionCTA,
      @NonNull TextView subscriptionDescription, @NonNull View subscriptionDivider,
      @NonNull Button subscriptionEdit, @NonNull RecyclerView subscriptionInfoList,
      @NonNull TextView subscriptionName, @NonNull TextView subscriptionPriceDescription,
      @NonNull TextView subscriptionPriceUnit, @NonNull TextView subscriptionPriceValue,
      @NonNull MaterialCardView subscriptionWarning, @NonNull TextView subscriptionWarningTest,
      @NonNull TextView validUntil) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.background = background;
    this.dottedBackground = dottedBackground;
    this.subStatusBack = subStatusBack;
    this.subStatusText = subStatusText;
    this.subscriptionAuthorizationGuidance = subscriptionAuthorizationGuidance;
    this.subscriptionAuthorizationMore = subscriptionAuthorizationMore;
    this.subscriptionAuthorizationMoreText = subscriptionAuthorizationMoreText;
    this.subscriptionAuthorizationText = subscriptionAuthorizationText;
    this.subscriptionCTA = subscriptionCTA;
    this.subscriptionDescription = subscriptionDescription;
    this.subscriptionDivider = subscriptionDivider;
    this.subscriptionEdit = subscriptionEdit;
    this.subscriptionInfoList = subscriptionInfoList;
    this.subscriptionName = subscriptionName;
    this.subscriptionPriceDescription = subscriptionPriceDescription;
    this.subscriptionPriceUnit = subscriptionPriceUnit;
    this.subscriptionPriceValue = subscriptionPriceValue;
    this.subscriptionWarning = subscriptionWarning;
    this.subscriptionWarningTest = subscriptionWarningTest;
    this.validUntil = validUntil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps root as the inflated ConstraintLayout;
    // with true the inflater would return parent and bind would search the wrong tree. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first miss, so only one missing id is ever
    // reported. For example, with subStatusText and validUntil both absent, the message names
    // subStatusText, and validUntil is never searched.
    missingId: {
      id = R.id.areaList;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. The result is cast to the local's declared type at this assignment, so a wrong widget
      // type throws instead of returning null.
      TextView areaList = ViewBindings.findChildViewById(rootView, id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.background;
      MaterialCardView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dottedBackground;
      // Declared as View, so this lookup can fail only when the view is absent, never because of
      // its type.
      View dottedBackground = ViewBindings.findChildViewById(rootView, id);
      if (dottedBackground == null) {
        break missingId;
      }

      id = R.id.subStatusBack;
      MaterialCardView subStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (subStatusBack == null) {
        break missingId;
      }

      id = R.id.subStatusText;
      TextView subStatusText = ViewBindings.findChildViewById(rootView, id);
      if (subStatusText == null) {
        break missingId;
      }

      id = R.id.subscriptionAuthorizationGuidance;
      MaterialCardView subscriptionAuthorizationGuidance = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAuthorizationGuidance == null) {
        break missingId;
      }

      id = R.id.subscriptionAuthorizationMore;
      // The found view must be a ConstraintLayout, so changing this container to another class in
      // the layout breaks bind at this line.
      ConstraintLayout subscriptionAuthorizationMore = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAuthorizationMore == null) {
        break missingId;
      }

      id = R.id.subscriptionAuthorizationMoreText;
      TextView subscriptionAuthorizationMoreText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAuthorizationMoreText == null) {
        break missingId;
      }

      id = R.id.subscriptionAuthorizationText;
      TextView subscriptionAuthorizationText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAuthorizationText == null) {
        break missingId;
      }

      id = R.id.subscriptionCTA;
      Button subscriptionCTA = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCTA == null) {
        break missingId;
      }

      id = R.id.subscriptionDescription;
      TextView subscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescription == null) {
        break missingId;
      }

      id = R.id.subscriptionDivider;
      View subscriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDivider == null) {
        break missingId;
      }

      id = R.id.subscriptionEdit;
      Button subscriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEdit == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoList;
      // As with the other typed lookups, the view with this id must be a RecyclerView or a
      // subclass.
      RecyclerView subscriptionInfoList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoList == null) {
        break missingId;
      }

      id = R.id.subscriptionName;
      TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = R.id.subscriptionPriceDescription;
      TextView subscriptionPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPriceDescription == null) {
        break missingId;
      }

      id = R.id.subscriptionPriceUnit;
      TextView subscriptionPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPriceUnit == null) {
        break missingId;
      }

      id = R.id.subscriptionPriceValue;
      TextView subscriptionPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPriceValue == null) {
        break missingId;
      }

      id = R.id.subscriptionWarning;
      MaterialCardView subscriptionWarning = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWarning == null) {
        break missingId;
      }

      id = R.id.subscriptionWarningTest;
      TextView subscriptionWarningTest = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWarningTest == null) {
        break missingId;
      }

      id = R.id.validUntil;
      TextView validUntil = ViewBindings.findChildViewById(rootView, id);
      if (validUntil == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-one lookups. A root of the wrong type
      // therefore shows up as ClassCastException and never as the missing-view message.
      return new LayoutSubscriptionBinding((ConstraintLayout) rootView, areaList, background,
          dottedBackground, subStatusBack, subStatusText, subscriptionAuthorizationGuidance,
          subscriptionAuthorizationMore, subscriptionAuthorizationMoreText,
          subscriptionAuthorizationText, subscriptionCTA, subscriptionDescription,
          subscriptionDivider, subscriptionEdit, subscriptionInfoList, subscriptionName,
          subscriptionPriceDescription, subscriptionPriceUnit, subscriptionPriceValue,
          subscriptionWarning, subscriptionWarningTest, validUntil);
    }
    // Reached only through a break, so id holds the lookup that failed, which getResourceName
    // renders as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
