/*
 * Wraps a layout whose root is a single ImageView; inflate creates it and delegates to bind, which
 * casts the root and exposes it as both rootView and imagesListImageView.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quabevan.zoov.R;

public final class LayoutAdapterImagesBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imagesListImageView;

  public LayoutAdapterImagesBinding(@NonNull ImageView rootView,
      @NonNull ImageView imagesListImageView) {
    this.rootView = rootView;
    this.imagesListImageView = imagesListImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdapterImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdapterImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_adapter_images, parent, false);
    if (attachToParent) {
      // Passing true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdapterImagesBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a null root would yield
    // a binding that holds null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imagesListImageView = (ImageView) rootView;

    return new LayoutAdapterImagesBinding((ImageView) rootView, imagesListImageView);
  }
}
