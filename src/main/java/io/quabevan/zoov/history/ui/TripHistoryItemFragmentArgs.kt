/*
 * Holds the single required navigation argument "trip" and converts it to and from a Bundle or a
 * SavedStateHandle under that key. Writing stores the Trip as Parcelable if its class implements
 * Parcelable, otherwise as Serializable, otherwise it throws UnsupportedOperationException.
 * Reading requires the key to be present and its value non-null, and throws
 * IllegalArgumentException for either failure. TripHistoryItemFragment obtains an instance through
 * the navArgs() delegate.
 */
package io.quabevan.zoov.history.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import io.quabevan.zoov.network.model.recovery.Trip

import java.io.Serializable

data class TripHistoryItemFragmentArgs(
    val trip: Trip
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putParcelable("trip", this.trip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putSerializable("trip", this.trip as Serializable)
        } else {
            throw UnsupportedOperationException(Trip::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.set("trip", this.trip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.set("trip", this.trip as Serializable)
        } else {
            throw UnsupportedOperationException(Trip::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TripHistoryItemFragmentArgs {
            // Set before any read so the Trip class can be resolved when the bundle's contents are
            // unparcelled.
            bundle.classLoader = TripHistoryItemFragmentArgs::class.java.classLoader
            val __trip : Trip?
            if (bundle.containsKey("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                    Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // The stored value is cast directly, so a value of another type under "trip"
                    // fails with ClassCastException rather than the messages below.
                    __trip = bundle.get("trip") as Trip?
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, separately from the
                // missing-key case.
                if (__trip == null) {
                    throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
            }
            return TripHistoryItemFragmentArgs(__trip)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TripHistoryItemFragmentArgs {
            val __trip : Trip?
            if (savedStateHandle.contains("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                    Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // Returns whatever is stored under "trip", typed as Trip?, and then gets the
                    // same null and presence checks as fromBundle.
                    __trip = savedStateHandle.get<Trip?>("trip")
                } else {
                    throw UnsupportedOperationException(Trip::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__trip == null) {
                    throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
            }
            return TripHistoryItemFragmentArgs(__trip)
        }
    }
}
