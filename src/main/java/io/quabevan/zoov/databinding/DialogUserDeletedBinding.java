/*
 * Inflates or binds the dialog_user_deleted layout, a ConstraintLayout root holding a button, a
 * warning icon and two warning texts, and keeps each as a final field. The inflate overloads
 * delegate to bind, which resolves every child by ID and either returns a complete binding or
 * throws, so a returned instance never has a missing view.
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

public final class DialogUserDeletedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton positive;

    @NonNull
    public final ImageView warningIcon;

    @NonNull
    public final TextView warningSubtitle;

    @NonNull
    public final TextView warningTitle;

    public DialogUserDeletedBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull MaterialButton positive, @NonNull ImageView warningIcon,
                                     @NonNull TextView warningSubtitle, @NonNull TextView warningTitle) {
        this.rootView = rootView;
        this.positive = positive;
        this.warningIcon = warningIcon;
        this.warningSubtitle = warningSubtitle;
        this.warningTitle = warningTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserDeletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a real parent but no attachment lets the root take layout parameters from
        // that parent. The manual addView then attaches it, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_user_deleted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserDeletedBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Breaking out of this labelled block skips the return and leaves id holding the child
        // that was not found. For example, a layout without warningIcon stops at the second check
        // with id equal to R.id.warningIcon.
        missingId:
        {
            id = R.id.positive;
            MaterialButton positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }

            id = R.id.warningIcon;
            ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
            if (warningIcon == null) {
                break missingId;
            }

            id = R.id.warningSubtitle;
            TextView warningSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (warningSubtitle == null) {
                break missingId;
            }

            id = R.id.warningTitle;
            TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
            if (warningTitle == null) {
                break missingId;
            }

            // This is reached only after all four lookups succeed. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new DialogUserDeletedBinding((ConstraintLayout) rootView, positive, warningIcon,
                    warningSubtitle, warningTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // reads like Missing required view with ID: package:id/warningIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
