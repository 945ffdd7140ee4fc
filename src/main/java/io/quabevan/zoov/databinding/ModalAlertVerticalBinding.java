/*
 * Gives typed access to the six views of a vertical alert modal layout: a LinearLayout root, green
 * and purple MaterialButtons, an icon, and title and content TextViews. Either inflate overload
 * creates the layout and passes the detached root to bind, which can also take a root inflated
 * elsewhere. bind checks the five children in a fixed order and returns a holder only when every
 * one is present. No state is shared between holders.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

/**
 * Holds the views of R.layout.modal_alert_vertical, the content of a bottom-sheet modal in
 * utils/ui. The buttons are declared gone in the layout; the modal shows those it labels.
 */
public final class ModalAlertVerticalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton modalAlertButtonGreen;

  @NonNull
  public final MaterialButton modalAlertButtonPurple;

  @NonNull
  public final ImageView modalAlertImageViewIcon;

  @NonNull
  public final TextView modalAlertTextViewContent;

  @NonNull
  public final TextView modalAlertTextViewTitle;

  /**
   * Public and unchecked: the views are stored as given, so a hand-built holder may mix views from
   * different layouts.
   */
  public ModalAlertVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton modalAlertButtonGreen, @NonNull MaterialButton modalAlertButtonPurple,
      @NonNull ImageView modalAlertImageViewIcon, @NonNull TextView modalAlertTextViewContent,
      @NonNull TextView modalAlertTextViewTitle) {
    this.rootView = rootView;
    this.modalAlertButtonGreen = modalAlertButtonGreen;
    this.modalAlertButtonPurple = modalAlertButtonPurple;
    this.modalAlertImageViewIcon = modalAlertImageViewIcon;
    this.modalAlertTextViewContent = modalAlertTextViewContent;
    this.modalAlertTextViewTitle = modalAlertTextViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalAlertVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalAlertVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only gives layout params; addView attaches it at most once.
    View root = inflater.inflate(R.layout.modal_alert_vertical, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalAlertVerticalBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so the exception names the first one missing.
    missingId: {
      // Order of lookups sets which id the exception names. With green and title both missing, the
      // green button is reported.
      id = R.id.modal_alert_button_green;
      MaterialButton modalAlertButtonGreen = ViewBindings.findChildViewById(rootView, id);
      if (modalAlertButtonGreen == null) {
        break missingId;
      }

      id = R.id.modal_alert_button_purple;
      MaterialButton modalAlertButtonPurple = ViewBindings.findChildViewById(rootView, id);
      if (modalAlertButtonPurple == null) {
        break missingId;
      }

      id = R.id.modal_alert_image_view_icon;
      ImageView modalAlertImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (modalAlertImageViewIcon == null) {
        break missingId;
      }

      id = R.id.modal_alert_text_view_content;
      TextView modalAlertTextViewContent = ViewBindings.findChildViewById(rootView, id);
      if (modalAlertTextViewContent == null) {
        break missingId;
      }

      id = R.id.modal_alert_text_view_title;
      TextView modalAlertTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalAlertTextViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ModalAlertVerticalBinding((LinearLayout) rootView, modalAlertButtonGreen,
          modalAlertButtonPurple, modalAlertImageViewIcon, modalAlertTextViewContent,
          modalAlertTextViewTitle);
    }
    // Only a break reaches this line. getResourceName turns the failed id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
