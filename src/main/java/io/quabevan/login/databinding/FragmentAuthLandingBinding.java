/*
 * Binds a FrameLayout root that wraps two included landing layouts, one for leasing and one for
 * sharing, each kept as its own binding. bind finds each include's root view and passes it
 * straight to the matching binding's bind, then stores what that returns.
 */
package io.quabevan.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.quabevan.login.R;

/** Binds fragment_auth_landing: the sharing and leasing landing layouts, both included and hidden until the fragment picks one. */
public final class FragmentAuthLandingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Both nested bindings are required, so a layout that keeps only one of the two includes fails
   * bind.
   */
  @NonNull
  public final FragmentAuthLandingLeasingBinding containerLeasing;

  @NonNull
  public final FragmentAuthLandingSharingBinding containerSharing;

  public FragmentAuthLandingBinding(@NonNull FrameLayout rootView, @NonNull FragmentAuthLandingLeasingBinding containerLeasing, @NonNull FragmentAuthLandingSharingBinding containerSharing) {
    this.rootView = rootView;
    this.containerLeasing = containerLeasing;
    this.containerSharing = containerSharing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is inflated without attaching and added only when asked, so bind always starts
    // from the layout's own FrameLayout root.
    return bind(root);
  }

  @NonNull
  public static FragmentAuthLandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Leasing is looked up before sharing, so when both includes are missing the error names
      // containerLeasing.
      id = R.id.containerLeasing;
      View containerLeasing = ViewBindings.findChildViewById(rootView, id);
      if (containerLeasing == null) {
        break missingId;
      }
      FragmentAuthLandingLeasingBinding binding_containerLeasing = FragmentAuthLandingLeasingBinding.bind(containerLeasing);

      id = R.id.containerSharing;
      View containerSharing = ViewBindings.findChildViewById(rootView, id);
      if (containerSharing == null) {
        break missingId;
      }
      FragmentAuthLandingSharingBinding binding_containerSharing = FragmentAuthLandingSharingBinding.bind(containerSharing);

      // The root is cast to FrameLayout without a check; any other root type throws
      // ClassCastException only after both includes were found and bound.
      return new FragmentAuthLandingBinding((FrameLayout) rootView, binding_containerLeasing, binding_containerSharing);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
