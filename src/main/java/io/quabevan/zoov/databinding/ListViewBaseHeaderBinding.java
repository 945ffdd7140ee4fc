/*
 * Binds the list header layout, a ConstraintLayout root holding an ImageButton and a TextView.
 * inflate creates the view and delegates to bind, which resolves the image button and then the
 * text view. bind throws with the resource name of the first child it finds missing. The returned
 * holder keeps the three references unchanged.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class ListViewBaseHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton listViewBaseHeaderImageButton;

  @NonNull
  public final TextView listViewBaseHeaderTextView;

  public ListViewBaseHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton listViewBaseHeaderImageButton,
      @NonNull TextView listViewBaseHeaderTextView) {
    this.rootView = rootView;
    this.listViewBaseHeaderImageButton = listViewBaseHeaderImageButton;
    this.listViewBaseHeaderTextView = listViewBaseHeaderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewBaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, the parent only informs layout params during inflation; the root joins it through
   * addView when attachToParent is true, and a null parent makes that throw NullPointerException.
   */
  @NonNull
  public static ListViewBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view_base_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is image button, then text view, so when both are absent the error names
   * list_view_base_header_imageButton.
   */
  @NonNull
  public static ListViewBaseHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view_base_header_imageButton;
      ImageButton listViewBaseHeaderImageButton = ViewBindings.findChildViewById(rootView, id);
      if (listViewBaseHeaderImageButton == null) {
        break missingId;
      }

      id = R.id.list_view_base_header_textView;
      TextView listViewBaseHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (listViewBaseHeaderTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a root of another type fails with
      // ClassCastException only if both children exist.
      return new ListViewBaseHeaderBinding((ConstraintLayout) rootView,
          listViewBaseHeaderImageButton, listViewBaseHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
