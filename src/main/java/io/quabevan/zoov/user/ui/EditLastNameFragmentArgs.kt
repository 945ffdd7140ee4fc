/*
 * Holds the optional last name for the edit-last-name screen and converts it to and from a Bundle
 * or SavedStateHandle under the key "lastName". Writing always stores the key, even for a null
 * name, and reading requires that key, throwing IllegalArgumentException when it is absent.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditLastNameFragmentArgs(
  val lastName: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Writing null still records the key, which is what lets fromBundle succeed for an empty last
    // name.
    result.putString("lastName", this.lastName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("lastName", this.lastName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditLastNameFragmentArgs {
      bundle.setClassLoader(EditLastNameFragmentArgs::class.java.classLoader)
      val __lastName : String?
      if (bundle.containsKey("lastName")) {
        __lastName = bundle.getString("lastName")
      } else {
        throw IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
      }
      return EditLastNameFragmentArgs(__lastName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditLastNameFragmentArgs {
      val __lastName : String?
      if (savedStateHandle.contains("lastName")) {
        // A stored null is accepted here and gives a null lastName rather than an error.
        __lastName = savedStateHandle["lastName"]
      } else {
        throw IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
      }
      return EditLastNameFragmentArgs(__lastName)
    }
  }
}
