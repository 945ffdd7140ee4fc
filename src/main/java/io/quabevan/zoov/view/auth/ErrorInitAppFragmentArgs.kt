/*
 * Carries the error screen's single required argument, a String stored under the key "error", and
 * converts it to and from a Bundle or a SavedStateHandle. Both companion factories throw
 * IllegalArgumentException when the key is missing or maps to null, so any instance built through
 * them holds a non-null message.
 */
package io.quabevan.zoov.view.auth

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ErrorInitAppFragmentArgs(
    val error: String
) : NavArgs {
    /**
     * Writes the same key that fromBundle reads, so fromBundle(args.toBundle()) gives back an
     * equal data class instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("error", this.error)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("error", this.error)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorInitAppFragmentArgs {
            bundle.classLoader = ErrorInitAppFragmentArgs::class.java.classLoader
            val errorValue : String?
            if (bundle.containsKey("error")) {
                errorValue = bundle.getString("error")
                if (errorValue == null) {
                    throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
            }
            return ErrorInitAppFragmentArgs(errorValue)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorInitAppFragmentArgs {
            val errorValue : String?
            if (savedStateHandle.contains("error")) {
                errorValue = savedStateHandle["error"]
                if (errorValue == null) {
                    throw IllegalArgumentException("Argument \"error\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
            }
            return ErrorInitAppFragmentArgs(errorValue)
        }
    }
}
