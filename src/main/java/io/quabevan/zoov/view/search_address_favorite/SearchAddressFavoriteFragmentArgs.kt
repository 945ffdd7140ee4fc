/*
 * Carries one required navigation argument, an OpenMode value, and moves it in and out of a Bundle
 * or a SavedStateHandle under the key "openMode". Each write method tries Parcelable before
 * Serializable, so a type that implements both is stored as Parcelable. Each read method accepts
 * either form and throws IllegalArgumentException when the key is missing or holds null. What
 * toBundle writes is what fromBundle reads, and the same holds for the SavedStateHandle pair.
 */
package io.quabevan.zoov.view.search_address_favorite

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment.OpenMode
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class SearchAddressFavoriteFragmentArgs(
  val openMode: OpenMode,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check tests the declared class, not the value, so every instance takes the same branch;
    // an enum passes the Serializable test because java.lang.Enum implements Serializable.
    if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
      result.putParcelable("openMode", this.openMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
      result.putSerializable("openMode", this.openMode as Serializable)
    } else {
      throw UnsupportedOperationException(OpenMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same type rule as toBundle, so both paths store the value in the same form under
    // the same key.
    if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
      result.set("openMode", this.openMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
      result.set("openMode", this.openMode as Serializable)
    } else {
      throw UnsupportedOperationException(OpenMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchAddressFavoriteFragmentArgs {
      // Sets the loader before reading so that a Parcelable value of an app class can be
      // unparceled; the default loader may not find that class.
      bundle.classLoader = SearchAddressFavoriteFragmentArgs::class.java.classLoader
      val __openMode : OpenMode?
      if (bundle.containsKey("openMode")) {
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java) ||
            Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
          // A value of some other type stored under "openMode" fails this cast with
          // ClassCastException instead of reaching the null check.
          __openMode = bundle.get("openMode") as OpenMode?
        } else {
          throw UnsupportedOperationException(OpenMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gets its own message, separate from the missing-key
        // case below.
        if (__openMode == null) {
          throw IllegalArgumentException("Argument \"openMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openMode\" is missing and does not have an android:defaultValue")
      }
      return SearchAddressFavoriteFragmentArgs(__openMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchAddressFavoriteFragmentArgs {
      // Follows the same steps as fromBundle but sets no class loader; absent and null entries
      // both end in IllegalArgumentException.
      val __openMode : OpenMode?
      if (savedStateHandle.contains("openMode")) {
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java) ||
            Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
          __openMode = savedStateHandle.get<OpenMode?>("openMode")
        } else {
          throw UnsupportedOperationException(OpenMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__openMode == null) {
          throw IllegalArgumentException("Argument \"openMode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openMode\" is missing and does not have an android:defaultValue")
      }
      return SearchAddressFavoriteFragmentArgs(__openMode)
    }
  }
}
