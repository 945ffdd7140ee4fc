/*
 * Bundles the optional phone number for the edit-phone screen under the key "phone", going both
 * ways between this class and a Bundle or SavedStateHandle. A missing key on read throws
 * IllegalArgumentException, while a present key holding null gives a null phone.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditPhoneFragmentArgs(
  val phone: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The key is written even when phone is null, so a round trip through fromBundle keeps a null
    // phone.
    result.putString("phone", this.phone)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("phone", this.phone)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditPhoneFragmentArgs {
      bundle.setClassLoader(EditPhoneFragmentArgs::class.java.classLoader)
      val __phone : String?
      if (bundle.containsKey("phone")) {
        __phone = bundle.getString("phone")
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      return EditPhoneFragmentArgs(__phone)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditPhoneFragmentArgs {
      val __phone : String?
      if (savedStateHandle.contains("phone")) {
        // No null check is made, because the phone field is nullable.
        __phone = savedStateHandle["phone"]
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      return EditPhoneFragmentArgs(__phone)
    }
  }
}
