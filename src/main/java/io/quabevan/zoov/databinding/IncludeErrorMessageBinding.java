/*
 * Connects the include_error_message layout to code. Both inflate overloads create the view tree
 * and pass its root to bind. bind checks that the one required child with id snackbar_container
 * exists, and only then builds a binding that holds the root and that CoordinatorLayout. Every
 * instance has therefore passed the same lookup.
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

import io.quabevan.ui.WindowInsetsFrameLayoutApply;
import io.quabevan.zoov.R;

public final class IncludeErrorMessageBinding implements ViewBinding {
  @NonNull
  public final WindowInsetsFrameLayoutApply rootView;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  public IncludeErrorMessageBinding(@NonNull WindowInsetsFrameLayoutApply rootView,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public WindowInsetsFrameLayoutApply getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params generated from it, and
    // the root is not attached there. Attaching happens below, only on request, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.include_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snackbar_container;
      // Returns null when no view carries this id. Assigning the result to a CoordinatorLayout
      // casts it, so a view of another type under this id fails with ClassCastException.
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // This line is reached only if the lookup succeeded. The cast requires the inflated root to
      // be a WindowInsetsFrameLayoutApply.
      return new IncludeErrorMessageBinding((WindowInsetsFrameLayoutApply) rootView,
          snackbarContainer);
    }
    // Runs only after a break, because success returns from inside the block. id still holds the
    // id that failed and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
