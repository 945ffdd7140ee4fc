/*
 * A private function object that takes an AddPaymentMethodItem and ignores it.
 */
package io.quabevan.zoov.payment_methods.compose

import io.quabevan.zoov.payment_methods.AddPaymentMethodItem

private object AddPaymentItemClickHandler : (AddPaymentMethodItem) -> Unit {
    override fun invoke(item: AddPaymentMethodItem) {
    }
}
