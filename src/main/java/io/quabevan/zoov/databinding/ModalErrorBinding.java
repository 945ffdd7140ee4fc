/*
 * Gives typed access to the seven views of an error modal layout: a LinearLayout root, blue, green
 * and red MaterialButtons, an icon, and title and content TextViews. inflate builds the layout
 * detached and passes its root to bind, and callers holding an inflated root can call bind
 * directly. bind resolves the six children in a fixed order and creates the holder only once all
 * are found, so no field is ever null. Each call returns a fresh holder and nothing is cached.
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
 * Holds the views of R.layout.modal_error, the content of a bottom-sheet modal in
 * utils/ui. The buttons are declared gone in the layout; the modal shows those it labels.
 */
public final class ModalErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton modalErrorButtonBlue;

  @NonNull
  public final MaterialButton modalErrorButtonGreen;

  @NonNull
  public final MaterialButton modalErrorButtonRed;

  @NonNull
  public final ImageView modalErrorImageViewIcon;

  @NonNull
  public final TextView modalErrorTextViewContent;

  @NonNull
  public final TextView modalErrorTextViewTitle;

  /**
   * Public and unchecked, so a caller can build a holder from views it located itself. Nothing
   * verifies that they share a layout.
   */
  public ModalErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton modalErrorButtonBlue, @NonNull MaterialButton modalErrorButtonGreen,
      @NonNull MaterialButton modalErrorButtonRed, @NonNull ImageView modalErrorImageViewIcon,
      @NonNull TextView modalErrorTextViewContent, @NonNull TextView modalErrorTextViewTitle) {
    this.rootView = rootView;
    this.modalErrorButtonBlue = modalErrorButtonBlue;
    this.modalErrorButtonGreen = modalErrorButtonGreen;
    this.modalErrorButtonRed = modalErrorButtonRed;
    this.modalErrorImageViewIcon = modalErrorImageViewIcon;
    this.modalErrorTextViewContent = modalErrorTextViewContent;
    this.modalErrorTextViewTitle = modalErrorTextViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root lacks container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only gives layout params; addView attaches it at most once.
    View root = inflater.inflate(R.layout.modal_error, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalErrorBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so the exception names the first one missing.
    missingId: {
      // Lookup order decides which id is reported. If the blue button and the icon are both
      // missing, the blue button is named.
      id = R.id.modal_error_button_blue;
      MaterialButton modalErrorButtonBlue = ViewBindings.findChildViewById(rootView, id);
      if (modalErrorButtonBlue == null) {
        break missingId;
      }

      id = R.id.modal_error_button_green;
      MaterialButton modalErrorButtonGreen = ViewBindings.findChildViewById(rootView, id);
      if (modalErrorButtonGreen == null) {
        break missingId;
      }

      id = R.id.modal_error_button_red;
      MaterialButton modalErrorButtonRed = ViewBindings.findChildViewById(rootView, id);
      if (modalErrorButtonRed == null) {
        break missingId;
      }

      id = R.id.modal_error_image_view_icon;
      ImageView modalErrorImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (modalErrorImageViewIcon == null) {
        break missingId;
      }

      id = R.id.modal_error_text_view_content;
      TextView modalErrorTextViewContent = ViewBindings.findChildViewById(rootView, id);
      if (modalErrorTextViewContent == null) {
        break missingId;
      }

      id = R.id.modal_error_text_view_title;
      TextView modalErrorTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalErrorTextViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ModalErrorBinding((LinearLayout) rootView, modalErrorButtonBlue,
          modalErrorButtonGreen, modalErrorButtonRed, modalErrorImageViewIcon,
          modalErrorTextViewContent, modalErrorTextViewTitle);
    }
    // Only a break reaches this line. getResourceName converts the failed id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
