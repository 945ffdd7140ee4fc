/*
 * Binds the fragment_base_bottom layout, a CoordinatorLayout root containing one included
 * map-actions layout. bind exposes the root twice, as rootView and as baseContainerMain. It wraps
 * the included view in its own LayoutBaseMapActionsBinding, so the nested binding's checks run as
 * part of this one.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class FragmentBaseBottomBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout baseContainerMain;

  @NonNull
  public final LayoutBaseMapActionsBinding includeBaseMapActions;

  public FragmentBaseBottomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout baseContainerMain,
      @NonNull LayoutBaseMapActionsBinding includeBaseMapActions) {
    this.rootView = rootView;
    this.baseContainerMain = baseContainerMain;
    this.includeBaseMapActions = includeBaseMapActions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens in the next step and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBottomBinding bind(@NonNull View rootView) {
    // The root itself doubles as the main container.
    CoordinatorLayout baseContainerMain = (CoordinatorLayout) rootView;

    int id;
    // If the include is absent, the break leaves id at R.id.include_base_map_actions and control
    // falls to the exception below.
    missingId: {
      id = R.id.include_base_map_actions;
      View includeBaseMapActions = ViewBindings.findChildViewById(rootView, id);
      if (includeBaseMapActions == null) {
        break missingId;
      }
      // The nested bind may itself throw for a child missing inside the included layout, before
      // this binding is built.
      LayoutBaseMapActionsBinding binding_includeBaseMapActions = LayoutBaseMapActionsBinding.bind(includeBaseMapActions);

      return new FragmentBaseBottomBinding((CoordinatorLayout) rootView, baseContainerMain,
          binding_includeBaseMapActions);
    }
    // The numeric ID is turned back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
