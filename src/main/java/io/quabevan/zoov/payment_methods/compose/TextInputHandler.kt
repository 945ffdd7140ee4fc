/*
 * A private function object that takes a String and ignores it.
 */
package io.quabevan.zoov.payment_methods.compose

private object TextInputHandler : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
