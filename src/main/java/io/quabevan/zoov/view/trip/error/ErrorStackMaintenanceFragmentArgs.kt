/*
 * Holds the two navigation arguments for the maintenance screen, a required trip and a nullable
 * location, and converts them to and from a Bundle or a SavedStateHandle under the keys "trip" and
 * "location". Writing checks at runtime whether each type is Parcelable or Serializable and stores
 * the value through the matching call, throwing UnsupportedOperationException when it is neither.
 * Reading requires both keys to be present, even though the location value may be null, and
 * rejects a null trip with IllegalArgumentException. Each writer and its matching reader must use
 * the same key strings.
 */
package io.quabevan.zoov.view.trip.error

import android.location.Location
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import io.quabevan.zoov.network.model.recovery.Trip

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class ErrorStackMaintenanceFragmentArgs(
  val trip: Trip,
  val location: Location?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putParcelable("trip", this.trip as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putSerializable("trip", this.trip as Serializable)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
      // A null location is still written under its key, so fromBundle finds the key and returns
      // null instead of throwing the missing-argument error.
      result.putParcelable("location", this.location)
    } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
      result.putSerializable("location", this.location as Serializable?)
    } else {
      throw UnsupportedOperationException(Location::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // For example, toBundle on (trip, null) yields a bundle with "trip" mapped to the trip and
    // "location" mapped to null, and fromBundle on that bundle rebuilds an equal instance.
    return result
  }

  /**
   * Uses the same type checks and keys as toBundle, but stores the objects in a SavedStateHandle
   * so they can be read back through fromSavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("trip", this.trip as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("trip", this.trip as Serializable)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
      result.set("location", this.location)
    } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
      result.set("location", this.location as Serializable?)
    } else {
      throw UnsupportedOperationException(Location::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ErrorStackMaintenanceFragmentArgs {
      // Android's class loader is used to unparcel bundle entries, so this is set before any get
      // so that app classes such as Trip can be recreated from parceled data.
      bundle.setClassLoader(ErrorStackMaintenanceFragmentArgs::class.java.classLoader)
      val trip : Trip?
      if (bundle.containsKey("trip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          // Bundle.get returns either a parceled or a serialized entry, and the cast then throws
          // ClassCastException if the stored object is not a Trip.
          trip = bundle.get("trip") as Trip?
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can exist with a null value, for example when it is put explicitly as null, so
        // presence alone does not guarantee a trip.
        if (trip == null) {
          throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
      }
      val location : Location?
      if (bundle.containsKey("location")) {
        if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
            Serializable::class.java.isAssignableFrom(Location::class.java)) {
          location = bundle.get("location") as Location?
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Only the absence of the key fails here; a key mapped to null yields a null location.
        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
      }
      return ErrorStackMaintenanceFragmentArgs(trip, location)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ErrorStackMaintenanceFragmentArgs {
      val trip : Trip?
      if (savedStateHandle.contains("trip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          trip = savedStateHandle.get<Trip?>("trip")
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same presence and non-null rules as in fromBundle apply, so a handle built by
        // toSavedStateHandle always passes this check.
        if (trip == null) {
          throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
      }
      val location : Location?
      if (savedStateHandle.contains("location")) {
        if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
            Serializable::class.java.isAssignableFrom(Location::class.java)) {
          location = savedStateHandle.get<Location?>("location")
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // As in fromBundle, the location key must exist even though its value may be null.
        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
      }
      return ErrorStackMaintenanceFragmentArgs(trip, location)
    }
  }
}
