/*
 * Holds the two navigation arguments and converts them to and from a Bundle or a SavedStateHandle
 * under the keys "unpaidRentals" and "unpaidBenefits". When writing, it chooses Parcelable or
 * Serializable storage by checking the UnpaidRentals class at runtime. When reading, it accepts
 * either form and throws if the class is neither. A missing key falls back to null or false, which
 * match the constructor defaults, so a write followed by a read gives back equal values.
 */
package io.quabevan.zoov.view._modal.payment_checkout

import android.os.Bundle
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

@StabilityInferred(parameters = 0)
data class MoreRentalsToRegularizeFragmentArgs(
    val unpaidRentals: UnpaidRentals? = null,
    val unpaidBenefits: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is made on the class, not on the value. So a null unpaidRentals is still
        // written under its key as null. If UnpaidRentals is neither Parcelable nor Serializable,
        // the key is left out altogether.
        if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
            result.putParcelable("unpaidRentals", this.unpaidRentals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
            result.putSerializable("unpaidRentals", this.unpaidRentals as Serializable?)
        }
        result.putBoolean("unpaidBenefits", this.unpaidBenefits)
        return result
    }

    /**
     * Mirrors toBundle but writes to a SavedStateHandle, using the same keys and the same class
     * test.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
            result.set("unpaidRentals", this.unpaidRentals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
            result.set("unpaidRentals", this.unpaidRentals as Serializable?)
        }
        result.set("unpaidBenefits", this.unpaidBenefits)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreRentalsToRegularizeFragmentArgs {
            // Sets the bundle's class loader so that values of app classes stored in the bundle
            // can be rebuilt.
            bundle.setClassLoader(MoreRentalsToRegularizeFragmentArgs::class.java.classLoader)
            val __unpaidRentals : UnpaidRentals?
            if (bundle.containsKey("unpaidRentals")) {
                if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java) ||
                        Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
                    // A single untyped get covers both storage forms. The nullable cast lets a
                    // stored null come back as null.
                    __unpaidRentals = bundle.get("unpaidRentals") as UnpaidRentals?
                } else {
                    throw UnsupportedOperationException(UnpaidRentals::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __unpaidRentals = null
            }
            val __unpaidBenefits : Boolean
            if (bundle.containsKey("unpaidBenefits")) {
                __unpaidBenefits = bundle.getBoolean("unpaidBenefits")
            } else {
                // An absent key gives false, the same as the constructor default.
                __unpaidBenefits = false
            }
            return MoreRentalsToRegularizeFragmentArgs(__unpaidRentals, __unpaidBenefits)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MoreRentalsToRegularizeFragmentArgs {
            val __unpaidRentals : UnpaidRentals?
            if (savedStateHandle.contains("unpaidRentals")) {
                if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java) ||
                        Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
                    // This read is unchecked. A value of a different type under this key would
                    // only fail later, at the point of use.
                    __unpaidRentals = savedStateHandle["unpaidRentals"]
                } else {
                    throw UnsupportedOperationException(UnpaidRentals::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __unpaidRentals = null
            }
            val __unpaidBenefits : Boolean?
            if (savedStateHandle.contains("unpaidBenefits")) {
                __unpaidBenefits = savedStateHandle["unpaidBenefits"]
                // The key exists but holds null. Because the field is a non-null Boolean, this
                // case is rejected rather than defaulted to false.
                if (__unpaidBenefits == null) {
                    throw IllegalArgumentException("Argument \"unpaidBenefits\" of type boolean does not support null values")
                }
            } else {
                __unpaidBenefits = false
            }
            // At this point __unpaidBenefits is known to be non-null, since a null value has
            // already thrown above.
            return MoreRentalsToRegularizeFragmentArgs(__unpaidRentals, __unpaidBenefits)
        }
    }
}
