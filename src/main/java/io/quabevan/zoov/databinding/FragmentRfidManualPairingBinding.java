/*
 * Binds the views of the fragment_rfid_manual_pairing layout: inflate inflates the layout and
 * hands its root to bind, which looks up each required child by ID in a fixed order and builds
 * nested bindings for the app bar and loader includes. The first ID not found stops the lookup,
 * and its resource name is reported in a NullPointerException, so dropping or renaming one of
 * these IDs in the layout makes binding fail at once.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

/**
 * appbar and layoutLoader are nested bindings for included layouts; the other fields are required child views.
 */
public final class FragmentRfidManualPairingBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final IncludeLoaderFullscreenDarkBinding layoutLoader;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final EditText rfidPrintedIdEditText;

  @NonNull
  public final Spinner rfidTypeSpinner;

  @NonNull
  public final TextView rfidUserHint;

  @NonNull
  public final Group userHintGroup;

  private FragmentRfidManualPairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAppBarBinding appbar,
      @NonNull IncludeLoaderFullscreenDarkBinding layoutLoader,
      @NonNull MaterialButton nextButton,
      @NonNull EditText rfidPrintedIdEditText,
      @NonNull Spinner rfidTypeSpinner,
      @NonNull TextView rfidUserHint,
      @NonNull Group userHintGroup) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutLoader = layoutLoader;
    this.nextButton = nextButton;
    this.rfidPrintedIdEditText = rfidPrintedIdEditText;
    this.rfidTypeSpinner = rfidTypeSpinner;
    this.rfidUserHint = rfidUserHint;
    this.userHintGroup = userHintGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRfidManualPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRfidManualPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so that root is the layout itself and bind works on
    // it; it is added to the parent by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_rfid_manual_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRfidManualPairingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error after the block names the view that was missing.
    int id;
    // A break from this labeled block skips the return and falls through to the exception.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The included layout's own binding checks its children and can throw for them as well.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      IncludeLoaderFullscreenDarkBinding binding_layoutLoader = IncludeLoaderFullscreenDarkBinding.bind(layoutLoader);

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.rfidPrintedIdEditText;
      EditText rfidPrintedIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (rfidPrintedIdEditText == null) {
        break missingId;
      }

      id = R.id.rfidTypeSpinner;
      Spinner rfidTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rfidTypeSpinner == null) {
        break missingId;
      }

      id = R.id.rfidUserHint;
      TextView rfidUserHint = ViewBindings.findChildViewById(rootView, id);
      if (rfidUserHint == null) {
        break missingId;
      }

      id = R.id.userHintGroup;
      Group userHintGroup = ViewBindings.findChildViewById(rootView, id);
      if (userHintGroup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout for this
      // cast.
      return new FragmentRfidManualPairingBinding((ConstraintLayout) rootView, binding_appbar, binding_layoutLoader, nextButton, rfidPrintedIdEditText, rfidTypeSpinner, rfidUserHint, userHintGroup);
    }
    // getResourceName gives the full name, in the form package:id/name, of the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
