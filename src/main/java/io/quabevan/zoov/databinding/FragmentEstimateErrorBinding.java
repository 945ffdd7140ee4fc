/*
 * Gives typed access to the fragment_estimate_error view tree: a button, an image, two text views
 * and the root ConstraintLayout. inflate builds the tree and hands it to bind, which looks up four
 * children by id and returns the populated binding. If any of them is missing, it throws a
 * NullPointerException naming that id. The root is exposed twice, through getRoot and through
 * estimateErrorLayoutMain.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;

public final class FragmentEstimateErrorBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object as estimateErrorLayoutMain, since bind assigns both from
        // rootView.
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    /**
     * This field refers to the root layout itself, so changes made through it affect the whole
     * screen's top view.
     */
    @NonNull
    public final ConstraintLayout estimateErrorLayoutMain;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewContent;

    @NonNull
    public final TextView textViewTitle;

    public FragmentEstimateErrorBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
                                         @NonNull ConstraintLayout estimateErrorLayoutMain,
                                         @NonNull ImageView imageView, @NonNull TextView textViewContent,
                                         @NonNull TextView textViewTitle) {
        this.root = rootView;
        this.button = button;
        this.estimateErrorLayoutMain = estimateErrorLayoutMain;
        this.imageView = imageView;
        this.textViewContent = textViewContent;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    public static FragmentEstimateErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEstimateErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches through addView only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_estimate_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEstimateErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its search, so a break leaves id on the view that was
        // missing.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Here the root is reused instead of being looked up, so id is not updated and this
            // step can never trigger the missing-id error. A non-ConstraintLayout root throws
            // ClassCastException here, before imageView is searched.
            ConstraintLayout estimateErrorLayoutMain = (ConstraintLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textViewContent;
            TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
            if (textViewContent == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // estimateErrorLayoutMain and the cast rootView are the same instance passed into two
            // parameters.
            return new FragmentEstimateErrorBinding((ConstraintLayout) rootView, button, estimateErrorLayoutMain,
                    imageView, textViewContent, textViewTitle);
        }
        // Only lookup failures reach this line, and the message carries the resource name, for
        // example ending in id/textViewTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
