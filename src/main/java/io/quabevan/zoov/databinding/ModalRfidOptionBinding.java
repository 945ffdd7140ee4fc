/*
 * Wraps the modal_rfid_option layout, a ConstraintLayout holding a guideline, an embedded RFID
 * pass row and negative and positive action buttons, in an object whose final fields give direct
 * access to them. Both inflate methods build the view tree and end in bind, which also accepts an
 * existing view. bind resolves each child by id and throws if one is absent, so a returned binding
 * never holds a null field.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.quabevan.zoov.R;

public final class ModalRfidOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ListViewRfidPassBinding item;

  @NonNull
  public final ConstraintLayout modalCardOptionsLayoutMain;

  @NonNull
  public final ExtendedFloatingActionButton negative;

  @NonNull
  public final ExtendedFloatingActionButton positive;

  public ModalRfidOptionBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ListViewRfidPassBinding item, @NonNull ConstraintLayout modalCardOptionsLayoutMain,
      @NonNull ExtendedFloatingActionButton negative,
      @NonNull ExtendedFloatingActionButton positive) {
    // Only stores the given references; no lookup or check happens here, so building one directly
    // skips the missing-view checks that bind performs.
    this.rootView = rootView;
    this.guideline = guideline;
    this.item = item;
    this.modalCardOptionsLayoutMain = modalCardOptionsLayoutMain;
    this.negative = negative;
    this.positive = positive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalRfidOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalRfidOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with attach set to false lets the parent supply layout
    // params; the root is added afterwards only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.modal_rfid_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalRfidOptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }
      // The included row is wrapped by its own binding class rather than exposed as a bare View.
      ListViewRfidPassBinding binding_item = ListViewRfidPassBinding.bind(item);

      // The root doubles as this layout, so this field and rootView hold the same object; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout modalCardOptionsLayoutMain = (ConstraintLayout) rootView;

      id = R.id.negative;
      ExtendedFloatingActionButton negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ExtendedFloatingActionButton positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      return new ModalRfidOptionBinding((ConstraintLayout) rootView, guideline, binding_item,
          modalCardOptionsLayoutMain, negative, positive);
    }
    // Only the first absent id is reported: if negative and positive are both missing, the message
    // names negative because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
