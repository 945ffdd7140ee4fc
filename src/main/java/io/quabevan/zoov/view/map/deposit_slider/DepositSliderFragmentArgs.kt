/*
 * Packs one DepositSliderArgs under the key "depositsSliderArgs" and unpacks it again. toBundle
 * and toSavedStateHandle write it, and fromBundle and fromSavedStateHandle read it back. The
 * readers throw IllegalArgumentException when the key is absent or holds null. Each method picks
 * the storage form by checking at runtime whether the argument class is Parcelable or
 * Serializable, which here resolves to Serializable.
 */
package io.quabevan.zoov.view.map.deposit_slider

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * NavArgs marks this as a destination's argument holder; the wrapped value is non-null, and both
 * readers enforce that on input.
 */
data class DepositSliderFragmentArgs(
    val depositsSliderArgs: DepositSliderArgs
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // DepositSliderArgs implements only Serializable, so this check is false and
        // putSerializable stores the value.
        if (Parcelable::class.java.isAssignableFrom(DepositSliderArgs::class.java)) {
            result.putParcelable("depositsSliderArgs", this.depositsSliderArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DepositSliderArgs::class.java)) {
            result.putSerializable("depositsSliderArgs", this.depositsSliderArgs as Serializable)
        } else {
            // Reached only if the argument class is neither Parcelable nor Serializable.
            throw UnsupportedOperationException(DepositSliderArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Same dispatch as toBundle, but it writes into a new SavedStateHandle under the same key that
     * fromSavedStateHandle reads.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DepositSliderArgs::class.java)) {
            result.set("depositsSliderArgs", this.depositsSliderArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DepositSliderArgs::class.java)) {
            result.set("depositsSliderArgs", this.depositsSliderArgs as Serializable)
        } else {
            throw UnsupportedOperationException(DepositSliderArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DepositSliderFragmentArgs {
            // Uses this class's loader so the stored value's classes can be resolved when the
            // bundle is unpacked.
            bundle.setClassLoader(DepositSliderFragmentArgs::class.java.classLoader)
            val __depositsSliderArgs : DepositSliderArgs?
            if (bundle.containsKey("depositsSliderArgs")) {
                if (Parcelable::class.java.isAssignableFrom(DepositSliderArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(DepositSliderArgs::class.java)) {
                    // A value of another type under this key fails this cast with
                    // ClassCastException.
                    __depositsSliderArgs = bundle.get("depositsSliderArgs") as DepositSliderArgs?
                    if (__depositsSliderArgs == null) {
                        throw IllegalArgumentException("Argument \"depositsSliderArgs\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DepositSliderArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"depositsSliderArgs\" is missing and does not have an android:defaultValue")
            }
            return DepositSliderFragmentArgs(__depositsSliderArgs)
        }

        /**
         * Mirror of fromBundle for SavedStateHandle, with the same missing-key and null checks.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DepositSliderFragmentArgs {
            val __depositsSliderArgs : DepositSliderArgs?
            if (savedStateHandle.contains("depositsSliderArgs")) {
                if (Parcelable::class.java.isAssignableFrom(DepositSliderArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(DepositSliderArgs::class.java)) {
                    // The generic indexing get takes its result type from the declared
                    // DepositSliderArgs? variable.
                    __depositsSliderArgs = savedStateHandle["depositsSliderArgs"]
                    if (__depositsSliderArgs == null) {
                        throw IllegalArgumentException("Argument \"depositsSliderArgs\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(DepositSliderArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"depositsSliderArgs\" is missing and does not have an android:defaultValue")
            }
            return DepositSliderFragmentArgs(__depositsSliderArgs)
        }
    }
}
