/*
 * Carries the one required isMechanical flag passed to PauseAndLockFragment and converts it to and
 * from a Bundle or a SavedStateHandle under the key "isMechanical". Both readers throw
 * IllegalArgumentException when the key is absent instead of falling back to a default.
 */
package io.quabevan.zoov.view.map._loader.pauseAndLock

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PauseAndLockFragmentArgs(
    val isMechanical: Boolean
) : NavArgs {
    /**
     * The writers and readers share the literal key, so fromBundle(toBundle()) and
     * fromSavedStateHandle(toSavedStateHandle()) return an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isMechanical", this.isMechanical)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isMechanical", this.isMechanical)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PauseAndLockFragmentArgs {
            bundle.setClassLoader(PauseAndLockFragmentArgs::class.java.classLoader)
            val __isMechanical : Boolean
            if (bundle.containsKey("isMechanical")) {
                __isMechanical = bundle.getBoolean("isMechanical")
            } else {
                throw IllegalArgumentException("Required argument \"isMechanical\" is missing and does not have an android:defaultValue")
            }
            return PauseAndLockFragmentArgs(__isMechanical)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PauseAndLockFragmentArgs {
            // Nullable because the handle can hold a stored null under the key; the check below
            // rejects that case, so the returned args always hold a real Boolean.
            val __isMechanical : Boolean?
            if (savedStateHandle.contains("isMechanical")) {
                __isMechanical = savedStateHandle["isMechanical"]
                if (__isMechanical == null) {
                    throw IllegalArgumentException("Argument \"isMechanical\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isMechanical\" is missing and does not have an android:defaultValue")
            }
            return PauseAndLockFragmentArgs(__isMechanical)
        }
    }
}
