/*
 * Holds the navigation arguments of the end-trip screen and converts them to and from a Bundle or
 * a SavedStateHandle, using the property names as keys. startedTrip and comesFromSocket are
 * required. isSoftUnlock falls back to false, both in the constructor and when its key is missing
 * on read. The trip is stored as Parcelable when Trip implements that interface, and as
 * Serializable otherwise. Any other Trip type makes every conversion throw
 * UnsupportedOperationException. Reading throws IllegalArgumentException when a required key is
 * missing or the trip is null.
 */
package io.quabevan.zoov.view.map._loader.restitution

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable

    /**
     * navArgs in RestitutionFragment builds this type from the fragment's arguments Bundle through
     * fromBundle.
     */
    data class RestitutionFragmentArgs(val startedTrip: Trip, val comesFromSocket: Boolean, val isSoftUnlock: Boolean = false) :
            NavArgs {
        @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
        fun toBundle(): Bundle {
            @Suppress("UNCHECKED_CAST")
            val result = Bundle()
            // The check looks at the declared Trip class, not at the value, so the same branch is
            // taken on every call. If Trip implements both Parcelable and Serializable, for
            // example, putParcelable is always used.
            if(Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putParcelable("startedTrip", this.startedTrip as Parcelable)
            } else if(Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                result.putSerializable("startedTrip", this.startedTrip as Serializable)
            } else {
                throw UnsupportedOperationException(Trip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Both flags are always written, so fromBundle finds comesFromSocket and reads
            // isSoftUnlock as stored instead of falling back to the default.
            result.putBoolean("comesFromSocket", this.comesFromSocket)
            result.putBoolean("isSoftUnlock", this.isSoftUnlock)
            return result
        }

        @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
        fun toSavedStateHandle(): SavedStateHandle {
            val result = SavedStateHandle()
            if(Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                result.set("startedTrip", this.startedTrip as Parcelable)
            } else if(Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                result.set("startedTrip", this.startedTrip as Serializable)
            } else {
                throw UnsupportedOperationException(Trip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.set("comesFromSocket", this.comesFromSocket)
            result.set("isSoftUnlock", this.isSoftUnlock)
            return result
        }

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): RestitutionFragmentArgs {
                // The class loader is set before any value is read, so the stored trip can be
                // unmarshalled with the app's own classes.
                bundle.classLoader = RestitutionFragmentArgs::class.java.classLoader
                val __startedTrip : Trip?
                if (bundle.containsKey("startedTrip")) {
                    if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                        // bundle.get returns the stored object however it was put. The cast to
                        // Trip? lets null through to the check below, and it throws
                        // ClassCastException for a value of another type.
                        __startedTrip = bundle.get("startedTrip") as Trip?
                    } else {
                        throw UnsupportedOperationException(Trip::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A key that is present but holds null is rejected, because startedTrip is
                    // non-null.
                    if (__startedTrip == null) {
                        throw IllegalArgumentException("Argument \"startedTrip\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"startedTrip\" is missing and does not have an android:defaultValue")
                }
                val __comesFromSocket : Boolean
                if (bundle.containsKey("comesFromSocket")) {
                    // getBoolean cannot return null, so unlike fromSavedStateHandle this path
                    // needs no null check.
                    __comesFromSocket = bundle.getBoolean("comesFromSocket")
                } else {
                    throw IllegalArgumentException("Required argument \"comesFromSocket\" is missing and does not have an android:defaultValue")
                }
                // A missing key gives false, matching the constructor default. For example, a
                // Bundle holding only startedTrip and comesFromSocket=true yields
                // isSoftUnlock=false.
                val __isSoftUnlock = if (bundle.containsKey("isSoftUnlock")) bundle.getBoolean("isSoftUnlock") else false
                return RestitutionFragmentArgs(__startedTrip, __comesFromSocket, __isSoftUnlock)
            }

            @JvmStatic
            fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RestitutionFragmentArgs {
                val __startedTrip : Trip?
                if (savedStateHandle.contains("startedTrip")) {
                    if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
                            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                        __startedTrip = savedStateHandle.get<Trip?>("startedTrip")
                    } else {
                        throw UnsupportedOperationException(Trip::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // As in fromBundle, a present key holding null is rejected for the non-null
                    // trip.
                    if (__startedTrip == null) {
                        throw IllegalArgumentException("Argument \"startedTrip\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"startedTrip\" is missing and does not have an android:defaultValue")
                }
                val __comesFromSocket : Boolean?
                if (savedStateHandle.contains("comesFromSocket")) {
                    // A handle can hold null under a key, so a present but null flag is rejected
                    // instead of being read as false.
                    __comesFromSocket = savedStateHandle["comesFromSocket"]
                    if (__comesFromSocket == null) {
                        throw IllegalArgumentException("Argument \"comesFromSocket\" of type boolean does not support null values")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"comesFromSocket\" is missing and does not have an android:defaultValue")
                }
                val __isSoftUnlock : Boolean?
                if (savedStateHandle.contains("isSoftUnlock")) {
                    __isSoftUnlock = savedStateHandle["isSoftUnlock"]
                    if (__isSoftUnlock == null) {
                        throw IllegalArgumentException("Argument \"isSoftUnlock\" of type boolean does not support null values")
                    }
                } else {
                    // This is the same default as in fromBundle and the constructor, so both read
                    // paths agree when the key is absent.
                    __isSoftUnlock = false
                }
                return RestitutionFragmentArgs(__startedTrip, __comesFromSocket, __isSoftUnlock)
            }
        }
    }
