/*
 * Gives typed access to the fragment_error_init_app view tree: a button, a logo image and a text
 * view under a CoordinatorLayout root. inflate creates the tree and delegates to bind, which
 * resolves the three children by id. If any child is missing, bind throws a NullPointerException
 * that carries that child's resource name.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class FragmentErrorInitAppBinding implements ViewBinding {
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout cast from rootView in bind.
        return root;
    }

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final Button errorInitButton;

    @NonNull
    public final ImageView errorInitImageViewLogo;

    @NonNull
    public final TextView errorInitTextView;

    public FragmentErrorInitAppBinding(@NonNull CoordinatorLayout rootView, @NonNull Button errorInitButton,
                                        @NonNull ImageView errorInitImageViewLogo,
                                        @NonNull TextView errorInitTextView) {
        this.root = rootView;
        this.errorInitButton = errorInitButton;
        this.errorInitImageViewLogo = errorInitImageViewLogo;
        this.errorInitTextView = errorInitTextView;
    }

    @NonNull
    public static FragmentErrorInitAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentErrorInitAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates unattached and then adds the view to parent by hand when requested; parent must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_error_init_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentErrorInitAppBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so after a break it identifies the first of the three
        // children that was absent.
        missingId: {
            id = R.id.errorInit_button;
            // A view found under this id that is not a Button fails with ClassCastException here
            // instead of being reported as missing.
            Button errorInitButton = ViewBindings.findChildViewById(rootView, id);
            if (errorInitButton == null) {
                break missingId;
            }

            id = R.id.errorInit_imageViewLogo;
            ImageView errorInitImageViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (errorInitImageViewLogo == null) {
                break missingId;
            }

            id = R.id.errorInit_textView;
            TextView errorInitTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorInitTextView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CoordinatorLayout.
            return new FragmentErrorInitAppBinding((CoordinatorLayout) rootView, errorInitButton, errorInitImageViewLogo,
                    errorInitTextView);
        }
        // Produces a readable name such as one ending in id/errorInit_textView for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
