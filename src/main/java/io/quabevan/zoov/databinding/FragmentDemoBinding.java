/*
 * Gives typed access to the fragment_demo view tree: each of the seven required children is a
 * final field, and two of them hold nested bindings for included layouts. The inflate overloads
 * build the tree and pass it to bind, while bind alone can wrap a tree that already exists. bind
 * looks up every child by id and builds the object only if all of them are found. Otherwise it
 * throws a NullPointerException naming the first missing id, so a returned instance never has a
 * null field.
 */
package io.quabevan.zoov.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.quabevan.zoov.R;

public final class FragmentDemoBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    /**
     * This is a nested binding built from the included app bar view, not the raw view itself.
     */
    @NonNull
    public final LayoutAppBarBinding appbar;

    @NonNull
    public final TextInputLayout bikeId;

    @NonNull
    public final MaterialButton buttonConnect;

    @NonNull
    public final MaterialButton buttonUnlock;

    @NonNull
    public final MaterialButton buttonUnlockBLE;

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final IncludeLoaderFullscreenLightBinding loader;

    /**
     * Stores the views without checking them; only bind guarantees that none is null.
     */
    public FragmentDemoBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutAppBarBinding appbar,
                                @NonNull TextInputLayout bikeId, @NonNull MaterialButton buttonConnect,
                                @NonNull MaterialButton buttonUnlock, @NonNull MaterialButton buttonUnlockBLE,
                                @NonNull TextInputEditText editText,
                                @NonNull IncludeLoaderFullscreenLightBinding loader) {
        this.root = rootView;
        this.appbar = appbar;
        this.bikeId = bikeId;
        this.buttonConnect = buttonConnect;
        this.buttonUnlock = buttonUnlock;
        this.buttonUnlockBLE = buttonUnlockBLE;
        this.editText = editText;
        this.loader = loader;
    }

    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflation always passes false, and attaching is done by hand below; parent still
        // supplies the root's layout params. When attachToParent is true, parent must be non-null
        // or addView fails.
        View root = inflater.inflate(R.layout.fragment_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDemoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id pointing at the missing
        // view. If both bikeId and editText are absent, bikeId is reported because it is checked
        // first.
        missingId: {
            id = R.id.appbar;
            // The view is fetched as a plain View because the include is wrapped by its own
            // binding next. Typed lookups that find a view of the wrong class throw
            // ClassCastException at the assignment, not the missing-id error.
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

            id = R.id.bikeId;
            TextInputLayout bikeId = ViewBindings.findChildViewById(rootView, id);
            if (bikeId == null) {
                break missingId;
            }

            id = R.id.buttonConnect;
            MaterialButton buttonConnect = ViewBindings.findChildViewById(rootView, id);
            if (buttonConnect == null) {
                break missingId;
            }

            id = R.id.buttonUnlock;
            MaterialButton buttonUnlock = ViewBindings.findChildViewById(rootView, id);
            if (buttonUnlock == null) {
                break missingId;
            }

            id = R.id.buttonUnlockBLE;
            MaterialButton buttonUnlockBLE = ViewBindings.findChildViewById(rootView, id);
            if (buttonUnlockBLE == null) {
                break missingId;
            }

            id = R.id.editText;
            TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.loader;
            View loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            IncludeLoaderFullscreenLightBinding binding_loader = IncludeLoaderFullscreenLightBinding.bind(loader);

            // The cast assumes the layout's root is a ConstraintLayout; any other root throws
            // ClassCastException even after all lookups succeed.
            return new FragmentDemoBinding((ConstraintLayout) rootView, binding_appbar, bikeId, buttonConnect,
                    buttonUnlock, buttonUnlockBLE, editText, binding_loader);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, so a missing loader gives a message ending in id/loader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
