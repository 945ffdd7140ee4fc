/*
 * Carries the single required Trip argument for the trip summary screen through navigation and
 * saved state. toBundle and toSavedStateHandle write it under the key "endedTrip", and fromBundle
 * and fromSavedStateHandle read it back under that same key, so the key must match in all four.
 * Each path checks Trip's class at runtime and picks Parcelable or Serializable storage, throwing
 * UnsupportedOperationException if Trip implements neither. The readers reject a missing key or a
 * null value with IllegalArgumentException.
 */
package io.quabevan.zoov.view.map

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
data class TripSummaryFragmentArgs(
  val endedTrip: Trip,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so if Trip implements both interfaces, it is written as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putParcelable("endedTrip", this.endedTrip as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putSerializable("endedTrip", this.endedTrip as Serializable)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("endedTrip", this.endedTrip as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("endedTrip", this.endedTrip as Serializable)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TripSummaryFragmentArgs {
      // The class loader is set before any read so the bundle can rebuild a parcelled Trip from
      // this app's classes.
      bundle.classLoader = TripSummaryFragmentArgs::class.java.classLoader
      val __endedTrip : Trip?
      if (bundle.containsKey("endedTrip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          // The cast targets the nullable type, so a stored null passes here and is caught by the
          // explicit check below rather than failing in the cast.
          __endedTrip = bundle.get("endedTrip") as Trip?
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__endedTrip == null) {
          throw IllegalArgumentException("""Argument "endedTrip" is marked as non-null but was passed a null value.""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endedTrip\" is missing and does not have an android:defaultValue")
      }
      // Every missing-key and null path has already thrown, so the compiler smart-casts the value
      // to non-null Trip here.
      return TripSummaryFragmentArgs(__endedTrip)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TripSummaryFragmentArgs {
      val __endedTrip : Trip?
      if (savedStateHandle.contains("endedTrip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          __endedTrip = savedStateHandle.get("endedTrip")
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__endedTrip == null) {
          throw IllegalArgumentException("""Argument "endedTrip" is marked as non-null but was passed a null value""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endedTrip\" is missing and does not have an android:defaultValue")
      }
      // The same smart cast applies: reaching this line means the handle held a non-null value
      // under "endedTrip".
      return TripSummaryFragmentArgs(__endedTrip)
    }
  }
}
