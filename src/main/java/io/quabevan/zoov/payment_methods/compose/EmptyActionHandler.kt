/*
 * A private function object with no arguments whose invoke does nothing.
 */
package io.quabevan.zoov.payment_methods.compose

private object EmptyActionHandler : () -> Unit {
    override fun invoke() {

    }
}
