/*
 * Carries one required EndVerifyResponse argument for a navigation destination and moves it into
 * and out of a Bundle or a SavedStateHandle under the key "response". Each writer checks at
 * runtime whether EndVerifyResponse implements Parcelable or Serializable and stores it in that
 * form, and each reader makes the same check before casting it back. A round trip only works
 * because both sides use the identical key. A missing key, a stored null, or a class implementing
 * neither interface ends in an exception rather than a default.
 */
package io.quabevan.zoov.view.map._loader.restitution

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.api.socket.model.EndVerifyResponse
import java.io.Serializable

data class RestitutionRerouteFragmentArgs(
        val response: EndVerifyResponse
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a response class implementing both interfaces is always
        // stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(EndVerifyResponse::class.java)) {
            result.putParcelable("response", this.response as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EndVerifyResponse::class.java)) {
            result.putSerializable("response", this.response as Serializable)
        } else {
            // This branch is reached only if EndVerifyResponse implements neither interface, so
            // the same class fails on every call, not on particular values.
            throw UnsupportedOperationException(EndVerifyResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The same order of checks as toBundle, so a response reads back identically whichever
        // container carried it.
        if (Parcelable::class.java.isAssignableFrom(EndVerifyResponse::class.java)) {
            result.set("response", this.response as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EndVerifyResponse::class.java)) {
            result.set("response", this.response as Serializable)
        } else {
            throw UnsupportedOperationException(EndVerifyResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestitutionRerouteFragmentArgs {
            // The bundle needs this class loader to unmarshal the app's own response class when
            // the value is read.
            bundle.setClassLoader(RestitutionRerouteFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("response")) {
                if (Parcelable::class.java.isAssignableFrom(EndVerifyResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(EndVerifyResponse::class.java)) {
                    // Bundle.get returns the value in whichever form it was stored. The nullable
                    // cast lets a stored null pass here so the next check can reject it with a
                    // clearer message.
                    val response = bundle.get("response") as EndVerifyResponse?
                    if (response == null) {
                        throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.")
                    }
                    return RestitutionRerouteFragmentArgs(response)
                } else {
                    throw UnsupportedOperationException(EndVerifyResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default value, so a bundle without the key cannot produce
                // args.
                throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RestitutionRerouteFragmentArgs {
            // Unlike fromBundle, no class loader is set, because SavedStateHandle holds the object
            // itself under the key.
            if (savedStateHandle.contains("response")) {
                if (Parcelable::class.java.isAssignableFrom(EndVerifyResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(EndVerifyResponse::class.java)) {
                    val response = savedStateHandle.get<EndVerifyResponse?>("response")
                    if (response == null) {
                        throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value")
                    }
                    return RestitutionRerouteFragmentArgs(response)
                } else {
                    throw UnsupportedOperationException(EndVerifyResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
