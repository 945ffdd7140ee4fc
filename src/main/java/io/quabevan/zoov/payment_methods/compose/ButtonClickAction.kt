/*
 * Function object that forwards each call to the wrapped click callback.
 */
package io.quabevan.zoov.payment_methods.compose

internal class ButtonClickAction(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    this.onClick()
  }
}
