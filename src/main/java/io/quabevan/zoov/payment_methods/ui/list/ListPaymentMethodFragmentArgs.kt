/*
 * Carries the one boolean navigation argument of the payment method list screen. It converts that
 * argument to and from a Bundle or a SavedStateHandle under the same key. In each reader a missing
 * key gives false, matching the constructor default.
 */
package io.quabevan.zoov.payment_methods.ui.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ListPaymentMethodFragmentArgs(
    val autoDismissOnDefaultPaymentMethod: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("autoDismissOnDefaultPaymentMethod", autoDismissOnDefaultPaymentMethod)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("autoDismissOnDefaultPaymentMethod", autoDismissOnDefaultPaymentMethod)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ListPaymentMethodFragmentArgs {
            bundle.classLoader = ListPaymentMethodFragmentArgs::class.java.classLoader
            // Bundle.getBoolean would already return false for an absent key; the containsKey
            // check makes the default explicit.
            val autoDismissOnDefaultPaymentMethod = if (bundle.containsKey("autoDismissOnDefaultPaymentMethod")) {
                bundle.getBoolean("autoDismissOnDefaultPaymentMethod")
            } else {
                false
            }
            return ListPaymentMethodFragmentArgs(autoDismissOnDefaultPaymentMethod)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ListPaymentMethodFragmentArgs {
            val autoDismissOnDefaultPaymentMethod = if (savedStateHandle.contains("autoDismissOnDefaultPaymentMethod")) {
                // A key that is present but holds null is rejected with an exception; only an
                // absent key falls back to false.
                savedStateHandle.get<Boolean>("autoDismissOnDefaultPaymentMethod") ?: throw IllegalArgumentException("Argument \"autoDismissOnDefaultPaymentMethod\" of type boolean does not support null values")
            } else {
                false
            }
            return ListPaymentMethodFragmentArgs(autoDismissOnDefaultPaymentMethod)
        }
    }
}
