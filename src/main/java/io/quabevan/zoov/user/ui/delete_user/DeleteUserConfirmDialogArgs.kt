/*
 * Holds the confirmation dialog's two nullable string arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "firstName" and "email". Both keys must be present,
 * but their values may be null. A missing key throws IllegalArgumentException, while a key stored
 * with null yields a null field.
 */
package io.quabevan.zoov.user.ui.delete_user

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeleteUserConfirmDialogArgs(
  val firstName: String?,
  val email: String?
) : NavArgs {
  /**
   * Writes both keys even when a value is null, so fromBundle always accepts its output.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("firstName", this.firstName)
    result.putString("email", this.email)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle reads this result back into an equal
   * instance.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("firstName", this.firstName)
    result.set("email", this.email)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeleteUserConfirmDialogArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.classLoader = DeleteUserConfirmDialogArgs::class.java.classLoader
      // containsKey separates an absent key, which fails, from a key holding null, which is
      // accepted. For example, firstName=null and email="x" gives (null, "x").
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
      } else {
        throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      return DeleteUserConfirmDialogArgs(__firstName, __email)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeleteUserConfirmDialogArgs {
      // Applies the same required-key rules as fromBundle, using contains and setting no class
      // loader.
      val __firstName : String?
      if (savedStateHandle.contains("firstName")) {
        __firstName = savedStateHandle["firstName"]
      } else {
        throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle["email"]
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      return DeleteUserConfirmDialogArgs(__firstName, __email)
    }
  }
}
