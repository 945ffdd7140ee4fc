/*
 * A private function object that takes a PaymentMethodUI and ignores it.
 */
package io.quabevan.zoov.payment_methods.compose

import io.quabevan.zoov.payment_methods.model.PaymentMethodUI

private object PaymentMethodSelectHandler : (PaymentMethodUI)-> Unit {
    override fun invoke(paymentMethod: PaymentMethodUI) {
    }
}
