/*
 * Binds the RFID list layout, keeping typed references to its views plus three nested bindings for
 * included sub-layouts. Both inflate overloads end in bind, which finds each child by id in a
 * fixed order and throws on the first one missing, naming it. Only a complete set reaches the
 * constructor. For appbar, itemError and layoutLoader, the found view is handed to that
 * sub-layout's own bind, so their inner views are checked in the same pass.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.quabevan.zoov.R;

public final class FragmentListRfidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addRfidPass;

  /**
   * Holds a binding rather than a view; its root is the view found under R.id.appbar.
   */
  @NonNull
  public final LayoutToolbarTransparentBinding appbar;

  @NonNull
  public final FrameLayout appbarLayout;

  @NonNull
  public final MaterialCardView cardViewList;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorRetry;

  @NonNull
  public final ImageView illu;

  @NonNull
  public final ListViewRfidPassBinding itemError;

  @NonNull
  public final IncludeLoaderFullscreenDarkBinding layoutLoader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView title;

  /**
   * Stores the references as given. When called from bind, the three nested bindings have already
   * been built by their own bind methods.
   */
  public FragmentListRfidBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addRfidPass, @NonNull LayoutToolbarTransparentBinding appbar,
      @NonNull FrameLayout appbarLayout, @NonNull MaterialCardView cardViewList,
      @NonNull TextView errorMessage, @NonNull TextView errorRetry, @NonNull ImageView illu,
      @NonNull ListViewRfidPassBinding itemError,
      @NonNull IncludeLoaderFullscreenDarkBinding layoutLoader, @NonNull RecyclerView list,
      @NonNull ImageView plusIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.addRfidPass = addRfidPass;
    this.appbar = appbar;
    this.appbarLayout = appbarLayout;
    this.cardViewList = cardViewList;
    this.errorMessage = errorMessage;
    this.errorRetry = errorRetry;
    this.illu = illu;
    this.itemError = itemError;
    this.layoutLoader = layoutLoader;
    this.list = list;
    this.plusIcon = plusIcon;
    this.title = title;
  }

  /**
   * Returns the stored ConstraintLayout root to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListRfidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListRfidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the inflated root itself, which bind needs as its
    // search start; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_list_rfid, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, but the cast to it comes only when the binding is built,
   * so a wrong root type shows up after every lookup has succeeded.
   */
  @NonNull
  public static FragmentListRfidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addRfidPass;
      MaterialButton addRfidPass = ViewBindings.findChildViewById(rootView, id);
      if (addRfidPass == null) {
        break missingId;
      }

      id = R.id.appbar;
      // Typed as plain View because it is only passed on to LayoutToolbarTransparentBinding.bind.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Whatever this nested bind throws leaves this method directly, skipping both the later
      // lookups and the missingId path below.
      LayoutToolbarTransparentBinding binding_appbar = LayoutToolbarTransparentBinding.bind(appbar);

      id = R.id.appbarLayout;
      FrameLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cardViewList;
      MaterialCardView cardViewList = ViewBindings.findChildViewById(rootView, id);
      if (cardViewList == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorRetry;
      TextView errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.illu;
      ImageView illu = ViewBindings.findChildViewById(rootView, id);
      if (illu == null) {
        break missingId;
      }

      id = R.id.itemError;
      View itemError = ViewBindings.findChildViewById(rootView, id);
      if (itemError == null) {
        break missingId;
      }
      // Same pattern as appbar: the view under R.id.itemError becomes the root of a
      // ListViewRfidPassBinding, built before the lookups that follow.
      ListViewRfidPassBinding binding_itemError = ListViewRfidPassBinding.bind(itemError);

      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Third nested binding. Its failure likewise propagates before list, plusIcon and title are
      // checked.
      IncludeLoaderFullscreenDarkBinding binding_layoutLoader = IncludeLoaderFullscreenDarkBinding.bind(layoutLoader);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup and all three nested binds succeed. The nested bindings
      // are passed in place of the raw views found for them.
      return new FragmentListRfidBinding((ConstraintLayout) rootView, addRfidPass, binding_appbar,
          appbarLayout, cardViewList, errorMessage, errorRetry, illu, binding_itemError,
          binding_layoutLoader, list, plusIcon, title);
    }
    // id names the last lookup attempted. For example, if addRfidPass, appbar and appbarLayout
    // were found but cardViewList was not, the message names R.id.cardViewList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
