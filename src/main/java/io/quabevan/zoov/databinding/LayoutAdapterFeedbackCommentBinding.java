/*
 * Binds layout_adapter_feedback_comment. bind looks up a MaterialButton, an EditText, an included
 * light loader and an error TextView under a LinearLayout root, wrapping the include in an
 * IncludeLoaderLightBinding. inflate creates the tree before calling bind. A missing id ends in a
 * NullPointerException naming the first one absent.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

/**
 * Binding for layout_adapter_feedback_comment: the comment field of the feedback tree, its error
 * text, the send button and the included light loader.
 */
public final class LayoutAdapterFeedbackCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final IncludeLoaderLightBinding includeLoader;

  @NonNull
  public final TextView textViewError;

  /**
   * Public, so a binding can also be built from views a caller already holds; in that case none of
   * bind's lookups or null checks run.
   */
  public LayoutAdapterFeedbackCommentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull EditText editText,
      @NonNull IncludeLoaderLightBinding includeLoader, @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.includeLoader = includeLoader;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterFeedbackCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterFeedbackCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root that bind expects. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_adapter_feedback_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterFeedbackCommentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being sought, so each break lands on the error path with the right id.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.includeLoader;
      View includeLoader = ViewBindings.findChildViewById(rootView, id);
      if (includeLoader == null) {
        break missingId;
      }
      // The include is bound third, after button and editText and before textViewError, so
      // anything it raises surfaces before textViewError is checked.
      IncludeLoaderLightBinding binding_includeLoader = IncludeLoaderLightBinding.bind(includeLoader);

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      return new LayoutAdapterFeedbackCommentBinding((LinearLayout) rootView, button, editText,
          binding_includeLoader, textViewError);
    }
    // Example: button, editText and the include are present but textViewError is absent. id ends
    // at R.id.textViewError, and that resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
