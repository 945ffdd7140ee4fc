/*
 * Holds the single required sex argument for the edit screen and converts it to and from a Bundle
 * or a SavedStateHandle under the key "sex". Each direction checks at runtime whether Sex is
 * Parcelable or Serializable and stores or casts the value to match. If Sex is neither, it throws
 * UnsupportedOperationException. Reading throws IllegalArgumentException when the key is missing
 * or maps to null, so a constructed instance never holds a null sex.
 */
package io.quabevan.zoov.user.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.user.Sex
import java.io.Serializable

data class EditSexFragmentArgs(
  val sex: Sex
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored through
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
      result.putParcelable("sex", this.sex as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
      result.putSerializable("sex", this.sex as Serializable)
    } else {
      throw UnsupportedOperationException(Sex::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @SuppressLint("RestrictedApi")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
      result.set("sex", this.sex as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
      result.set("sex", this.sex as Serializable)
    } else {
      throw UnsupportedOperationException(Sex::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EditSexFragmentArgs {
      // Sets the bundle's class loader to the one that loaded this class before reading, so the
      // stored value is unmarshalled with it.
      bundle.classLoader = EditSexFragmentArgs::class.java.classLoader
      val __sex : Sex?
      if (bundle.containsKey("sex")) {
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java) ||
            Serializable::class.java.isAssignableFrom(Sex::class.java)) {
          // The stored value is cast straight to Sex, so a value of any other type under "sex"
          // fails with a ClassCastException.
          __sex = bundle.get("sex") as Sex?
        } else {
          throw UnsupportedOperationException(Sex::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected the same way as a missing key, only
        // with a different message.
        if (__sex == null) {
          throw IllegalArgumentException("Argument \"sex\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sex\" is missing and does not have an android:defaultValue")
      }
      return EditSexFragmentArgs(__sex)
    }

    @JvmStatic
    @SuppressLint("RestrictedApi")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditSexFragmentArgs {
      // Mirrors fromBundle but reads from the handle, with no class loader step.
      val __sex : Sex?
      if (savedStateHandle.contains("sex")) {
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java) ||
            Serializable::class.java.isAssignableFrom(Sex::class.java)) {
          __sex = savedStateHandle.get<Sex?>("sex")
        } else {
          throw UnsupportedOperationException(Sex::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sex == null) {
          throw IllegalArgumentException("Argument \"sex\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sex\" is missing and does not have an android:defaultValue")
      }
      return EditSexFragmentArgs(__sex)
    }
  }
}
