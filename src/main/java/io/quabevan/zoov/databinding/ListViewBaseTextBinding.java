/*
 * Binds a layout whose root is a single TextView and exposes that view both as rootView and as
 * listViewBaseTextTextView. bind needs no child lookups, so it only null-checks and casts the
 * root.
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

public final class ListViewBaseTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView listViewBaseTextTextView;

  /**
   * bind always fills both parameters with the same object; a direct caller may pass distinct
   * views.
   */
  public ListViewBaseTextBinding(@NonNull TextView rootView, @NonNull TextView listViewBaseTextTextView    ) {
    this.rootView = rootView;
    this.listViewBaseTextTextView = listViewBaseTextTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewBaseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewBaseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view_base_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewBaseTextBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a holder with
    // two null fields; the message gives the parameter name, not a resource name.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView listViewBaseTextTextView = (TextView) rootView;

    return new ListViewBaseTextBinding((TextView) rootView, listViewBaseTextTextView);
  }
}
