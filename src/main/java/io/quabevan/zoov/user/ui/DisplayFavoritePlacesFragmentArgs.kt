/*
 * Holds the single nullable favoritePlaces argument of the favorite-places screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "favoritePlaces". Each conversion
 * decides at runtime how to store the value by checking whether FavoritePlaces is Parcelable or
 * Serializable. The shown FavoritePlaces implements only Serializable, so the Serializable branch
 * is the one that runs. When reading, the key must be present, but its value may be null.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * A null favoritePlaces is allowed; the fragment then falls back to an empty list and shows no
 * rows.
 */
data class DisplayFavoritePlacesFragmentArgs(
    val favoritePlaces: DisplayFavoritePlacesFragment.FavoritePlaces?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both would be stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DisplayFavoritePlacesFragment.FavoritePlaces::class.java)) {
            result.putParcelable("favoritePlaces", this.favoritePlaces as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DisplayFavoritePlacesFragment.FavoritePlaces::class.java)) {
            // A null value is still written, so the key exists and fromBundle will accept it.
            result.putSerializable("favoritePlaces",
                    this.favoritePlaces as Serializable?
            )
        } else {
            throw UnsupportedOperationException(DisplayFavoritePlacesFragment.FavoritePlaces::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DisplayFavoritePlacesFragment.FavoritePlaces::class.java)) {
            result.set("favoritePlaces", this.favoritePlaces as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DisplayFavoritePlacesFragment.FavoritePlaces::class.java)) {
            result.set("favoritePlaces", this.favoritePlaces as Serializable?)
        } else {
            throw UnsupportedOperationException(DisplayFavoritePlacesFragment.FavoritePlaces::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisplayFavoritePlacesFragmentArgs {
            // Setting the class loader lets the bundle rebuild FavoritePlaces and the
            // FavoritePlace items inside it from this app's classes.
            bundle.classLoader = DisplayFavoritePlacesFragmentArgs::class.java.classLoader
            val __favoritePlaces : DisplayFavoritePlacesFragment.FavoritePlaces?
            if (bundle.containsKey("favoritePlaces")) {
                if (Parcelable::class.java.isAssignableFrom(DisplayFavoritePlacesFragment.FavoritePlaces::class.java) ||
                    Serializable::class.java.isAssignableFrom(DisplayFavoritePlacesFragment.FavoritePlaces::class.java)) {
                    // The cast to the nullable type passes a stored null through, while a value of
                    // another type fails with ClassCastException.
                    __favoritePlaces = bundle.get("favoritePlaces") as DisplayFavoritePlacesFragment.FavoritePlaces?
                } else {
                    throw UnsupportedOperationException(DisplayFavoritePlacesFragment.FavoritePlaces::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only the key has to be present: a key holding null passes, and a missing key
                // ends here.
                throw IllegalArgumentException("Required argument \"favoritePlaces\" is missing and does not have an android:defaultValue")
            }
            return DisplayFavoritePlacesFragmentArgs(__favoritePlaces)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DisplayFavoritePlacesFragmentArgs {
            val __favoritePlaces : DisplayFavoritePlacesFragment.FavoritePlaces?
            if (savedStateHandle.contains("favoritePlaces")) {
                if (Parcelable::class.java.isAssignableFrom(DisplayFavoritePlacesFragment.FavoritePlaces::class.java) ||
                    Serializable::class.java.isAssignableFrom(DisplayFavoritePlacesFragment.FavoritePlaces::class.java)) {
                    // Reads the value without a cast check of its own, so a stored null yields
                    // null favoritePlaces.
                    __favoritePlaces = savedStateHandle.get<DisplayFavoritePlacesFragment.FavoritePlaces>("favoritePlaces")
                } else {
                    throw UnsupportedOperationException(DisplayFavoritePlacesFragment.FavoritePlaces::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"favoritePlaces\" is missing and does not have an android:defaultValue")
            }
            return DisplayFavoritePlacesFragmentArgs(__favoritePlaces)
        }
    }
}
