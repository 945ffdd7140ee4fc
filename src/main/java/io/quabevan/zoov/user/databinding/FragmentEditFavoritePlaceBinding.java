/*
 * Binds fragment_edit_favorite_place, whose single required child is an include wrapped in a
 * LayoutAccountEditFavoritePlaceBinding. The inflate overloads both end in bind, which can also
 * take a view inflated elsewhere. bind throws a NullPointerException naming the include id when
 * the include cannot be found.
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

public final class FragmentEditFavoritePlaceBinding implements ViewBinding {
  /**
   * Returned by getRoot; set by casting rootView, so the layout's top view must be a FrameLayout.
   */
  public final FrameLayout root;

  @NonNull
  public final LayoutAccountEditFavoritePlaceBinding include;

  public FragmentEditFavoritePlaceBinding(FrameLayout rootView,
      LayoutAccountEditFavoritePlaceBinding include) {
    this.root = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEditFavoritePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFavoritePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false hands bind the layout's root instead of parent, while
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_favorite_place, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFavoritePlaceBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included layout gets its own binding, so its views are read through include rather
      // than directly here.
      LayoutAccountEditFavoritePlaceBinding binding_include = LayoutAccountEditFavoritePlaceBinding.bind(include);

      return new FragmentEditFavoritePlaceBinding((FrameLayout) rootView, binding_include);
    }
    // With one lookup, the failed id is always the include id, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
