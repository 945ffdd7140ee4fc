/*
 * Carries one required Place argument, under the key "selectedDestination", between a navigation
 * destination and its caller. toBundle and toSavedStateHandle write the value, and fromBundle and
 * fromSavedStateHandle read it back, so all four must keep using the same key string. Each path
 * checks whether Place is Parcelable or Serializable and throws UnsupportedOperationException if
 * it is neither. The readers also throw IllegalArgumentException when the key is absent or maps to
 * null.
 */
package io.quabevan.zoov.view.trip

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.place.Place
import java.io.Serializable

data class NavigationConfirmNewDestinationFragmentArgs(
    val selectedDestination: Place
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the Place class, not on the instance, so every call takes the same
        // branch. Parcelable is tried first, so a Place that implements both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
            result.putParcelable("selectedDestination", this.selectedDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
            result.putSerializable("selectedDestination", this.selectedDestination as Serializable)
        } else {
            throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same branch order as toBundle, so a handle built here holds the same kind of
        // value that a bundle would.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
            result.set("selectedDestination", this.selectedDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
            result.set("selectedDestination", this.selectedDestination as Serializable)
        } else {
            throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavigationConfirmNewDestinationFragmentArgs {
            // Set before reading so the bundle can find the Place class when it unparcels the
            // stored value.
            bundle.classLoader = NavigationConfirmNewDestinationFragmentArgs::class.java.classLoader
            val __selectedDestination : Place?
            if (bundle.containsKey("selectedDestination")) {
                if (Parcelable::class.java.isAssignableFrom(Place::class.java) || Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    // The cast accepts null but throws ClassCastException if the key holds
                    // something other than a Place.
                    __selectedDestination = bundle.get("selectedDestination") as Place?
                } else {
                    throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from a missing key
                // below, and each case gets its own message.
                if (__selectedDestination == null) {
                    throw IllegalArgumentException("Argument \"selectedDestination\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedDestination\" is missing and does not have an android:defaultValue")
            }
            return NavigationConfirmNewDestinationFragmentArgs(__selectedDestination)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NavigationConfirmNewDestinationFragmentArgs {
            // Unlike fromBundle, no class loader is set before reading.
            val __selectedDestination : Place?
            if (savedStateHandle.contains("selectedDestination")) {
                if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
                    Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    __selectedDestination = savedStateHandle.get<Place?>("selectedDestination")
                } else {
                    throw UnsupportedOperationException(Place::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Uses the same null rule as fromBundle: a key that is present but holds null
                // fails here, and a missing key fails in the else branch.
                if (__selectedDestination == null) {
                    throw IllegalArgumentException("Argument \"selectedDestination\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedDestination\" is missing and does not have an android:defaultValue")
            }
            return NavigationConfirmNewDestinationFragmentArgs(__selectedDestination)
        }
    }
}
