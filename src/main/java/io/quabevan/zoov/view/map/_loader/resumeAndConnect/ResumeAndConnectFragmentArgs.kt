/*
 * Converts the resume loader's single required argument, a paused Trip, between a typed value, a
 * Bundle and a SavedStateHandle. Writing checks at runtime whether Trip is Parcelable or
 * Serializable and stores it under the key "pausedTrip" in that form. Reading rejects a missing
 * key or a null value with IllegalArgumentException. Either type check failing throws
 * UnsupportedOperationException in both directions.
 */
package io.quabevan.zoov.view.map._loader.resumeAndConnect

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable

data class ResumeAndConnectFragmentArgs(
  val pausedTrip: Trip
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a Trip that implements both is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putParcelable("pausedTrip", this.pausedTrip as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putSerializable("pausedTrip", this.pausedTrip as Serializable)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("pausedTrip", this.pausedTrip as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("pausedTrip", this.pausedTrip as Serializable)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ResumeAndConnectFragmentArgs {
      // Sets the class loader before any read so that unparceling can resolve the Trip class.
      bundle.classLoader = ResumeAndConnectFragmentArgs::class.java.classLoader
      val __pausedTrip : Trip?
      if (bundle.containsKey("pausedTrip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          // A value of another type stored under this key fails this cast with ClassCastException.
          __pausedTrip = bundle.get("pausedTrip") as Trip?
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gets its own message, separate from the missing-key
        // case below.
        if (__pausedTrip == null) {
          throw IllegalArgumentException("Argument \"pausedTrip\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pausedTrip\" is missing and does not have an android:defaultValue")
      }
      return ResumeAndConnectFragmentArgs(__pausedTrip)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ResumeAndConnectFragmentArgs {
      val __pausedTrip : Trip?
      if (savedStateHandle.contains("pausedTrip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          // Unlike fromBundle, this path sets no class loader and reads the stored value directly.
          __pausedTrip = savedStateHandle.get<Trip?>("pausedTrip")
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__pausedTrip == null) {
          throw IllegalArgumentException("Argument \"pausedTrip\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pausedTrip\" is missing and does not have an android:defaultValue")
      }
      return ResumeAndConnectFragmentArgs(__pausedTrip)
    }
  }
}
