/*
 * Gives typed access to the fragment_force_update view tree: a button and two text views under a
 * CoordinatorLayout root. inflate creates the tree and forwards it to bind, which finds each child
 * by id and builds the binding. If a child is missing, bind throws a NullPointerException naming
 * that child's id.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.quabevan.zoov.R;

public final class FragmentForceUpdateBinding implements ViewBinding {
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout that bind cast from rootView.
        return root;
    }

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final Button forceUpdateButton;

    @NonNull
    public final TextView forceUpdateTextViewDescription;

    @NonNull
    public final TextView forceUpdateTextViewTitle;

    /**
     * Fields are assigned as passed, with no checks; bind is what guarantees they are non-null.
     */
    public FragmentForceUpdateBinding(@NonNull CoordinatorLayout rootView, @NonNull Button forceUpdateButton,
                                       @NonNull TextView forceUpdateTextViewDescription,
                                       @NonNull TextView forceUpdateTextViewTitle) {
        this.root = rootView;
        this.forceUpdateButton = forceUpdateButton;
        this.forceUpdateTextViewDescription = forceUpdateTextViewDescription;
        this.forceUpdateTextViewTitle = forceUpdateTextViewTitle;
    }

    @NonNull
    public static FragmentForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates without attaching, then calls addView only if attachToParent is true; parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.fragment_force_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForceUpdateBinding bind(@NonNull View rootView) {
        int id;
        // If forceUpdateButton is found but the description is missing, id has already moved on to
        // the description's id before the break.
        missingId: {
            id = R.id.forceUpdateButton;
            Button forceUpdateButton = ViewBindings.findChildViewById(rootView, id);
            if (forceUpdateButton == null) {
                break missingId;
            }

            id = R.id.forceUpdateTextViewDescription;
            TextView forceUpdateTextViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (forceUpdateTextViewDescription == null) {
                break missingId;
            }

            id = R.id.forceUpdateTextViewTitle;
            TextView forceUpdateTextViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (forceUpdateTextViewTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a
            // CoordinatorLayout.
            return new FragmentForceUpdateBinding((CoordinatorLayout) rootView, forceUpdateButton,
                    forceUpdateTextViewDescription, forceUpdateTextViewTitle);
        }
        // The numeric id is turned into a resource name, for example ending in
        // id/forceUpdateTextViewTitle, for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
