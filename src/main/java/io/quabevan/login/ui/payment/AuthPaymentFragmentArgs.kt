/*
 * Navigation arguments holding one required value, source, and converting it to and from a Bundle
 * or a SavedStateHandle under the key "source". Each writer stores it as Parcelable or
 * Serializable, depending on which interface CodeVerificationSource implements at runtime. Each
 * reader casts the stored value back and rejects a missing key or a null value with
 * IllegalArgumentException. A type implementing neither interface makes writing, and reading a
 * present key, throw UnsupportedOperationException.
 */
package io.quabevan.login.ui.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import java.io.Serializable

@Suppress("ArrayInDataClass") // Auto generated class, use of array types is ok.
public data class AuthPaymentFragmentArgs(
    public val source: CodeVerificationSource,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both is stored as Parcelable; enums
        // implement Serializable through java.lang.Enum and take the second branch.
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
            result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
            result.putSerializable("source", this.source as Serializable)
        } else {
            throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Same branching as toBundle, but the value is placed in a SavedStateHandle, for example for a
     * view model created with these arguments.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
            result.set("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
            result.set("source", this.source as Serializable)
        } else {
            throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AuthPaymentFragmentArgs {
            // Setting the class loader lets a Parcelable value be unmarshalled into this app's own
            // classes rather than only framework ones.
            bundle.setClassLoader(AuthPaymentFragmentArgs::class.java.classLoader)
            val __source : CodeVerificationSource?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
                    // Whichever form was stored is cast straight back; a value of another type
                    // under "source" fails here with ClassCastException.
                    __source = bundle.get("source") as CodeVerificationSource?
                } else {
                    throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected separately from a missing
                // key, so the two cases give different messages.
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return AuthPaymentFragmentArgs(__source)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthPaymentFragmentArgs {
            val __source : CodeVerificationSource?
            if (savedStateHandle.contains("source")) {
                if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
                    // No class loader step is needed here, because SavedStateHandle holds the
                    // object itself rather than a parcelled copy.
                    __source = savedStateHandle.get<CodeVerificationSource?>("source")
                } else {
                    throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
                }
            } else {
                // There is no default value to fall back on, so a handle without "source" cannot
                // produce arguments.
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return AuthPaymentFragmentArgs(__source)
        }
    }
}
