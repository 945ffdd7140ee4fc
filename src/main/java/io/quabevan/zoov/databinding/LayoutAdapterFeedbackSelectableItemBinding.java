/*
 * Binds layout_adapter_feedback_selectable_item, whose root is itself the TextView, so no child
 * lookup is needed.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quabevan.zoov.R;

/**
 * Binding for layout_adapter_feedback_selectable_item: one choice of the feedback tree, a TextView
 * that is its own root.
 */
public final class LayoutAdapterFeedbackSelectableItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  /**
   * Public constructor; bind passes the same object as both arguments.
   */
  public LayoutAdapterFeedbackSelectableItemBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterFeedbackSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterFeedbackSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adapter_feedback_selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterFeedbackSelectableItemBinding bind(@NonNull View rootView) {
    // There is no lookup step to fail first, so this explicit check throws NullPointerException
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException unless the root is a TextView. rootView and textView then
    // refer to one object, so changing either changes both.
    TextView textView = (TextView) rootView;
    return new LayoutAdapterFeedbackSelectableItemBinding((TextView) rootView, textView);
  }
}
