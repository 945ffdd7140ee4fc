/*
 * Holds the two arguments of the tutorial destination and converts them to and from a Bundle or
 * SavedStateHandle under the keys "tutorialAvailable" and "trip". toBundle and toSavedStateHandle
 * write both keys. fromBundle and fromSavedStateHandle read them back, require tutorialAvailable
 * to be present and non-null, and fall back to null for trip when its key is absent. How trip is
 * stored is decided at run time by checking whether Trip is Parcelable, and otherwise whether it
 * is Serializable.
 */
package io.quabevan.zoov.view.tutorial

import android.os.Bundle
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import io.quabevan.zoov.network.model.recovery.Trip

import java.io.Serializable

@StabilityInferred(parameters = 0)
public data class TutorialFragmentArgs(
  public val tutorialAvailable: String,
  public val trip: Trip? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tutorialAvailable", this.tutorialAvailable)
    // Parcelable is checked first, so a Trip that implements both interfaces is stored as
    // Parcelable. If Trip implements neither, no trip entry is written, and the fromBundle method
    // below then yields null.
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      // A null trip is still written under the key, so on read containsKey("trip") is true and the
      // stored null comes back.
      result.putParcelable("trip", this.trip as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.putSerializable("trip", this.trip as Serializable?)
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tutorialAvailable", this.tutorialAvailable)
    if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("trip", this.trip as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
      result.set("trip", this.trip as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TutorialFragmentArgs {
      // Setting the class loader lets a Parcelable Trip be unmarshalled with the app's own
      // classes.
      bundle.setClassLoader(TutorialFragmentArgs::class.java.getClassLoader())
      val __tutorialAvailable : String?
      if (bundle.containsKey("tutorialAvailable")) {
        __tutorialAvailable = bundle.getString("tutorialAvailable")
        if (__tutorialAvailable == null) {
          throw IllegalArgumentException("Argument \"tutorialAvailable\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tutorialAvailable\" is missing and does not have an android:defaultValue")
      }
      val __trip : Trip?
      if (bundle.containsKey("trip")) {
        // The type check runs only when the key is present; when the key is absent, the
        // UnsupportedOperationException branch is never reached.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          // If the stored value is not a Trip, this cast throws ClassCastException.
          __trip = bundle.get("trip") as Trip?
        } else {
          throw UnsupportedOperationException(Trip::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __trip = null
      }
      return TutorialFragmentArgs(__tutorialAvailable, __trip)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TutorialFragmentArgs {
      // This mirrors fromBundle, minus the class loader step, because a SavedStateHandle holds
      // objects directly.
      val __tutorialAvailable : String?
      if (savedStateHandle.contains("tutorialAvailable")) {
        __tutorialAvailable = savedStateHandle["tutorialAvailable"]
        if (__tutorialAvailable == null) {
          throw IllegalArgumentException("Argument \"tutorialAvailable\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tutorialAvailable\" is missing and does not have an android:defaultValue")
      }
      val __trip : Trip?
      if (savedStateHandle.contains("trip")) {
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java) ||
            Serializable::class.java.isAssignableFrom(Trip::class.java)) {
          // The generic get infers Trip? from the declared type of __trip.
          __trip = savedStateHandle["trip"]
        } else {
          throw UnsupportedOperationException(Trip::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __trip = null
      }
      return TutorialFragmentArgs(__tutorialAvailable, __trip)
    }
  }
}
