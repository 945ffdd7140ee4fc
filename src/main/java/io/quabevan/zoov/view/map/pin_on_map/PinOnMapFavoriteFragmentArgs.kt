/*
 * This holds the single required openMode navigation argument and converts it to and from a Bundle
 * or a SavedStateHandle under the key "openMode". The write paths choose a Parcelable or
 * Serializable put by checking which of those interfaces OpenMode's declared class implements, and
 * throw UnsupportedOperationException if it implements neither. The read paths check first that
 * the key is present and then that its value is non-null, throwing IllegalArgumentException
 * otherwise. A successful read therefore always yields a non-null openMode.
 */
package io.quabevan.zoov.view.map.pin_on_map

import android.os.Bundle
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

@StabilityInferred(parameters = 0)
data class PinOnMapFavoriteFragmentArgs(
  val openMode: io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode
) : NavArgs {
  /**
   * Parcelable is tested before Serializable, so a type implementing both is stored as Parcelable.
   * The test is on the declared class, not the instance, so every call takes the same branch.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java)) {
      result.putParcelable("openMode", this.openMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java)) {
      result.putSerializable("openMode", this.openMode as Serializable)
    } else {
      throw UnsupportedOperationException(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This uses the same key and the same branch order as toBundle, so either container can be read
   * back by the matching from method below.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java)) {
      result.set("openMode", this.openMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java)) {
      result.set("openMode", this.openMode as Serializable)
    } else {
      throw UnsupportedOperationException(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PinOnMapFavoriteFragmentArgs {
      // Setting the class loader before any read lets the Bundle resolve the app's own class when
      // it unparcels openMode.
      bundle.classLoader = PinOnMapFavoriteFragmentArgs::class.java.classLoader
      val __openMode : io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode?
      if (bundle.containsKey("openMode")) {
        // Either interface is accepted here because Bundle.get returns the stored object whichever
        // way it was written. The cast throws ClassCastException if the stored value is of another
        // type.
        if (Parcelable::class.java.isAssignableFrom(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java) ||
            Serializable::class.java.isAssignableFrom(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java)) {
          __openMode = bundle.get("openMode") as io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode?
        } else {
          throw UnsupportedOperationException(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, so the
        // two cases give different messages.
        if (__openMode == null) {
          throw IllegalArgumentException("Argument \"openMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openMode\" is missing and does not have an android:defaultValue")
      }
      // Both null paths above throw, so __openMode is smart-cast to non-null here.
      return PinOnMapFavoriteFragmentArgs(__openMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinOnMapFavoriteFragmentArgs {
      val __openMode : io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode?
      if (savedStateHandle.contains("openMode")) {
        if (Parcelable::class.java.isAssignableFrom(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java) ||
            Serializable::class.java.isAssignableFrom(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java)) {
          __openMode = savedStateHandle.get<io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode?>("openMode")
        } else {
          throw UnsupportedOperationException(io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__openMode == null) {
          throw IllegalArgumentException("Argument \"openMode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openMode\" is missing and does not have an android:defaultValue")
      }
      return PinOnMapFavoriteFragmentArgs(__openMode)
    }
  }
}
