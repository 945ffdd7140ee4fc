/*
 * Gives the fragment_search_address layout a typed binding. inflate builds the tree and hands its
 * root to bind. bind walks five required ids in a fixed order: the toolbar include, two
 * AppCompatAutoCompleteTextViews, a FloatingActionButton and a RecyclerView. It either returns a
 * complete binding or throws NullPointerException for the first id it cannot find, so the toolbar
 * binding and all four child fields are always set.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.quabevan.zoov.R;

/**
 * toolbar is a nested binding for an included layout; the other fields are required child views.
 */
public final class FragmentSearchAddressBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final AppCompatAutoCompleteTextView editTextDeparture;

  @NonNull
  public final AppCompatAutoCompleteTextView editTextDestination;

  @NonNull
  public final FloatingActionButton fabSwap;

  @NonNull
  public final RecyclerView searchRecyclerView;

  private FragmentSearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding toolbar,
      @NonNull AppCompatAutoCompleteTextView editTextDeparture,
      @NonNull AppCompatAutoCompleteTextView editTextDestination,
      @NonNull FloatingActionButton fabSwap,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.editTextDeparture = editTextDeparture;
    this.editTextDestination = editTextDestination;
    this.fabSwap = fabSwap;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the call returns its root, not parent. parent only lends
    // layout params here, and when attachToParent is true it must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id left at the
    // failing view.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include gets its own binding at once, before the two text fields are looked
      // up.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.editTextDeparture;
      AppCompatAutoCompleteTextView editTextDeparture = ViewBindings.findChildViewById(rootView, id);
      if (editTextDeparture == null) {
        break missingId;
      }

      id = R.id.editTextDestination;
      AppCompatAutoCompleteTextView editTextDestination = ViewBindings.findChildViewById(rootView, id);
      if (editTextDestination == null) {
        break missingId;
      }

      id = R.id.fabSwap;
      FloatingActionButton fabSwap = ViewBindings.findChildViewById(rootView, id);
      if (fabSwap == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null.
      return new FragmentSearchAddressBinding((LinearLayout) rootView, binding_toolbar, editTextDeparture, editTextDestination, fabSwap, searchRecyclerView);
    }
    // Example: the toolbar and both text fields exist but fabSwap does not. The fourth check
    // breaks out with id equal to R.id.fabSwap, and getResourceName turns it into the
    // package:id/fabSwap form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
