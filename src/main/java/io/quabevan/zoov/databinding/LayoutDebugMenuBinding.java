/*
 * Wraps the layout_debug_menu layout, whose root is a WindowInsetsFrameLayoutApply, in a holder
 * exposing a settings button and three text views. The two inflate overloads inflate the layout
 * and then call bind. bind can also wrap a view tree built elsewhere. bind resolves every child by
 * id in a fixed order and either returns a fully populated holder or throws for the first id it
 * could not find.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.ui.WindowInsetsFrameLayoutApply;
import io.quabevan.zoov.R;

public final class LayoutDebugMenuBinding implements ViewBinding {
  @NonNull
  public final WindowInsetsFrameLayoutApply rootView;

  @NonNull
  public final MaterialButton buttonSettings;

  @NonNull
  public final TextView textViewBattery;

  @NonNull
  public final TextView textViewBikeData;

  @NonNull
  public final TextView textViewSpeed;

  public LayoutDebugMenuBinding(@NonNull WindowInsetsFrameLayoutApply rootView,
      @NonNull MaterialButton buttonSettings, @NonNull TextView textViewBattery,
      @NonNull TextView textViewBikeData, @NonNull TextView textViewSpeed) {
    this.rootView = rootView;
    this.buttonSettings = buttonSettings;
    this.textViewBattery = textViewBattery;
    this.textViewBikeData = textViewBikeData;
    this.textViewSpeed = textViewSpeed;
  }

  @Override
  @NonNull
  public WindowInsetsFrameLayoutApply getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. The explicit addView that follows then attaches it only when asked. A null parent
    // with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.layout_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebugMenuBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the constructor call to the error path, where id
    // names the view that was missing.
    missingId: {
      id = R.id.buttonSettings;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id that is not a MaterialButton throws ClassCastException rather than being
      // reported as missing.
      MaterialButton buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.textViewBattery;
      TextView textViewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textViewBattery == null) {
        break missingId;
      }

      id = R.id.textViewBikeData;
      TextView textViewBikeData = ViewBindings.findChildViewById(rootView, id);
      if (textViewBikeData == null) {
        break missingId;
      }

      id = R.id.textViewSpeed;
      TextView textViewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpeed == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other class throws ClassCastException
      // here, after all four lookups have succeeded.
      return new LayoutDebugMenuBinding((WindowInsetsFrameLayoutApply) rootView, buttonSettings,
          textViewBattery, textViewBikeData, textViewSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
