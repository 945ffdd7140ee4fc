/*
 * Holds one required string argument for a fragment and converts it to and from a Bundle or a
 * SavedStateHandle under the key "tutorialAvailable". toBundle and toSavedStateHandle write the
 * value, and fromBundle and fromSavedStateHandle read it back. Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so a value written by either
 * writer round-trips unchanged.
 */
package io.quabevan.zoov.pickup.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BeforeScanTutorialFragmentArgs(
  val tutorialAvailable: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tutorialAvailable", this.tutorialAvailable)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tutorialAvailable", this.tutorialAvailable)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BeforeScanTutorialFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.setClassLoader(BeforeScanTutorialFragmentArgs::class.java.classLoader)
      val __tutorialAvailable : String?
      if (bundle.containsKey("tutorialAvailable")) {
        __tutorialAvailable = bundle.getString("tutorialAvailable")
        // A key that is present but holds null fails here, with its own message, separately from
        // the missing-key case.
        if (__tutorialAvailable == null) {
          throw IllegalArgumentException("Argument \"tutorialAvailable\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tutorialAvailable\" is missing and does not have an android:defaultValue")
      }
      return BeforeScanTutorialFragmentArgs(__tutorialAvailable)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BeforeScanTutorialFragmentArgs {
      // Mirrors fromBundle but needs no class loader step; the same two checks, key present and
      // value non-null, decide success.
      val __tutorialAvailable : String?
      if (savedStateHandle.contains("tutorialAvailable")) {
        __tutorialAvailable = savedStateHandle["tutorialAvailable"]
        if (__tutorialAvailable == null) {
          throw IllegalArgumentException("Argument \"tutorialAvailable\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tutorialAvailable\" is missing and does not have an android:defaultValue")
      }
      return BeforeScanTutorialFragmentArgs(__tutorialAvailable)
    }
  }
}
