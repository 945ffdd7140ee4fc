package io.ui_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.ui_components.R;

/**
 * Holds the views of R.layout.gdpr_item_layout, one consent row of GDPRItemLayout. The switch
 * sits beside checkboxTitle in a nested row; the lookup finds it there too.
 */
public final class GdprItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat checkbox;

  @NonNull
  public final TextView checkboxTitle;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitle2;

  public GdprItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat checkbox,
      @NonNull TextView checkboxTitle, @NonNull TextView header, @NonNull TextView subtitle,
      @NonNull TextView subtitle2) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxTitle = checkboxTitle;
    this.header = header;
    this.subtitle = subtitle;
    this.subtitle2 = subtitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdprItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only gives layout params; addView attaches it at most once.
    View root = inflater.inflate(R.layout.gdpr_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdprItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so the exception names the first one missing.
    missingId: {
      id = R.id.checkbox;
      SwitchCompat checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxTitle;
      TextView checkboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTitle == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitle2;
      TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GdprItemLayoutBinding((LinearLayout) rootView, checkbox, checkboxTitle, header,
          subtitle, subtitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
