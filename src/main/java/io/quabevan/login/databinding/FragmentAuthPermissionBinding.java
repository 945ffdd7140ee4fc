/*
 * Gives typed access to the permission step layout, where most parts are included layouts. These
 * are an app bar, a full-screen loader and three permission items for Bluetooth, notifications and
 * position, each exposed as its own nested binding. A title, accept-all and skip buttons, a
 * scrolling content area and a loader container sit alongside them. inflate builds the tree and
 * hands its root to bind, which resolves every part in order and either returns a complete
 * instance or throws naming the first missing ID.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.login.R;
import io.ui_components.databinding.IncludeLoaderFullscreenLightBinding;

public final class FragmentAuthPermissionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LayoutAppBarProgressBinding appbar;

  @NonNull
  public final TextView authRegisterTextViewTitle;

  @NonNull
  public final MaterialButton buttonAcceptAll;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final NestedScrollView content;

  /**
   * Nested binding for the included loader layout, named after its ID include. It is separate from
   * layoutLoader, which is a plain FrameLayout.
   */
  @NonNull
  public final IncludeLoaderFullscreenLightBinding include;

  /**
   * The three item fields share one binding type, and each wraps a different included root found
   * under its own ID.
   */
  @NonNull
  public final LayoutPermissionItemBinding itemBluetooth;

  @NonNull
  public final LayoutPermissionItemBinding itemNotifications;

  @NonNull
  public final LayoutPermissionItemBinding itemPosition;

  @NonNull
  public final FrameLayout layoutLoader;

  public FragmentAuthPermissionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutAppBarProgressBinding appbar,
      @NonNull TextView authRegisterTextViewTitle, @NonNull MaterialButton buttonAcceptAll,
      @NonNull MaterialButton buttonSkip, @NonNull NestedScrollView content,
      @NonNull IncludeLoaderFullscreenLightBinding include,
      @NonNull LayoutPermissionItemBinding itemBluetooth,
      @NonNull LayoutPermissionItemBinding itemNotifications,
      @NonNull LayoutPermissionItemBinding itemPosition, @NonNull FrameLayout layoutLoader) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authRegisterTextViewTitle = authRegisterTextViewTitle;
    this.buttonAcceptAll = buttonAcceptAll;
    this.buttonSkip = buttonSkip;
    this.content = content;
    this.include = include;
    this.itemBluetooth = itemBluetooth;
    this.itemNotifications = itemNotifications;
    this.itemPosition = itemPosition;
    this.layoutLoader = layoutLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout parameters unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id pointing at the absent view. By
    // then, nested binds for parts found earlier have already run.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      LayoutAppBarProgressBinding binding_appbar = LayoutAppBarProgressBinding.bind(appbar);

      id = R.id.authRegisterTextViewTitle;
      TextView authRegisterTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (authRegisterTextViewTitle == null) {
        break missingId;
      }

      id = R.id.buttonAcceptAll;
      MaterialButton buttonAcceptAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptAll == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Included parts are found as plain views by their include IDs, then wrapped by their own
      // binding's bind.
      IncludeLoaderFullscreenLightBinding binding_include = IncludeLoaderFullscreenLightBinding.bind(include);

      id = R.id.itemBluetooth;
      View itemBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetooth == null) {
        break missingId;
      }
      LayoutPermissionItemBinding binding_itemBluetooth = LayoutPermissionItemBinding.bind(itemBluetooth);

      id = R.id.itemNotifications;
      View itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }
      LayoutPermissionItemBinding binding_itemNotifications = LayoutPermissionItemBinding.bind(itemNotifications);

      id = R.id.itemPosition;
      View itemPosition = ViewBindings.findChildViewById(rootView, id);
      if (itemPosition == null) {
        break missingId;
      }
      LayoutPermissionItemBinding binding_itemPosition = LayoutPermissionItemBinding.bind(itemPosition);

      id = R.id.layoutLoader;
      FrameLayout layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast. The constructor receives the nested
      // bindings, not the raw included views.
      return new FragmentAuthPermissionBinding((CoordinatorLayout) rootView, binding_appbar,
          authRegisterTextViewTitle, buttonAcceptAll, buttonSkip, content, binding_include,
          binding_itemBluetooth, binding_itemNotifications, binding_itemPosition, layoutLoader);
    }
    // For example, if itemNotifications is absent, the error names it even when itemPosition is
    // absent too, since lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
