/*
 * Holds typed references to the views of the referral layout so callers can reach them without
 * repeated lookups. An instance comes from inflate, which builds the layout and hands its root to
 * bind, or from calling bind on a view tree that already exists. bind looks up each child id under
 * the root in a fixed order and wraps the app bar and full-screen loader includes in their own
 * binding types. It stops at the first id that is not found by throwing with that id's resource
 * name. The constructor only stores what bind found, and every field is final, so an instance
 * never changes after creation.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.quabevan.zoov.R;

public final class FragmentReferralBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns this same object, and bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view. bind finds the include's root by id and wraps it, so
   * the app bar's own children are reached through this object.
   */
  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final MaterialCardView cardViewBonus;

  @NonNull
  public final MaterialCardView cardViewCoupon;

  /**
   * A ConstraintLayout Group that draws no content itself. Like the other fields, it is still
   * required by bind.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final ImageView referralCopyIcon;

  /**
   * Nested binding built the same way as appbar, from the view found under referral_layoutLoader.
   */
  @NonNull
  public final IncludeLoaderFullscreenDarkBinding referralLayoutLoader;

  @NonNull
  public final TextView referralName;

  @NonNull
  public final TextView referralTextViewCoupon;

  @NonNull
  public final TextView referralTextViewExtra;

  @NonNull
  public final TextView referralTextViewMinutesSaved;

  @NonNull
  public final TextView referralTextViewMinutesSavedLabel;

  @NonNull
  public final ConstraintLayout referralType;

  @NonNull
  public final View referralViewInfoSeparator;

  /**
   * The only EditText in this binding; every other field is a text, image, card, button, layout or
   * plain view.
   */
  @NonNull
  public final EditText referredEdittextViewCoupon;

  @NonNull
  public final TextView referredName;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textViewCodeSubtitle;

  @NonNull
  public final TextView textViewCodeTitle;

  @NonNull
  public final TextView textViewPeoples;

  @NonNull
  public final TextView textViewPeoplesLabel;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewCenterCardViewBonus;

  /**
   * Stores the views exactly as given, with no checks. bind is the path that guarantees each
   * argument was found, so direct callers must supply non-null views themselves.
   */
  public FragmentReferralBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutAppBarBinding appbar,
      @NonNull MaterialButton buttonShare, @NonNull MaterialCardView cardViewBonus,
      @NonNull MaterialCardView cardViewCoupon, @NonNull Group group, @NonNull ImageView imageView2,
      @NonNull LottieAnimationView loader, @NonNull ImageView referralCopyIcon,
      @NonNull IncludeLoaderFullscreenDarkBinding referralLayoutLoader, @NonNull TextView referralName,
      @NonNull TextView referralTextViewCoupon, @NonNull TextView referralTextViewExtra,
      @NonNull TextView referralTextViewMinutesSaved, @NonNull TextView referralTextViewMinutesSavedLabel,
      @NonNull ConstraintLayout referralType, @NonNull View referralViewInfoSeparator,
      @NonNull EditText referredEdittextViewCoupon, @NonNull TextView referredName,
      @NonNull TextView textView24, @NonNull TextView textViewCodeSubtitle,
      @NonNull TextView textViewCodeTitle, @NonNull TextView textViewPeoples,
      @NonNull TextView textViewPeoplesLabel, @NonNull View view2,
      @NonNull View viewCenterCardViewBonus) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonShare = buttonShare;
    this.cardViewBonus = cardViewBonus;
    this.cardViewCoupon = cardViewCoupon;
    this.group = group;
    this.imageView2 = imageView2;
    this.loader = loader;
    this.referralCopyIcon = referralCopyIcon;
    this.referralLayoutLoader = referralLayoutLoader;
    this.referralName = referralName;
    this.referralTextViewCoupon = referralTextViewCoupon;
    this.referralTextViewExtra = referralTextViewExtra;
    this.referralTextViewMinutesSaved = referralTextViewMinutesSaved;
    this.referralTextViewMinutesSavedLabel = referralTextViewMinutesSavedLabel;
    this.referralType = referralType;
    this.referralViewInfoSeparator = referralViewInfoSeparator;
    this.referredEdittextViewCoupon = referredEdittextViewCoupon;
    this.referredName = referredName;
    this.textView24 = textView24;
    this.textViewCodeSubtitle = textViewCodeSubtitle;
    this.textViewCodeTitle = textViewCodeTitle;
    this.textViewPeoples = textViewPeoples;
    this.textViewPeoplesLabel = textViewPeoplesLabel;
    this.view2 = view2;
    this.viewCenterCardViewBonus = viewCenterCardViewBonus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even when it is not
   * attached. The inflater is always told not to attach; attaching is done with addView before
   * bind runs. If attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a tree that holds every id below. It is cast to ConstraintLayout only at the
   * end, so a root of another type fails with ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentReferralBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed; the
    // exception message is built from it.
    int id;
    // Labeled block: any break skips the return and falls through to the single throw that serves
    // every required view.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Wrapping happens at once, so a failure inside LayoutAppBarBinding.bind surfaces before any
      // later id is checked.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      // Lookups run in the order written, so when several ids are absent, the first one is
      // reported. For example, with both buttonShare and loader missing, the message names
      // buttonShare.
      id = R.id.buttonShare;
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.cardViewBonus;
      MaterialCardView cardViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBonus == null) {
        break missingId;
      }

      id = R.id.cardViewCoupon;
      MaterialCardView cardViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCoupon == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.referralCopyIcon;
      ImageView referralCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralCopyIcon == null) {
        break missingId;
      }

      // The snake-case resource id maps to the camelCase field referralLayoutLoader. The view is
      // found as a plain View and then wrapped like the app bar.
      id = R.id.referral_layoutLoader;
      View referralLayoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (referralLayoutLoader == null) {
        break missingId;
      }
      IncludeLoaderFullscreenDarkBinding binding_referralLayoutLoader = IncludeLoaderFullscreenDarkBinding.bind(referralLayoutLoader);

      id = R.id.referral_name;
      TextView referralName = ViewBindings.findChildViewById(rootView, id);
      if (referralName == null) {
        break missingId;
      }

      id = R.id.referral_textViewCoupon;
      TextView referralTextViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (referralTextViewCoupon == null) {
        break missingId;
      }

      id = R.id.referral_textViewExtra;
      TextView referralTextViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (referralTextViewExtra == null) {
        break missingId;
      }

      id = R.id.referral_textViewMinutesSaved;
      TextView referralTextViewMinutesSaved = ViewBindings.findChildViewById(rootView, id);
      if (referralTextViewMinutesSaved == null) {
        break missingId;
      }

      id = R.id.referral_textViewMinutesSavedLabel;
      TextView referralTextViewMinutesSavedLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralTextViewMinutesSavedLabel == null) {
        break missingId;
      }

      id = R.id.referral_type;
      ConstraintLayout referralType = ViewBindings.findChildViewById(rootView, id);
      if (referralType == null) {
        break missingId;
      }

      id = R.id.referral_viewInfoSeparator;
      View referralViewInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (referralViewInfoSeparator == null) {
        break missingId;
      }

      id = R.id.referred_edittextViewCoupon;
      EditText referredEdittextViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (referredEdittextViewCoupon == null) {
        break missingId;
      }

      id = R.id.referred_name;
      TextView referredName = ViewBindings.findChildViewById(rootView, id);
      if (referredName == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textViewCodeSubtitle;
      TextView textViewCodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodeSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewCodeTitle;
      TextView textViewCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodeTitle == null) {
        break missingId;
      }

      id = R.id.textViewPeoples;
      TextView textViewPeoples = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeoples == null) {
        break missingId;
      }

      id = R.id.textViewPeoplesLabel;
      TextView textViewPeoplesLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeoplesLabel == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewCenterCardViewBonus;
      View viewCenterCardViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterCardViewBonus == null) {
        break missingId;
      }

      // Every lookup succeeded, and the same root object becomes rootView.
      return new FragmentReferralBinding((ConstraintLayout) rootView, binding_appbar, buttonShare,
          cardViewBonus, cardViewCoupon, group, imageView2, loader, referralCopyIcon,
          binding_referralLayoutLoader, referralName, referralTextViewCoupon, referralTextViewExtra,
          referralTextViewMinutesSaved, referralTextViewMinutesSavedLabel, referralType,
          referralViewInfoSeparator, referredEdittextViewCoupon, referredName, textView24,
          textViewCodeSubtitle, textViewCodeTitle, textViewPeoples, textViewPeoplesLabel, view2,
          viewCenterCardViewBonus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name; for example, a missing buttonShare yields a message ending in id/buttonShare.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch the failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
