/*
 * Models the entries of a payment spinner as a closed set of two variants: a saved payment method,
 * or an entry for adding one.
 */
package io.quabevan.zoov.payment.view

import io.quabevan.zoov.network.model.user.PaymentMethod

sealed class SpinnerPaymentItem {

    /**
     * `last4` has no default value, so callers must pass it explicitly, even when it is null.
     */
    data class SpinnerPaymentMethodItem(
        val id: String,
        val last4: String?,
        val brand: PaymentMethod.CardProvider? = null,
        val type: PaymentMethod.PaymentMethodType? = null,
        val email: String? = null
    ) : SpinnerPaymentItem()

    data class SpinnerPaymentMethodAddItem(
        val type: SpinnerPaymentMethodAddType,
        val text: String
    ) : SpinnerPaymentItem()


}
