/*
 * Function object that runs the wrapped row click callback once per invocation.
 */
package io.quabevan.zoov.payment_methods.compose

class RowClickAction(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    this.onClick()
  }
}
