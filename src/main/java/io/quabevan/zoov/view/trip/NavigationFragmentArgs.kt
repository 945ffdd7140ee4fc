/*
 * Carries one Trip, under the key "data", as the navigation arguments for the trip navigation
 * screen, and converts it to and from a Bundle or a SavedStateHandle. How it is stored is decided
 * at runtime from Trip's class: as a Parcelable if Trip implements Parcelable, otherwise as a
 * Serializable, and otherwise an UnsupportedOperationException is thrown. Reading back requires
 * the key to be present with a non-null value, or an IllegalArgumentException is thrown.
 */
package io.quabevan.zoov.view.trip

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable

data class NavigationFragmentArgs(
    val data: Trip
) : NavArgs {
    /**
     * Parcelable is checked first, so a Trip that implements both interfaces is stored as a
     * Parcelable. The "data" key must match the key that fromBundle reads.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(Trip::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Works like toBundle, with the same key and the same type preference, but writes into a new
     * SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(Trip::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavigationFragmentArgs {
            // Sets the bundle's class loader to this class's loader, so that a Parcelable Trip can
            // be unmarshalled with a loader that knows the Trip class.
            bundle.classLoader = NavigationFragmentArgs::class.java.classLoader
            val __data : Trip?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                        Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // bundle.get returns whatever is stored under the key, and the result is cast
                    // to Trip?. A value of any other type fails the cast with a
                    // ClassCastException.
                    __data = bundle.get("data") as Trip?
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so each case gets its own error message.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return NavigationFragmentArgs(__data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NavigationFragmentArgs {
            // No class loader is set here. The value is read straight from the handle, and the
            // same rules apply: the key must exist and its value must be non-null.
            val __data : Trip?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                        Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    __data = savedStateHandle.get<Trip?>("data")
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return NavigationFragmentArgs(__data)
        }
    }
}
