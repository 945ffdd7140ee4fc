/*
 * Carries the single nullable PostalAddress argument for the address-editing screen and converts
 * it to and from a Bundle or a SavedStateHandle under the key "address". Each direction checks at
 * runtime which interface PostalAddress implements, so storage and retrieval share one rule. A
 * type that is neither Parcelable nor Serializable makes every conversion throw
 * UnsupportedOperationException. Reading requires the key to be present, even though its value may
 * be null.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.place.PostalAddress
import java.io.Serializable

data class EditAddressFragmentArgs(
  val address: PostalAddress?
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(PostalAddress::class.java)) {
      __result.putParcelable("address", this.address as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PostalAddress::class.java)) {
      __result.putSerializable("address", this.address as Serializable?)
    } else {
      throw UnsupportedOperationException(PostalAddress::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PostalAddress::class.java)) {
      __result.set("address", this.address as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PostalAddress::class.java)) {
      __result.set("address", this.address as Serializable?)
    } else {
      throw UnsupportedOperationException(PostalAddress::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditAddressFragmentArgs {
      // The class loader is set before get so the stored address object can be unmarshalled with
      // this app's classes.
      bundle.setClassLoader(EditAddressFragmentArgs::class.java.classLoader)
      val __address : PostalAddress?
      if (bundle.containsKey("address")) {
        if (Parcelable::class.java.isAssignableFrom(PostalAddress::class.java) ||
            Serializable::class.java.isAssignableFrom(PostalAddress::class.java)) {
          // The unchecked cast throws ClassCastException if another caller stored a value of a
          // different type under this key.
          __address = bundle.get("address") as PostalAddress?
        } else {
          throw UnsupportedOperationException(PostalAddress::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
      }
      return EditAddressFragmentArgs(__address)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditAddressFragmentArgs {
      val __address : PostalAddress?
      if (savedStateHandle.contains("address")) {
        if (Parcelable::class.java.isAssignableFrom(PostalAddress::class.java) ||
            Serializable::class.java.isAssignableFrom(PostalAddress::class.java)) {
          __address = savedStateHandle.get<PostalAddress?>("address")
        } else {
          throw UnsupportedOperationException(PostalAddress::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
      }
      return EditAddressFragmentArgs(__address)
    }
  }
}
