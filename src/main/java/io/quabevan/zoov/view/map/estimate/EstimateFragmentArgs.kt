/*
 * Holds the three navigation arguments for the estimate screen: a required destination Place and
 * an optional departure Place and Pickup. It converts them to and from a Bundle or a
 * SavedStateHandle under the keys "selectedDestination", "selectedDeparture" and "pickup". The
 * writing methods choose Parcelable or Serializable storage by checking each declared class at
 * runtime, and the reading methods cast the stored value back. toBundle pairs with fromBundle and
 * toSavedStateHandle with fromSavedStateHandle, so the key strings must stay identical across each
 * pair.
 */
package io.quabevan.zoov.view.map.estimate

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.recovery.Pickup
import java.io.Serializable

/**
 * The two optional arguments default to null, so callers may pass only the destination.
 */
data class EstimateFragmentArgs(
  val selectedDestination: Place,
  val selectedDeparture: Place? = null,
  val pickup: Pickup? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the instance, so every call takes the same branch;
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      result.putParcelable("selectedDestination", this.selectedDestination as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.putSerializable("selectedDestination", this.selectedDestination as Serializable)
    } else {
      // Only the required destination throws when Place implements neither interface; for the
      // optional arguments below, no branch matches and the key is silently left out.
      throw UnsupportedOperationException(Place::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      // A null departure is still written under its key, so fromBundle finds the key and reads
      // null, which gives the same result as the missing-key default.
      result.putParcelable("selectedDeparture", this.selectedDeparture as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.putSerializable("selectedDeparture", this.selectedDeparture as Serializable?)
    }

    if (Parcelable::class.java.isAssignableFrom(Pickup::class.java)) {
      result.putParcelable("pickup", this.pickup as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Pickup::class.java)) {
      result.putSerializable("pickup", this.pickup as Serializable?)
    }

    return result
  }

  /**
   * Uses the same branching and null handling as toBundle, but writes into a SavedStateHandle so
   * fromSavedStateHandle can read the values back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("selectedDestination", this.selectedDestination as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("selectedDestination", this.selectedDestination as Serializable)
    } else {
      throw UnsupportedOperationException(Place::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("selectedDeparture", this.selectedDeparture as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("selectedDeparture", this.selectedDeparture as Serializable?)
    }

    if (Parcelable::class.java.isAssignableFrom(Pickup::class.java)) {
      result.set("pickup", this.pickup as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Pickup::class.java)) {
      result.set("pickup", this.pickup as Serializable?)
    }

    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EstimateFragmentArgs {
      // Sets the bundle's class loader to this class's loader so that app classes such as Place
      // and Pickup can be resolved when parcelled values are read; without it, unparcelling them
      // can fail with ClassNotFoundException.
      bundle.setClassLoader(EstimateFragmentArgs::class.java.classLoader)
      val __selectedDestination : Place?
      if (bundle.containsKey("selectedDestination")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
            Serializable::class.java.isAssignableFrom(Place::class.java)) {
          // The unchecked cast throws ClassCastException if the key holds a value of another type.
          __selectedDestination = bundle.get("selectedDestination") as Place?
        } else {
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A missing key and a key holding null both end in IllegalArgumentException, so a built
        // instance always has a destination.
        if (__selectedDestination == null) {
          throw IllegalArgumentException("Argument \"selectedDestination\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedDestination\" is missing and does not have an android:defaultValue")
      }
      val __selectedDeparture : Place?
      if (bundle.containsKey("selectedDeparture")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
            Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __selectedDeparture = bundle.get("selectedDeparture") as Place?
        } else {
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key falls back to null, matching the constructor default.
        __selectedDeparture = null
      }
      val __pickup : Pickup?
      if (bundle.containsKey("pickup")) {
        if (Parcelable::class.java.isAssignableFrom(Pickup::class.java) ||
            Serializable::class.java.isAssignableFrom(Pickup::class.java)) {
          // As with the places, a value of the wrong type under "pickup" fails at this cast rather
          // than being ignored.
          __pickup = bundle.get("pickup") as Pickup?
        } else {
          throw UnsupportedOperationException(Pickup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __pickup = null
      }
      return EstimateFragmentArgs(__selectedDestination, __selectedDeparture, __pickup)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EstimateFragmentArgs {
      val __selectedDestination : Place?
      if (savedStateHandle.contains("selectedDestination")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
            Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __selectedDestination = savedStateHandle.get<Place?>("selectedDestination")
        } else {
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Applies the same rule as fromBundle: a key that is present but holds null is rejected
        // just like a missing key.
        if (__selectedDestination == null) {
          throw IllegalArgumentException("Argument \"selectedDestination\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedDestination\" is missing and does not have an android:defaultValue")
      }
      val __selectedDeparture : Place?
      if (savedStateHandle.contains("selectedDeparture")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
            Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __selectedDeparture = savedStateHandle.get<Place?>("selectedDeparture")
        } else {
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Absent optional keys become null, so a handle holding only "selectedDestination" yields
        // an instance with no departure and no pickup.
        __selectedDeparture = null
      }
      val __pickup : Pickup?
      if (savedStateHandle.contains("pickup")) {
        if (Parcelable::class.java.isAssignableFrom(Pickup::class.java) ||
            Serializable::class.java.isAssignableFrom(Pickup::class.java)) {
          __pickup = savedStateHandle.get<Pickup?>("pickup")
        } else {
          throw UnsupportedOperationException(Pickup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __pickup = null
      }
      return EstimateFragmentArgs(__selectedDestination, __selectedDeparture, __pickup)
    }
  }
}
