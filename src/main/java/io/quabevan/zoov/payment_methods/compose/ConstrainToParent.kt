/*
 * Constraint block that links all four edges of a composable to the matching edges of its parent;
 * invoke simply delegates to constrainToParent with the scope it receives.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParent : (ConstrainScope) -> Unit {
  private fun constrainToParent(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
  }

  override fun invoke(scope: ConstrainScope) {
    constrainToParent(scope)
  }
}
