/*
 * Binds the deposit annotation drawn on the map: a LinearLayout root with one TextView. inflate
 * builds the layout and ends in bind, which finds the text view or throws a NullPointerException
 * naming its id. Unlike the history bindings, the constructor and rootView are public. Code can
 * therefore build an instance from views it found itself, skipping those checks.
 */
package io.quabevan.zoov.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.map.R;

/**
 * Typed references to the views of layout_map_annotation_deposit. The root must be a
 * LinearLayout, or bind throws ClassCastException.
 */
public final class LayoutMapAnnotationDepositBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView annotationDeposit;

  public LayoutMapAnnotationDepositBinding(@NonNull LinearLayout rootView,
      @NonNull TextView annotationDeposit) {
    this.rootView = rootView;
    this.annotationDeposit = annotationDeposit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapAnnotationDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapAnnotationDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. attachToParent
    // true adds the root afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_map_annotation_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapAnnotationDepositBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.annotation_deposit;
      TextView annotationDeposit = ViewBindings.findChildViewById(rootView, id);
      if (annotationDeposit == null) {
        break missingId;
      }

      return new LayoutMapAnnotationDepositBinding((LinearLayout) rootView, annotationDeposit);
    }
    // Only annotation_deposit can be named here, as it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
