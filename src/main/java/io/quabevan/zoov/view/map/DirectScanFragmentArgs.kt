/*
 * Carries the three navigation arguments of the scan screen and converts them to and from a Bundle
 * or a SavedStateHandle. How estimation is stored depends on whether Estimate implements
 * Parcelable or Serializable, so each conversion checks this at runtime and throws
 * UnsupportedOperationException if it implements neither. Writing always stores all three keys.
 * Reading requires the estimation key but falls back to false for either missing flag, so a round
 * trip returns equal args: args(null, true) is written as estimation=null, scanForResult=true,
 * skipPreferredBike=false and reads back unchanged.
 */
package io.quabevan.zoov.view.map

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.trip.Estimate
import java.io.Serializable

/**
 * estimation may be null; it is still written under its key, so readers see the key as present.
 */
data class DirectScanFragmentArgs(
    val estimation: Estimate?,
    val scanForResult: Boolean = false,
    val skipPreferredBike: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Estimate::class.java)) {
            result.putParcelable("estimation", this.estimation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Estimate::class.java)) {
            result.putSerializable("estimation", this.estimation as Serializable?)
        } else {
            throw UnsupportedOperationException(Estimate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("scanForResult", this.scanForResult)
        result.putBoolean("skipPreferredBike", this.skipPreferredBike)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Estimate::class.java)) {
            result.set("estimation", this.estimation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Estimate::class.java)) {
            result.set("estimation", this.estimation as Serializable?)
        } else {
            throw UnsupportedOperationException(Estimate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result["scanForResult"] = this.scanForResult
        result["skipPreferredBike"] = this.skipPreferredBike
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DirectScanFragmentArgs {
            // Sets the class loader so the stored estimation value can be unmarshalled as this
            // app's Estimate class.
            bundle.classLoader = DirectScanFragmentArgs::class.java.classLoader
            // Only the key's presence is required; a stored null value is accepted and yields a
            // null estimation.
            if (!bundle.containsKey("estimation")) {
                throw IllegalArgumentException("Required argument \"estimation\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Estimate::class.java) && !Serializable::class.java.isAssignableFrom(
                    Estimate::class.java
                )
            ) {
                throw UnsupportedOperationException(Estimate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // This cast throws ClassCastException if the key holds a non-null value of another
                // type.
                val estimation = bundle["estimation"] as Estimate?
                return DirectScanFragmentArgs(
                    estimation,
                    if (bundle.containsKey("scanForResult")) bundle.getBoolean("scanForResult") else false,
                    if (bundle.containsKey("skipPreferredBike")) bundle.getBoolean("skipPreferredBike") else false
                )
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DirectScanFragmentArgs {
            // Same rule as fromBundle: the key must exist, but its value may be null.
            if (!savedStateHandle.contains("estimation")) {
                throw IllegalArgumentException("Required argument \"estimation\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Estimate::class.java) && !Serializable::class.java.isAssignableFrom(
                    Estimate::class.java
                )
            ) {
                throw UnsupportedOperationException(Estimate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                val estimation = savedStateHandle.get<Estimate?>("estimation")
                return DirectScanFragmentArgs(
                    estimation, if (savedStateHandle.contains("scanForResult")) {
                        // Here a key that is present with a null value throws, whereas an absent
                        // key gives false.
                        savedStateHandle.get<Boolean?>("scanForResult") ?: throw IllegalArgumentException("Argument \"scanForResult\" of type boolean does not support null values")
                    } else {
                        false
                    },
                    if (savedStateHandle.contains("skipPreferredBike")) {
                        savedStateHandle.get<Boolean?>("skipPreferredBike") ?: throw IllegalArgumentException("Argument \"skipPreferredBike\" of type boolean does not support null values")
                    } else {
                        false
                    }
                )
            }
        }
    }
}
