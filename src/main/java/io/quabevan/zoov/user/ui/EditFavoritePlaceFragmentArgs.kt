/*
 * Carries the two arguments for editing a favorite place, a create flag and an optional
 * FavoritePlace, and moves them into and out of a Bundle or a SavedStateHandle under the keys
 * "isCreatingFavoritePlace" and "place". The to* methods write and the from* factories read back,
 * so both sides must agree on these keys. The place is stored as Parcelable when FavoritePlace
 * implements it, otherwise as Serializable, and any other type makes each conversion throw
 * UnsupportedOperationException.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.place.FavoritePlace
import java.io.Serializable

data class EditFavoritePlaceFragmentArgs(
  val isCreatingFavoritePlace: Boolean,
  val place: FavoritePlace?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isCreatingFavoritePlace", this.isCreatingFavoritePlace)
    // Parcelable is checked first, so a type implementing both interfaces goes through
    // putParcelable; a null place is still written, leaving the key present with a null value,
    // which fromBundle accepts.
    if (Parcelable::class.java.isAssignableFrom(FavoritePlace::class.java)) {
      result.putParcelable("place", this.place as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FavoritePlace::class.java)) {
      result.putSerializable("place", this.place as Serializable?)
    } else {
      throw UnsupportedOperationException(FavoritePlace::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The flag is stored boxed, so fromSavedStateHandle must check it for null before using it.
    result.set("isCreatingFavoritePlace", this.isCreatingFavoritePlace)
    if (Parcelable::class.java.isAssignableFrom(FavoritePlace::class.java)) {
      // The same Parcelable-before-Serializable order as toBundle applies, so either target holds
      // the place in the same form.
      result.set("place", this.place as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FavoritePlace::class.java)) {
      result.set("place", this.place as Serializable?)
    } else {
      throw UnsupportedOperationException(FavoritePlace::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditFavoritePlaceFragmentArgs {
      // Points the bundle at this class's loader so a parcelled FavoritePlace can be unmarshalled
      // when it is read below.
      bundle.setClassLoader(EditFavoritePlaceFragmentArgs::class.java.classLoader)
      val __isCreatingFavoritePlace : Boolean
      // Both keys are required: with no default declared, a missing key throws
      // IllegalArgumentException instead of falling back to a value.
      if (bundle.containsKey("isCreatingFavoritePlace")) {
        __isCreatingFavoritePlace = bundle.getBoolean("isCreatingFavoritePlace")
      } else {
        throw IllegalArgumentException("Required argument \"isCreatingFavoritePlace\" is missing and does not have an android:defaultValue")
      }
      val __place : FavoritePlace?
      if (bundle.containsKey("place")) {
        if (Parcelable::class.java.isAssignableFrom(FavoritePlace::class.java) ||
            Serializable::class.java.isAssignableFrom(FavoritePlace::class.java)) {
          // A key that is present but holds null yields a null place; a stored object that is not
          // a FavoritePlace makes the cast throw ClassCastException.
          __place = bundle.get("place") as FavoritePlace?
        } else {
          throw UnsupportedOperationException(FavoritePlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"place\" is missing and does not have an android:defaultValue")
      }
      return EditFavoritePlaceFragmentArgs(__isCreatingFavoritePlace, __place)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditFavoritePlaceFragmentArgs {
      val __isCreatingFavoritePlace : Boolean?
      if (savedStateHandle.contains("isCreatingFavoritePlace")) {
        __isCreatingFavoritePlace = savedStateHandle["isCreatingFavoritePlace"]
        // The handle can hold null under this key, which the non-null Boolean constructor
        // parameter cannot take, so it is rejected here.
        if (__isCreatingFavoritePlace == null) {
          throw IllegalArgumentException("Argument \"isCreatingFavoritePlace\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isCreatingFavoritePlace\" is missing and does not have an android:defaultValue")
      }
      val __place : FavoritePlace?
      if (savedStateHandle.contains("place")) {
        if (Parcelable::class.java.isAssignableFrom(FavoritePlace::class.java) ||
            Serializable::class.java.isAssignableFrom(FavoritePlace::class.java)) {
          // Null is kept as "no place", matching the nullable field; the reflection check above
          // only guards the storage type, not the stored value.
          __place = savedStateHandle["place"]
        } else {
          throw UnsupportedOperationException(FavoritePlace::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"place\" is missing and does not have an android:defaultValue")
      }
      // After the null check above, __isCreatingFavoritePlace is smart-cast to Boolean for the
      // constructor.
      return EditFavoritePlaceFragmentArgs(__isCreatingFavoritePlace, __place)
    }
  }
}
