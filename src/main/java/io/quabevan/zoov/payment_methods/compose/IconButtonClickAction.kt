/*
 * Function object whose every call runs the wrapped icon-button click callback once.
 */
package io.quabevan.zoov.payment_methods.compose

class IconButtonClickAction(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    this.onClick()
  }
}
