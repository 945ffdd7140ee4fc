/*
 * Binds the dialog_payment_error layout, whose root is a BasicDialogView with no child views
 * exposed, so binding is only a cast of that root. Both inflate overloads end in bind, and getRoot
 * returns that same root for the caller to show.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.quabevan.ui.BasicDialogView;
import io.quabevan.zoov.R;

public final class DialogPaymentErrorBinding implements ViewBinding {
    @NonNull
    public final BasicDialogView rootView;

    public DialogPaymentErrorBinding(@NonNull BasicDialogView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public BasicDialogView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaymentErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it. Attaching is done
        // by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_payment_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaymentErrorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        return new DialogPaymentErrorBinding((BasicDialogView) rootView);
    }
}
