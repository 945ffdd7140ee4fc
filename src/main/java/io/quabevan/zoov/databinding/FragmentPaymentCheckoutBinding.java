/*
 * Wraps the views of the payment checkout layout so callers reach them as typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves each required child in a fixed order and passes the results to the constructor.
 * The object only holds references to views that already exist. A missing view stops construction
 * with an exception that names its id.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;
import io.quabevan.zoov.payment.view.PaymentMethodSpinner;

public final class FragmentPaymentCheckoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonPay;

  @NonNull
  public final Group groupPriceInfo;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * The included loader layout, exposed through its own binding class rather than as a bare view.
   */
  @NonNull
  public final IncludeLoaderFullscreenDarkBinding layoutLoader;

  /**
   * Same instance as rootView; bind takes it from the root cast, so it is never looked up by id.
   */
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final PaymentMethodSpinner layoutSpinner;

  @NonNull
  public final TextView textViewAlreadyPayed;

  @NonNull
  public final TextView textViewAlreadyPayedLabel;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewToPay;

  @NonNull
  public final TextView textViewToPayLabel;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textViewTotalLabel;

  @NonNull
  public final View viewPriceDivider;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees each
   * one was found.
   */
  public FragmentPaymentCheckoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonPay, @NonNull Group groupPriceInfo,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull IncludeLoaderFullscreenDarkBinding layoutLoader, @NonNull FrameLayout layoutMain,
      @NonNull PaymentMethodSpinner layoutSpinner, @NonNull TextView textViewAlreadyPayed,
      @NonNull TextView textViewAlreadyPayedLabel, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle, @NonNull TextView textViewToPay,
      @NonNull TextView textViewToPayLabel, @NonNull TextView textViewTotal,
      @NonNull TextView textViewTotalLabel, @NonNull View viewPriceDivider) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.groupPriceInfo = groupPriceInfo;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.layoutLoader = layoutLoader;
    this.layoutMain = layoutMain;
    this.layoutSpinner = layoutSpinner;
    this.textViewAlreadyPayed = textViewAlreadyPayed;
    this.textViewAlreadyPayedLabel = textViewAlreadyPayedLabel;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.textViewToPay = textViewToPay;
    this.textViewToPayLabel = textViewToPayLabel;
    this.textViewTotal = textViewTotal;
    this.textViewTotalLabel = textViewTotalLabel;
    this.viewPriceDivider = viewPriceDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters, and
    // the inflater returns the layout's own root instead of the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_payment_checkout, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCheckoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this block on the first null, skipping the constructor and falling
    // through to the throw below; later lookups are not attempted. For example, if groupPriceInfo
    // is absent, the break happens with id set to R.id.groupPriceInfo, and the buttonPay found
    // just before is discarded.
    missingId: {
      id = R.id.buttonPay;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // the typed assignment casts the result, so a view of another class under this id throws
      // ClassCastException.
      MaterialButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.groupPriceInfo;
      Group groupPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceInfo == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // The include's root is bound only after its null check, so the nested binding never
      // receives null.
      IncludeLoaderFullscreenDarkBinding binding_layoutLoader = IncludeLoaderFullscreenDarkBinding.bind(layoutLoader);

      // The root itself serves as layoutMain; the cast throws ClassCastException if the layout's
      // root is not a FrameLayout, and it runs only if all five earlier lookups succeeded.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.layoutSpinner;
      PaymentMethodSpinner layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.textViewAlreadyPayed;
      TextView textViewAlreadyPayed = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlreadyPayed == null) {
        break missingId;
      }

      id = R.id.textViewAlreadyPayedLabel;
      TextView textViewAlreadyPayedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlreadyPayedLabel == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewToPay;
      TextView textViewToPay = ViewBindings.findChildViewById(rootView, id);
      if (textViewToPay == null) {
        break missingId;
      }

      id = R.id.textViewToPayLabel;
      TextView textViewToPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewToPayLabel == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.textViewTotalLabel;
      TextView textViewTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalLabel == null) {
        break missingId;
      }

      id = R.id.viewPriceDivider;
      View viewPriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each constructor argument is non-null.
      return new FragmentPaymentCheckoutBinding((FrameLayout) rootView, buttonPay, groupPriceInfo,
          guidelineEnd, guidelineStart, binding_layoutLoader, layoutMain, layoutSpinner,
          textViewAlreadyPayed, textViewAlreadyPayedLabel, textViewSubtitle, textViewTitle,
          textViewToPay, textViewToPayLabel, textViewTotal, textViewTotalLabel, viewPriceDivider);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
