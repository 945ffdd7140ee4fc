/*
 * Gives typed access to the fragment_deposit_slider view tree: two floating buttons, a
 * RecyclerView, a card, a button and a nested binding for an included loader layout. inflate
 * builds the tree and delegates to bind, which finds each child by id in a fixed order. bind
 * returns a complete object or throws a NullPointerException naming the first id it could not
 * find. getRoot hands back the ConstraintLayout at the top so it can be used as the content view.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.quabevan.zoov.R;

public final class FragmentDepositSliderBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // This is the same object that bind cast from rootView, not a separate lookup.
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton baseFabReturn;

    @NonNull
    public final FloatingActionButton baseFabSupport;

    @NonNull
    public final RecyclerView bikeList;

    /**
     * The included loader layout is held as its own binding type rather than as a View.
     */
    @NonNull
    public final IncludeLoaderFullscreenLightBinding includeLoader;

    @NonNull
    public final MaterialCardView noPickup;

    @NonNull
    public final MaterialButton scan;

    public FragmentDepositSliderBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull FloatingActionButton baseFabReturn,
                                         @NonNull FloatingActionButton baseFabSupport,
                                         @NonNull RecyclerView bikeList,
                                         @NonNull IncludeLoaderFullscreenLightBinding includeLoader,
                                         @NonNull MaterialCardView noPickup, @NonNull MaterialButton scan) {
        // No null checks are done here; callers that bypass bind must supply every view
        // themselves.
        this.root = rootView;
        this.baseFabReturn = baseFabReturn;
        this.baseFabSupport = baseFabSupport;
        this.bikeList = bikeList;
        this.includeLoader = includeLoader;
        this.noPickup = noPickup;
        this.scan = scan;
    }

    @NonNull
    public static FragmentDepositSliderBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so no container layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepositSliderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; addView below does it, and only when
        // attachToParent is true. That case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_deposit_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepositSliderBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips construction and falls through to the throw. id still
        // holds whichever lookup failed; if only scan is missing, it holds R.id.scan.
        missingId: {
            id = R.id.baseFabReturn;
            FloatingActionButton baseFabReturn = ViewBindings.findChildViewById(rootView, id);
            if (baseFabReturn == null) {
                break missingId;
            }

            id = R.id.baseFabSupport;
            FloatingActionButton baseFabSupport = ViewBindings.findChildViewById(rootView, id);
            if (baseFabSupport == null) {
                break missingId;
            }

            id = R.id.bikeList;
            RecyclerView bikeList = ViewBindings.findChildViewById(rootView, id);
            if (bikeList == null) {
                break missingId;
            }

            id = R.id.includeLoader;
            // The include's root view is fetched untyped and then wrapped, so a missing include
            // fails here before its nested binding is built.
            View includeLoader = ViewBindings.findChildViewById(rootView, id);
            if (includeLoader == null) {
                break missingId;
            }
            IncludeLoaderFullscreenLightBinding binding_includeLoader =
                    IncludeLoaderFullscreenLightBinding.bind(includeLoader);

            id = R.id.noPickup;
            MaterialCardView noPickup = ViewBindings.findChildViewById(rootView, id);
            if (noPickup == null) {
                break missingId;
            }

            id = R.id.scan;
            MaterialButton scan = ViewBindings.findChildViewById(rootView, id);
            if (scan == null) {
                break missingId;
            }

            // This succeeds only when the layout's root really is a ConstraintLayout; otherwise
            // the cast throws ClassCastException.
            return new FragmentDepositSliderBinding((ConstraintLayout) rootView, baseFabReturn, baseFabSupport,
                    bikeList, binding_includeLoader, noPickup, scan);
        }
        // The numeric id is converted to its resource name so the exception names the missing
        // view, for example one ending in id/noPickup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
