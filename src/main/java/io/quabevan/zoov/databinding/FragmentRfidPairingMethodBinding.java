/*
 * Gives the fragment_rfid_pairing_method layout a typed binding. inflate creates the view tree and
 * passes its root to bind. bind finds the app bar include, two MaterialButtons and a TextView by
 * id, and throws on the first one it cannot find. The constructor is private and only bind calls
 * it, so every instance holds all four children and the root.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

/**
 * appbar is a nested binding for an included layout; the other fields are required child views.
 */
public final class FragmentRfidPairingMethodBinding implements ViewBinding {
  /**
   * Root that getRoot returns. bind casts the view it receives to ConstraintLayout, so a root of
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final MaterialButton rfidBikePairingButton;

  @NonNull
  public final MaterialButton rfidManualPairingButton;

  @NonNull
  public final TextView rfidManualPairingLabel;

  private FragmentRfidPairingMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAppBarBinding appbar,
      @NonNull MaterialButton rfidBikePairingButton,
      @NonNull MaterialButton rfidManualPairingButton,
      @NonNull TextView rfidManualPairingLabel) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rfidBikePairingButton = rfidBikePairingButton;
    this.rfidManualPairingButton = rfidManualPairingButton;
    this.rfidManualPairingLabel = rfidManualPairingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRfidPairingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRfidPairingMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than parent, and bind needs
    // that root; parent still supplies its layout params. The view is attached by hand on the next
    // line, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rfid_pairing_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRfidPairingMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result breaks out of this labeled block
    // with id still naming the missing view.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The include is wrapped in its own binding before the buttons are looked up, so the field
      // holds that binding rather than the raw included view.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.rfidBikePairingButton;
      MaterialButton rfidBikePairingButton = ViewBindings.findChildViewById(rootView, id);
      if (rfidBikePairingButton == null) {
        break missingId;
      }

      id = R.id.rfidManualPairingButton;
      MaterialButton rfidManualPairingButton = ViewBindings.findChildViewById(rootView, id);
      if (rfidManualPairingButton == null) {
        break missingId;
      }

      id = R.id.rfidManualPairingLabel;
      TextView rfidManualPairingLabel = ViewBindings.findChildViewById(rootView, id);
      if (rfidManualPairingLabel == null) {
        break missingId;
      }

      return new FragmentRfidPairingMethodBinding((ConstraintLayout) rootView, binding_appbar, rfidBikePairingButton, rfidManualPairingButton, rfidManualPairingLabel);
    }
    // Example: the app bar and rfidBikePairingButton are present but rfidManualPairingButton is
    // absent. id stays at R.id.rfidManualPairingButton, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
