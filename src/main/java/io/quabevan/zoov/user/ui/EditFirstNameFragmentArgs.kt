/*
 * Wraps the first name handed to the edit-first-name screen, writing it under the key "firstName"
 * into a Bundle or SavedStateHandle and reading it back through the matching from* factories. The
 * name may be null, but the key must be present when reading, or the factory throws
 * IllegalArgumentException.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditFirstNameFragmentArgs(
  val firstName: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // A null name still creates the key, so fromBundle later reads it back as null instead of
    // failing.
    result.putString("firstName", this.firstName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("firstName", this.firstName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditFirstNameFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(EditFirstNameFragmentArgs::class.java.classLoader)
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
      } else {
        throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      return EditFirstNameFragmentArgs(__firstName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditFirstNameFragmentArgs {
      val __firstName : String?
      if (savedStateHandle.contains("firstName")) {
        __firstName = savedStateHandle["firstName"]
      } else {
        throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      return EditFirstNameFragmentArgs(__firstName)
    }
  }
}
