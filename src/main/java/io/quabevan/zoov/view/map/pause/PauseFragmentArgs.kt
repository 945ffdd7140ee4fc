/*
 * Carries the two navigation arguments for the pause screen, a Trip and a PauseMode, and converts
 * them to and from a Bundle or a SavedStateHandle under the keys "trip" and "pause_mode". The
 * writers, toBundle and toSavedStateHandle, use a reflective check to pick Parcelable or
 * Serializable storage for each type. The companion readers, fromBundle and fromSavedStateHandle,
 * read the same keys back, so renaming a key means changing all four methods. Readers check trip
 * before pause_mode and throw IllegalArgumentException for a missing key or a null value, or
 * UnsupportedOperationException when a type is neither Parcelable nor Serializable.
 */
package io.quabevan.zoov.view.map.pause

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.model.trip.PauseMode
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable

data class PauseFragmentArgs(
    val trip: Trip,
    val pauseMode: PauseMode
) : NavArgs {
    /**
     * Builds a new Bundle on each call. Parcelable is tried first, so a type implementing both
     * interfaces is stored with putParcelable, and Kotlin enums pass the Serializable check
     * because every enum is Serializable.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            bundle.putParcelable("trip", this.trip as Parcelable)
        } else {
            // Reached only when Trip is not Parcelable; a value with neither interface cannot be
            // put into a Bundle, so the call throws before returning any Bundle.
            if (!Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                throw UnsupportedOperationException(
                    Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("trip", this.trip as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(PauseMode::class.java)) {
            bundle.putParcelable("pause_mode", this.pauseMode as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(PauseMode::class.java)) {
                throw UnsupportedOperationException(
                    PauseMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("pause_mode", this.pauseMode as Serializable)
        }
        return bundle
    }

    /**
     * Mirrors toBundle with the same keys and the same Parcelable-first choice, storing values
     * through the indexed set operator of SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val savedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            savedStateHandle["trip"] = this.trip as Parcelable
        } else {
            if (!Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                throw UnsupportedOperationException(
                    Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            savedStateHandle["trip"] = this.trip as Serializable
        }
        if (Parcelable::class.java.isAssignableFrom(PauseMode::class.java)) {
            savedStateHandle["pause_mode"] = this.pauseMode as Parcelable
        } else {
            if (!Serializable::class.java.isAssignableFrom(PauseMode::class.java)) {
                throw UnsupportedOperationException(
                    PauseMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            savedStateHandle["pause_mode"] = this.pauseMode as Serializable
        }
        return savedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PauseFragmentArgs {
            // trip stays nullable until the null check below. The class loader set on the next
            // line lets the Bundle rebuild app-defined Parcelable classes such as Trip when it
            // unparcels them.
            var trip: Trip?
            bundle.setClassLoader(PauseFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) || Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    // The untyped get returns Any?, so the cast to Trip? lets a stored null
                    // through to the check that rejects it, while a value of some other type
                    // throws ClassCastException here.
                    trip = bundle["trip"] as Trip?
                    if (trip == null) {
                        throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
            }
            // Reached only after trip has been read, so when both keys are missing the error names
            // trip. The function returns only from inside this branch, once pauseMode is non-null.
            if (bundle.containsKey("pause_mode")) {
                if (Parcelable::class.java.isAssignableFrom(PauseMode::class.java) || Serializable::class.java.isAssignableFrom(PauseMode::class.java)) {
                    val pauseMode = bundle["pause_mode"] as PauseMode?
                    if (pauseMode != null) {
                        return PauseFragmentArgs(trip, pauseMode)
                    }
                    throw IllegalArgumentException("Argument \"pause_mode\" is marked as non-null but was passed a null value.")
                }
                throw UnsupportedOperationException(
                    PauseMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                throw IllegalArgumentException("Required argument \"pause_mode\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PauseFragmentArgs {
            var trip: Trip?
            var pauseMode: PauseMode?
            if (savedStateHandle.contains("trip")) {
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java) || Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    trip = savedStateHandle["trip"] as Trip?
                    if (trip == null) {
                        throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                        Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("pause_mode")) {
                if (Parcelable::class.java.isAssignableFrom(PauseMode::class.java) || Serializable::class.java.isAssignableFrom(PauseMode::class.java)) {
                    // As in fromBundle, a stored null passes this cast and is rejected just below,
                    // while a value of the wrong type throws ClassCastException.
                    pauseMode = savedStateHandle["pause_mode"] as PauseMode?
                    if (pauseMode != null) {
                        return PauseFragmentArgs(trip, pauseMode)
                    }
                    throw IllegalArgumentException("Argument \"pause_mode\" is marked as non-null but was passed a null value")
                }
                throw UnsupportedOperationException(
                    PauseMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                throw IllegalArgumentException("Required argument \"pause_mode\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
