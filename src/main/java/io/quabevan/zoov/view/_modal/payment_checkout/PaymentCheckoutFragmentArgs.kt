/*
 * Converts the payment checkout screen's three arguments between a typed object and either a
 * Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write each field under a key equal
 * to its property name, picking Parcelable or Serializable storage from the declared class at
 * runtime. fromBundle and fromSavedStateHandle read the same keys back. All four methods share
 * these key strings, so renaming one means renaming it in every method. A missing key falls back
 * to the constructor default: null for the two objects and false for unpaidBenefits.
 */
package io.quabevan.zoov.view._modal.payment_checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Every field has a default, so the screen can be built with no arguments at all.
 */
data class PaymentCheckoutFragmentArgs(
    val paymentInfo: PaymentInfo? = null,
    val unpaidRentals: UnpaidRentals? = null,
    val unpaidBenefits: Boolean = false,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not on the value, so a null paymentInfo is still
        // written as a null entry under its key. Parcelable wins when the class implements both
        // interfaces, and nothing is written when it implements neither.
        if (Parcelable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
            result.putParcelable("paymentInfo", this.paymentInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
            result.putSerializable("paymentInfo", this.paymentInfo as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
            result.putParcelable("unpaidRentals", this.unpaidRentals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
            result.putSerializable("unpaidRentals", this.unpaidRentals as Serializable?)
        }
        // The boolean is written unconditionally, so a reader always finds the key even when the
        // value is false.
        result.putBoolean("unpaidBenefits", this.unpaidBenefits)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
            result.set("paymentInfo", this.paymentInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
            result.set("paymentInfo", this.paymentInfo as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
            result.set("unpaidRentals", this.unpaidRentals as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
            result.set("unpaidRentals", this.unpaidRentals as Serializable?)
        }
        // Kept in the same order and with the same keys as toBundle, so either container can feed
        // either reader.
        result.set("unpaidBenefits", this.unpaidBenefits)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentCheckoutFragmentArgs {
            // This is set before any read so that unparcelling the stored objects resolves the
            // app's own classes through this loader.
            bundle.classLoader = PaymentCheckoutFragmentArgs::class.java.classLoader
            val __paymentInfo : PaymentInfo?
            if (bundle.containsKey("paymentInfo")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
                    // A stored null yields null, while a value of another type makes this cast
                    // throw ClassCastException.
                    __paymentInfo = bundle.get("paymentInfo") as PaymentInfo?
                } else {
                    // This branch runs only when the key is present but PaymentInfo implements
                    // neither interface, a case toBundle never produces itself.
                    throw UnsupportedOperationException(PaymentInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __paymentInfo = null
            }
            val __unpaidRentals : UnpaidRentals?
            if (bundle.containsKey("unpaidRentals")) {
                if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java) ||
                        Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
                    __unpaidRentals = bundle.get("unpaidRentals") as UnpaidRentals?
                } else {
                    throw UnsupportedOperationException(UnpaidRentals::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __unpaidRentals = null
            }
            val __unpaidBenefits : Boolean
            // getBoolean already returns false for a missing key, so the guard only makes the
            // default explicit.
            if (bundle.containsKey("unpaidBenefits")) {
                __unpaidBenefits = bundle.getBoolean("unpaidBenefits")
            } else {
                __unpaidBenefits = false
            }
            return PaymentCheckoutFragmentArgs(__paymentInfo, __unpaidRentals, __unpaidBenefits)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PaymentCheckoutFragmentArgs {
            val __paymentInfo : PaymentInfo?
            if (savedStateHandle.contains("paymentInfo")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentInfo::class.java)) {
                    __paymentInfo = savedStateHandle.get<PaymentInfo?>("paymentInfo")
                } else {
                    throw UnsupportedOperationException(PaymentInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __paymentInfo = null
            }
            val __unpaidRentals : UnpaidRentals?
            if (savedStateHandle.contains("unpaidRentals")) {
                if (Parcelable::class.java.isAssignableFrom(UnpaidRentals::class.java) ||
                        Serializable::class.java.isAssignableFrom(UnpaidRentals::class.java)) {
                    __unpaidRentals = savedStateHandle.get<UnpaidRentals?>("unpaidRentals")
                } else {
                    throw UnsupportedOperationException(UnpaidRentals::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __unpaidRentals = null
            }
            // The type is nullable because a SavedStateHandle can hold an explicit null under the
            // key, unlike the Bundle's primitive getter.
            val __unpaidBenefits : Boolean?
            if (savedStateHandle.contains("unpaidBenefits")) {
                __unpaidBenefits = savedStateHandle["unpaidBenefits"]
                // A present key holding null is rejected rather than treated as false. For
                // example, set("unpaidBenefits", null) makes contains return true and get return
                // null, so this throws. Only an absent key receives the default.
                if (__unpaidBenefits == null) {
                    throw IllegalArgumentException("Argument \"unpaidBenefits\" of type boolean does not support null values")
                }
            } else {
                __unpaidBenefits = false
            }
            // Both branches leave __unpaidBenefits non-null, so it is smart-cast to Boolean for
            // the constructor.
            return PaymentCheckoutFragmentArgs(__paymentInfo, __unpaidRentals, __unpaidBenefits)
        }
    }
}
