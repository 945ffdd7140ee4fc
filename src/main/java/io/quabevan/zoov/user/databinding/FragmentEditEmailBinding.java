/*
 * Binds fragment_edit_email, whose only required child is an include wrapped as a
 * LayoutAccountEditEmailBinding. Callers inflate through bind, or call bind on an existing view.
 * bind throws a NullPointerException naming the include id if the include is absent.
 */
package io.quabevan.zoov.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.user.R;

public final class FragmentEditEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts rootView to FrameLayout, so the layout must start with one.
   */
  public final FrameLayout root;

  @NonNull
  public final LayoutAccountEditEmailBinding include;

  public FragmentEditEmailBinding(FrameLayout rootView, LayoutAccountEditEmailBinding include) {
    this.root = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind, with parent only
    // supplying layout params.
    View root = inflater.inflate(R.layout.fragment_edit_email, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include's own views are reached through this nested binding, not through fields on the
      // outer one.
      LayoutAccountEditEmailBinding binding_include = LayoutAccountEditEmailBinding.bind(include);

      return new FragmentEditEmailBinding((FrameLayout) rootView, binding_include);
    }
    // Only one lookup exists, so any failure here reports the include id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
