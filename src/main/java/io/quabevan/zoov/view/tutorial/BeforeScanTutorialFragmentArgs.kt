/*
 * Carries the one required string argument, tutorialAvailable, to the tutorial fragment. It
 * converts that argument to and from a Bundle or a SavedStateHandle under the key
 * "tutorialAvailable". Both readers throw IllegalArgumentException when the key is missing or its
 * value is null, so every instance built through them holds a non-null string.
 */
package io.quabevan.zoov.view.tutorial

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BeforeScanTutorialFragmentArgs(
    val tutorialAvailable: String
) : NavArgs {
    /**
     * Writes under the same key that fromBundle reads, so fromBundle(args.toBundle()) equals args
     * by data-class equality.
     */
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
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = BeforeScanTutorialFragmentArgs::class.java.classLoader
            val tmpTutorialAvailable : String?
            if (bundle.containsKey("tutorialAvailable")) {
                tmpTutorialAvailable = bundle.getString("tutorialAvailable")
                // A key that is present with a null value gets a different message from a missing
                // key.
                if (tmpTutorialAvailable == null) {
                    throw IllegalArgumentException("Argument \"tutorialAvailable\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tutorialAvailable\" is missing and does not have an android:defaultValue")
            }
            return BeforeScanTutorialFragmentArgs(tutorialAvailable = tmpTutorialAvailable)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BeforeScanTutorialFragmentArgs {
            val tmpTutorialAvailable : String?
            if (savedStateHandle.contains("tutorialAvailable")) {
                tmpTutorialAvailable = savedStateHandle["tutorialAvailable"]
                // Same null check as the Bundle path, applied to the value stored in the handle.
                if (tmpTutorialAvailable == null) {
                    throw IllegalArgumentException("Argument \"tutorialAvailable\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tutorialAvailable\" is missing and does not have an android:defaultValue")
            }
            return BeforeScanTutorialFragmentArgs(tutorialAvailable = tmpTutorialAvailable)
        }
    }
}
