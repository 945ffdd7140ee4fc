/*
 * Gives typed access to the fragment_estimate view tree under a CoordinatorLayout root. The tree
 * holds a FrameLayoutBottomSheet, three buttons, a nested binding for an included map-actions
 * layout, a ConstraintLayout, a LinearLayout and a text view. inflate builds the tree and passes
 * it to bind, which finds the eight children by id in a fixed order and wraps the include in its
 * own binding. A missing child aborts with a NullPointerException naming its id, so every field of
 * a returned instance is set.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.quabevan.zoov.R;
import io.quabevan.zoov.view_widget.FrameLayoutBottomSheet;

public final class FragmentEstimateBinding implements ViewBinding {
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the root cast in bind; the bottom sheet and other fields are children beneath
        // it.
        return root;
    }

    @NonNull
    public final CoordinatorLayout root;

    /**
     * The field is typed to the app's own FrameLayoutBottomSheet class, so the view under
     * base_bottomSheet must be that class or bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayoutBottomSheet baseBottomSheet;

    @NonNull
    public final MaterialButton estimateButtonWithoutBooking;

    @NonNull
    public final MaterialButton estimateNegative;

    @NonNull
    public final MaterialButton estimatePositive;

    /**
     * This holds a nested binding for the included layout rather than the include's raw view.
     */
    @NonNull
    public final LayoutBaseMapActionsBinding includeMapActionsPreTrip;

    @NonNull
    public final ConstraintLayout layoutBottomCta;

    /**
     * Unlike the loader fields that hold nested bindings, this is a plain LinearLayout found
     * directly by id.
     */
    @NonNull
    public final LinearLayout loader;

    @NonNull
    public final TextView textLoading;

    /**
     * Accepts any views as given; only bind enforces that each one exists.
     */
    public FragmentEstimateBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull FrameLayoutBottomSheet baseBottomSheet,
                                    @NonNull MaterialButton estimateButtonWithoutBooking,
                                    @NonNull MaterialButton estimateNegative,
                                    @NonNull MaterialButton estimatePositive,
                                    @NonNull LayoutBaseMapActionsBinding includeMapActionsPreTrip,
                                    @NonNull ConstraintLayout layoutBottomCta, @NonNull LinearLayout loader,
                                    @NonNull TextView textLoading) {
        this.root = rootView;
        this.baseBottomSheet = baseBottomSheet;
        this.estimateButtonWithoutBooking = estimateButtonWithoutBooking;
        this.estimateNegative = estimateNegative;
        this.estimatePositive = estimatePositive;
        this.includeMapActionsPreTrip = includeMapActionsPreTrip;
        this.layoutBottomCta = layoutBottomCta;
        this.loader = loader;
        this.textLoading = textLoading;
    }

    @NonNull
    public static FragmentEstimateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own XML layout params have no container to apply
        // to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent lets it supply layout params while attachment stays manual. If
        // attachToParent is true with a null parent, addView fails.
        View root = inflater.inflate(R.layout.fragment_estimate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEstimateBinding bind(@NonNull View rootView) {
        int id;
        // The id variable tracks the current lookup so that the code after this block can report
        // exactly which view was absent. If both layoutBottomCta and textLoading are missing, only
        // layoutBottomCta is named.
        missingId: {
            id = R.id.base_bottomSheet;
            // The resource id is base_bottomSheet, while the field is named baseBottomSheet; a
            // missing view is reported under the resource name.
            FrameLayoutBottomSheet baseBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (baseBottomSheet == null) {
                break missingId;
            }

            id = R.id.estimateButtonWithoutBooking;
            MaterialButton estimateButtonWithoutBooking = ViewBindings.findChildViewById(rootView, id);
            if (estimateButtonWithoutBooking == null) {
                break missingId;
            }

            id = R.id.estimateNegative;
            MaterialButton estimateNegative = ViewBindings.findChildViewById(rootView, id);
            if (estimateNegative == null) {
                break missingId;
            }

            id = R.id.estimatePositive;
            MaterialButton estimatePositive = ViewBindings.findChildViewById(rootView, id);
            if (estimatePositive == null) {
                break missingId;
            }

            id = R.id.includeMapActionsPreTrip;
            // The include is fetched as a plain View and only wrapped once it is known to exist.
            View includeMapActionsPreTrip = ViewBindings.findChildViewById(rootView, id);
            if (includeMapActionsPreTrip == null) {
                break missingId;
            }
            LayoutBaseMapActionsBinding binding_includeMapActionsPreTrip =
                    LayoutBaseMapActionsBinding.bind(includeMapActionsPreTrip);

            id = R.id.layoutBottomCta;
            ConstraintLayout layoutBottomCta = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomCta == null) {
                break missingId;
            }

            id = R.id.loader;
            LinearLayout loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.textLoading;
            TextView textLoading = ViewBindings.findChildViewById(rootView, id);
            if (textLoading == null) {
                break missingId;
            }

            // All eight children have been found at this point; the remaining failure is a
            // ClassCastException if the root is not a CoordinatorLayout.
            return new FragmentEstimateBinding((CoordinatorLayout) rootView, baseBottomSheet,
                    estimateButtonWithoutBooking, estimateNegative, estimatePositive, binding_includeMapActionsPreTrip,
                    layoutBottomCta, loader, textLoading);
        }
        // The exception message names the missing resource, for example ending in
        // id/estimatePositive.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
