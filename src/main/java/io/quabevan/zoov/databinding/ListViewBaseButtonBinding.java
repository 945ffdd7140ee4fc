/*
 * Binds the list button row layout, a ConstraintLayout root with one required TextView child.
 * inflate produces the view and passes it to bind. bind looks up the child and throws
 * NullPointerException with the child's resource name if it is absent; otherwise it returns a
 * holder of both references.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class ListViewBaseButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView listViewBaseButtonTextView;

  public ListViewBaseButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listViewBaseButtonTextView) {
    this.rootView = rootView;
    this.listViewBaseButtonTextView = listViewBaseButtonTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewBaseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView attaches the view after
   * inflation instead of the inflater doing it.
   */
  @NonNull
  public static ListViewBaseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view_base_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; the cast runs only after the child lookup succeeds, so a
   * missing child is reported first.
   */
  @NonNull
  public static ListViewBaseButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view_base_button_textView;
      TextView listViewBaseButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (listViewBaseButtonTextView == null) {
        break missingId;
      }

      return new ListViewBaseButtonBinding((ConstraintLayout) rootView,
          listViewBaseButtonTextView);
    }
    // With a single lookup, id here is always R.id.list_view_base_button_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
