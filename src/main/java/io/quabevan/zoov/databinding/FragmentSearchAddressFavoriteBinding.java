/*
 * Binds fragment_search_address_favorite. bind looks up the toolbar include, a hint TextView, an
 * AppCompatAutoCompleteTextView and a RecyclerView in that order, and inflate creates the tree
 * first and then calls bind. Any absent id aborts with a NullPointerException naming it, so a
 * returned binding always holds all four.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

/**
 * toolbar is a nested binding for an included layout; the other fields are required child views.
 */
public final class FragmentSearchAddressFavoriteBinding implements ViewBinding {
  /**
   * Root cast from bind's argument to LinearLayout; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView textViewDestinationHint;

  @NonNull
  public final AppCompatAutoCompleteTextView editTextDestination;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSearchAddressFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding toolbar,
      @NonNull TextView textViewDestinationHint,
      @NonNull AppCompatAutoCompleteTextView editTextDestination,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textViewDestinationHint = textViewDestinationHint;
    this.editTextDestination = editTextDestination;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the result the layout root itself. The manual addView that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_address_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it on the view that
    // was not found.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is bound here, before the remaining three views of this layout are
      // checked.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.textViewDestinationHint;
      TextView textViewDestinationHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewDestinationHint == null) {
        break missingId;
      }

      id = R.id.editTextDestination;
      AppCompatAutoCompleteTextView editTextDestination = ViewBindings.findChildViewById(rootView, id);
      if (editTextDestination == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSearchAddressFavoriteBinding((LinearLayout) rootView, binding_toolbar, textViewDestinationHint, editTextDestination, recyclerView);
    }
    // Example: a layout with every view except recyclerView passes three checks and breaks at the
    // fourth. id then equals R.id.recyclerView, and the thrown message carries that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
