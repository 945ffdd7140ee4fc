/*
 * Carries the single boolean navigation argument for StartOnBoardingDialogFragment. It converts
 * that argument to and from a Bundle or a SavedStateHandle under the key hasReferrer. Both readers
 * fall back to false when the key is absent.
 */
package io.quabevan.zoov.view

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class StartOnBoardingDialogFragmentArgs(
  val hasReferrer: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("hasReferrer", this.hasReferrer)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("hasReferrer", this.hasReferrer)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StartOnBoardingDialogFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = StartOnBoardingDialogFragmentArgs::class.java.classLoader
      val __hasReferrer : Boolean
      if (bundle.containsKey("hasReferrer")) {
        __hasReferrer = bundle.getBoolean("hasReferrer")
      } else {
        __hasReferrer = false
      }
      return StartOnBoardingDialogFragmentArgs(__hasReferrer)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        StartOnBoardingDialogFragmentArgs {
      val __hasReferrer : Boolean?
      if (savedStateHandle.contains("hasReferrer")) {
        __hasReferrer = savedStateHandle["hasReferrer"]
        // A key that is present but holds null is rejected rather than defaulted. In the Bundle
        // path, by contrast, a missing key is the only case that falls back.
        if (__hasReferrer == null) {
          throw IllegalArgumentException("Argument \"hasReferrer\" of type boolean does not support null values")
        }
      } else {
        __hasReferrer = false
      }
      return StartOnBoardingDialogFragmentArgs(__hasReferrer)
    }
  }
}
