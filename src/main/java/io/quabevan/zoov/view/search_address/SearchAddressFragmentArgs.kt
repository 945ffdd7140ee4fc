/*
 * Holds the navigation arguments for the search-address screen: a required open mode, optional
 * departure and arrival places, and an optional deep-link destination string. The class converts
 * them to and from a Bundle or a SavedStateHandle. The writing methods store each value under a
 * fixed string key. They pick the Parcelable or Serializable path by checking at runtime which
 * interface Place or OpenMode implements. The companion's reading methods look up the same keys,
 * so the key strings must match on both sides. A missing optional key reads back as null, while a
 * missing or null openMode throws IllegalArgumentException.
 */
package io.quabevan.zoov.view.search_address

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.place.Place
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class SearchAddressFragmentArgs(
  val openMode: OpenMode,
  val departure: Place? = null,
  val arrival: Place? = null,
  val deepLinkSearchDestination: String? = null
) : NavArgs {
  /**
   * Parcelable is tested before Serializable, so a type that implements both is stored as
   * Parcelable. A null departure or arrival is still written as a key with a null value, and
   * fromBundle's containsKey check then reads it back as null.
   */
  fun toBundle(): Bundle = Bundle().apply {
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      // The nullable cast lets a null departure pass through instead of failing the cast.
      putParcelable("departure", this@SearchAddressFragmentArgs.departure as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      putSerializable("departure", this@SearchAddressFragmentArgs.departure as Serializable?)
    }

    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      putParcelable("arrival", this@SearchAddressFragmentArgs.arrival as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      putSerializable("arrival", this@SearchAddressFragmentArgs.arrival as Serializable?)
    }

    // putString accepts null, so this key is always present after toBundle, even when there is no
    // deep-link destination.
    putString("deepLinkSearchDestination", this@SearchAddressFragmentArgs.deepLinkSearchDestination)
    // openMode is non-null, so a non-nullable cast is used. If OpenMode implements neither
    // interface, the whole call throws rather than returning a Bundle without the required key.
    if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
      putParcelable("openMode", this@SearchAddressFragmentArgs.openMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
      putSerializable("openMode", this@SearchAddressFragmentArgs.openMode as Serializable)
    } else {
      throw UnsupportedOperationException("${OpenMode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
  }

  /**
   * Uses the same keys and the same type checks as toBundle, so fromSavedStateHandle reads back
   * exactly what this method stores.
   */
  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      set("departure", this@SearchAddressFragmentArgs.departure as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      set("departure", this@SearchAddressFragmentArgs.departure as Serializable?)
    }

    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      set("arrival", this@SearchAddressFragmentArgs.arrival as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      set("arrival", this@SearchAddressFragmentArgs.arrival as Serializable?)
    }

    set("deepLinkSearchDestination", this@SearchAddressFragmentArgs.deepLinkSearchDestination)
    if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
      set("openMode", this@SearchAddressFragmentArgs.openMode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
      set("openMode", this@SearchAddressFragmentArgs.openMode as Serializable)
    } else {
      throw UnsupportedOperationException("${OpenMode::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchAddressFragmentArgs {
      // Setting the class loader lets bundle.get find the app's own Parcelable classes when it
      // unmarshals departure, arrival and openMode.
      bundle.classLoader = SearchAddressFragmentArgs::class.java.classLoader
      val __departure : Place?
      if (bundle.containsKey("departure")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) || Serializable::class.java.isAssignableFrom(Place::class.java)) {
          // bundle.get returns the raw stored value. The cast to Place? passes null through, but a
          // value of another type under this key fails with ClassCastException.
          __departure = bundle.get("departure") as Place?
        } else {
          throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __departure = null
      }
      val __arrival : Place?
      if (bundle.containsKey("arrival")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) || Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __arrival = bundle.get("arrival") as Place?
        } else {
          throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __arrival = null
      }
      val __deepLinkSearchDestination : String?
      if (bundle.containsKey("deepLinkSearchDestination")) {
        // getString returns null when the key holds a null value, which matches what toBundle
        // writes when there is no destination.
        __deepLinkSearchDestination = bundle.getString("deepLinkSearchDestination")
      } else {
        __deepLinkSearchDestination = null
      }
      val __openMode : OpenMode?
      if (bundle.containsKey("openMode")) {
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java) || Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
          __openMode = bundle.get("openMode") as OpenMode?
        } else {
          throw UnsupportedOperationException(OpenMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key can be present but hold null. For example, a Bundle with openMode mapped to null
        // passes containsKey and then fails here.
        if (__openMode == null) {
          throw IllegalArgumentException("Argument \"openMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        // openMode has no fallback value, so a Bundle without this key cannot be turned into
        // arguments.
        throw IllegalArgumentException("Required argument \"openMode\" is missing and does not have an android:defaultValue")
      }
      return SearchAddressFragmentArgs(__openMode, __departure, __arrival, __deepLinkSearchDestination)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchAddressFragmentArgs {
      val __departure : Place?
      if (savedStateHandle.contains("departure")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) || Serializable::class.java.isAssignableFrom(Place::class.java)) {
          // The generic get has its type inferred from the Place? declaration. A key written with
          // a null value yields null, the same as a missing key.
          __departure = savedStateHandle["departure"]
        } else {
          throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __departure = null
      }
      val __arrival : Place?
      if (savedStateHandle.contains("arrival")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) || Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __arrival = savedStateHandle["arrival"]
        } else {
          throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __arrival = null
      }
      val __deepLinkSearchDestination : String?
      if (savedStateHandle.contains("deepLinkSearchDestination")) {
        // A key set to null by toSavedStateHandle reads back as null here, just as an absent key
        // does.
        __deepLinkSearchDestination = savedStateHandle["deepLinkSearchDestination"]
      } else {
        __deepLinkSearchDestination = null
      }
      val __openMode : OpenMode?
      if (savedStateHandle.contains("openMode")) {
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java) || Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
          __openMode = savedStateHandle["openMode"]
        } else {
          throw UnsupportedOperationException(OpenMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same null check as fromBundle, because contains is true even when the stored value
        // is null.
        if (__openMode == null) {
          throw IllegalArgumentException("Argument \"openMode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openMode\" is missing and does not have an android:defaultValue")
      }
      // openMode comes first to match the primary constructor's parameter order.
      return SearchAddressFragmentArgs(__openMode, __departure, __arrival, __deepLinkSearchDestination)
    }
  }
}
