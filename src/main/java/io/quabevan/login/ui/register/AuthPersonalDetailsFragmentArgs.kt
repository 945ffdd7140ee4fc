/*
 * Carries the optional phone number and email handed to the personal-details screen, and converts
 * them to and from a Bundle or a SavedStateHandle. Every conversion uses the same keys,
 * "phoneNumber" and "email", so anything toBundle writes is read back unchanged by fromBundle, and
 * the same holds for toSavedStateHandle and fromSavedStateHandle. A missing key and a stored null
 * both come back as null.
 */
package io.quabevan.login.ui.register

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class AuthPersonalDetailsFragmentArgs(
  val phoneNumber: String? = null,
  val email: String? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("phoneNumber", this.phoneNumber)
    result.putString("email", this.email)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["phoneNumber"] = this.phoneNumber
    result["email"] = this.email
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): AuthPersonalDetailsFragmentArgs {
      // Points the bundle at this class's class loader before any value is read from it.
      bundle.setClassLoader(AuthPersonalDetailsFragmentArgs::class.java.classLoader)
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
      } else {
        __phoneNumber = null
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      return AuthPersonalDetailsFragmentArgs(
        __phoneNumber,
        __email
      )
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AuthPersonalDetailsFragmentArgs {
      val __phoneNumber : String?
      if (savedStateHandle.contains("phoneNumber")) {
        __phoneNumber = savedStateHandle["phoneNumber"]
      } else {
        __phoneNumber = null
      }
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle["email"]
      } else {
        __email = null
      }
      return AuthPersonalDetailsFragmentArgs(
        __phoneNumber,
        __email
      )
    }
  }
}
