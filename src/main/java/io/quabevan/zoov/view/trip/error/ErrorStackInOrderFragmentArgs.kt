/*
 * Carries the single nullable Trip argument for the error stack-in-order screen into and out of a
 * Bundle or a SavedStateHandle, always under the key "trip". The writers pick Parcelable before
 * Serializable by checking Trip's class at runtime. The readers require the key to be present even
 * when its value is null. If Trip implements neither interface, every method throws
 * UnsupportedOperationException.
 */
package io.quabevan.zoov.view.trip.error

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class ErrorStackInOrderFragmentArgs(
  public val trip: Trip?,
) : NavArgs {
  /**
   * The casts run only after isAssignableFrom has shown that Trip implements that interface. The
   * suppression silences the never-succeeds warning on them.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Trip implementing both interfaces is stored with
    // putParcelable. A null trip is still written, which keeps the key present for fromBundle.
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putParcelable("trip", this.trip as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putSerializable("trip", this.trip as Serializable?)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branch order as toBundle, so both forms store the same kind of value under
   * "trip".
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("trip", this.trip as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("trip", this.trip as Serializable?)
    } else {
      throw UnsupportedOperationException(Trip::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ErrorStackInOrderFragmentArgs {
      // Setting the class loader before get lets the Bundle rebuild the Trip with this app's
      // classes.
      bundle.setClassLoader(ErrorStackInOrderFragmentArgs::class.java.classLoader)
      val __trip : Trip?
      if (bundle.containsKey("trip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          __trip = bundle.get("trip") as Trip?
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
      }
      return ErrorStackInOrderFragmentArgs(__trip)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorStackInOrderFragmentArgs {
      val __trip : Trip?
      if (savedStateHandle.contains("trip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          __trip = savedStateHandle.get<Trip?>("trip")
        } else {
          throw UnsupportedOperationException(Trip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
      }
      return ErrorStackInOrderFragmentArgs(__trip)
    }
  }
}
