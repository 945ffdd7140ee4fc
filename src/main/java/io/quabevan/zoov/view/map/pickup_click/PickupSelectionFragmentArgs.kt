/*
 * Wraps the single required navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "pickupsSelectionArgs". Each path checks at runtime whether
 * PickupSelectionArgs is Parcelable or Serializable and stores or casts it to match, throwing
 * UnsupportedOperationException if it is neither. The from-methods reject a missing key or a null
 * value with IllegalArgumentException, so a constructed instance holds a non-null argument.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

public data class PickupSelectionFragmentArgs(
  public val pickupsSelectionArgs: PickupSelectionArgs
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The Parcelable check runs first, so a type implementing both interfaces is stored as a
    // parcelable.
    if (Parcelable::class.java.isAssignableFrom(PickupSelectionArgs::class.java)) {
      result.putParcelable("pickupsSelectionArgs", this.pickupsSelectionArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PickupSelectionArgs::class.java)) {
      result.putSerializable("pickupsSelectionArgs", this.pickupsSelectionArgs as Serializable)
    } else {
      throw UnsupportedOperationException(PickupSelectionArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with a SavedStateHandle; fromSavedStateHandle reads the same key back.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PickupSelectionArgs::class.java)) {
      result.set("pickupsSelectionArgs", this.pickupsSelectionArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PickupSelectionArgs::class.java)) {
      result.set("pickupsSelectionArgs", this.pickupsSelectionArgs as Serializable)
    } else {
      throw UnsupportedOperationException(PickupSelectionArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PickupSelectionFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal the app's own PickupSelectionArgs class
      // before get is called.
      bundle.setClassLoader(PickupSelectionFragmentArgs::class.java.classLoader)
      val pickupsSelectionArgs : PickupSelectionArgs?
      if (bundle.containsKey("pickupsSelectionArgs")) {
        if (Parcelable::class.java.isAssignableFrom(PickupSelectionArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(PickupSelectionArgs::class.java)) {
          // The cast throws ClassCastException if the key holds a non-null value of another type,
          // before the null check is reached.
          pickupsSelectionArgs = bundle.get("pickupsSelectionArgs") as PickupSelectionArgs?
          if (pickupsSelectionArgs == null) {
            throw IllegalArgumentException("Argument \"pickupsSelectionArgs\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(PickupSelectionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Reached only when the key is absent; a key present with a null value is caught by the
        // earlier null check instead.
        throw IllegalArgumentException("Required argument \"pickupsSelectionArgs\" is missing and does not have an android:defaultValue")
      }
      return PickupSelectionFragmentArgs(pickupsSelectionArgs)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PickupSelectionFragmentArgs {
      val pickupsSelectionArgs : PickupSelectionArgs?
      if (savedStateHandle.contains("pickupsSelectionArgs")) {
        if (Parcelable::class.java.isAssignableFrom(PickupSelectionArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(PickupSelectionArgs::class.java)) {
          // contains was checked first, so a null here means the key was explicitly set to null.
          pickupsSelectionArgs = savedStateHandle.get<PickupSelectionArgs?>("pickupsSelectionArgs")
          if (pickupsSelectionArgs == null) {
            throw IllegalArgumentException("Argument \"pickupsSelectionArgs\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(PickupSelectionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pickupsSelectionArgs\" is missing and does not have an android:defaultValue")
      }
      return PickupSelectionFragmentArgs(pickupsSelectionArgs)
    }
  }
}
