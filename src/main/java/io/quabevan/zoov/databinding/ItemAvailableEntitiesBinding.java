/*
 * Binds item_available_entities. bind finds an ImageView, two TextViews and a divider by id under
 * the given root, and inflate creates that root first. A binding is returned only when all four
 * are present.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.zoov.R;

/**
 * Holds the views of item_available_entities.
 */
public final class ItemAvailableEntitiesBinding implements ViewBinding {
  /**
   * Public here, as well as through getRoot; bind casts the root to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEntity;

  @NonNull
  public final TextView tvAvail;

  @NonNull
  public final TextView tvEntity;

  /**
   * Declared as plain View, so any view class with this id is accepted. The typed lookups above
   * fail with ClassCastException if the view found is of another class.
   */
  @NonNull
  public final View divider;

  private ItemAvailableEntitiesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEntity, @NonNull TextView tvAvail, @NonNull TextView tvEntity, @NonNull View divider) {
    this.rootView = rootView;
    this.ivEntity = ivEntity;
    this.tvAvail = tvAvail;
    this.tvEntity = tvEntity;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableEntitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableEntitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the item's root. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_available_entities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableEntitiesBinding bind(@NonNull View rootView) {
    // The message names the first bound view that is missing.
    int id;
    missingId: {
      id = R.id.ivEntity;
      ImageView ivEntity = ViewBindings.findChildViewById(rootView, id);
      if (ivEntity == null) {
        break missingId;
      }

      id = R.id.tvAvail;
      TextView tvAvail = ViewBindings.findChildViewById(rootView, id);
      if (tvAvail == null) {
        break missingId;
      }

      id = R.id.tvEntity;
      TextView tvEntity = ViewBindings.findChildViewById(rootView, id);
      if (tvEntity == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemAvailableEntitiesBinding((LinearLayout) rootView, ivEntity, tvAvail, tvEntity, divider);
    }
    // Example: ivEntity and tvAvail exist but tvEntity does not. The third check breaks out, id is
    // R.id.tvEntity, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
