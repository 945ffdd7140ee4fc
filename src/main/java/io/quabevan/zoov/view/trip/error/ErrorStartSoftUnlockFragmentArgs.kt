/*
 * Carries the bike id and error code into the error screen and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "bikeId" and "errorCode". Both values are required. The
 * readers throw IllegalArgumentException when a key is absent, and the SavedStateHandle reader
 * also throws when a key holds null.
 */
package io.quabevan.zoov.view.trip.error

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ErrorStartSoftUnlockFragmentArgs(
    val bikeId: Int,
    val errorCode: Int,
) : NavArgs {
    /**
     * Writes both ints under the same keys that fromBundle reads back, so the two sides must be
     * renamed together.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("bikeId", this.bikeId)
        result.putInt("errorCode", this.errorCode)
        return result
    }

    /**
     * Stores the values as boxed Ints, which fromSavedStateHandle reads back as nullable Int.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["bikeId"] = this.bikeId
        result["errorCode"] = this.errorCode
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ErrorStartSoftUnlockFragmentArgs {
            // Assigns this class's loader to the bundle before any key is looked up.
            bundle.classLoader = ErrorStartSoftUnlockFragmentArgs::class.java.classLoader
            val __bikeId : Int
            // Checks containsKey first because getInt returns 0 for an absent key. Without the
            // check, a missing id would silently become 0.
            if (bundle.containsKey("bikeId")) {
                __bikeId = bundle.getInt("bikeId")
            } else {
                throw IllegalArgumentException("Required argument \"bikeId\" is missing and does not have an android:defaultValue")
            }
            val __errorCode : Int
            if (bundle.containsKey("errorCode")) {
                __errorCode = bundle.getInt("errorCode")
            } else {
                throw IllegalArgumentException("Required argument \"errorCode\" is missing and does not have an android:defaultValue")
            }
            return ErrorStartSoftUnlockFragmentArgs(__bikeId, __errorCode)}

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorStartSoftUnlockFragmentArgs {
            // Nullable because reading the handle yields Int?. A present key that holds null gets
            // its own error, separate from a missing key.
            val __bikeId : Int?
            if (savedStateHandle.contains("bikeId")) {
                __bikeId = savedStateHandle["bikeId"]
                // After this throw, the value is smart-cast to Int for the constructor call at the
                // end.
                if (__bikeId == null) {
                    throw IllegalArgumentException("Argument \"bikeId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bikeId\" is missing and does not have an android:defaultValue")
            }
            val __errorCode : Int?
            if (savedStateHandle.contains("errorCode")) {
                __errorCode = savedStateHandle["errorCode"]
                if (__errorCode == null) {
                    throw IllegalArgumentException("Argument \"errorCode\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"errorCode\" is missing and does not have an android:defaultValue")
            }
            return ErrorStartSoftUnlockFragmentArgs(__bikeId, __errorCode)}
    }
}
