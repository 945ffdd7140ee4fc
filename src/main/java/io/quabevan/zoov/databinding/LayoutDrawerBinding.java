/*
 * Wraps the layout_drawer layout, a NavigationView root with a footer row and two image buttons,
 * in a typed holder. inflate creates the tree and passes it to bind, or bind wraps an existing
 * tree. bind checks three footer views by id, stopping at the first missing one. It then exposes
 * the root twice: as rootView and as mainNavView.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import io.quabevan.zoov.R;

public final class LayoutDrawerBinding implements ViewBinding {
  @NonNull
  public final NavigationView rootView;

  @NonNull
  public final LinearLayout drawerLayoutFooter;

  @NonNull
  public final ImageButton drawerTextViewFooterAccount;

  @NonNull
  public final ImageButton drawerTextViewFooterLogout;

  @NonNull
  public final NavigationView mainNavView;

  public LayoutDrawerBinding(@NonNull NavigationView rootView,
      @NonNull LinearLayout drawerLayoutFooter,
      @NonNull ImageButton drawerTextViewFooterAccount,
      @NonNull ImageButton drawerTextViewFooterLogout, @NonNull NavigationView mainNavView) {
    this.rootView = rootView;
    this.drawerLayoutFooter = drawerLayoutFooter;
    this.drawerTextViewFooterAccount = drawerTextViewFooterAccount;
    this.drawerTextViewFooterLogout = drawerTextViewFooterLogout;
    this.mainNavView = mainNavView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater derive layout params from it.
    // Attachment is left to the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    int id;
    // The three footer lookups share this labelled block. A null result breaks out with id set to
    // the failing id, which is then turned into its resource name for the exception message.
    missingId: {
      id = R.id.drawer_layoutFooter;
      LinearLayout drawerLayoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayoutFooter == null) {
        break missingId;
      }

      id = R.id.drawer_textViewFooterAccount;
      ImageButton drawerTextViewFooterAccount = ViewBindings.findChildViewById(rootView, id);
      if (drawerTextViewFooterAccount == null) {
        break missingId;
      }

      id = R.id.drawer_textViewFooterLogout;
      ImageButton drawerTextViewFooterLogout = ViewBindings.findChildViewById(rootView, id);
      if (drawerTextViewFooterLogout == null) {
        break missingId;
      }

      // No child search is made for this field: the root itself is cast, so mainNavView and
      // rootView refer to the same object and this field can never trigger the missing-view path.
      NavigationView mainNavView = (NavigationView) rootView;

      // Both casts of rootView throw ClassCastException if the root is not a NavigationView. That
      // can only happen after the footer lookups have passed.
      return new LayoutDrawerBinding((NavigationView) rootView, drawerLayoutFooter,
          drawerTextViewFooterAccount, drawerTextViewFooterLogout, mainNavView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
