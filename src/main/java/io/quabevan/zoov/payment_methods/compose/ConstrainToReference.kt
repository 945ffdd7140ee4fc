/*
 * Constraint block bound to one layout reference: invoke links the composable's top and bottom
 * both to that reference's top edge, and its start and end both to the reference's end edge.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainToReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  private fun constrainToReference(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(reference.top)
    constrainAs.bottom.linkTo(reference.top)
    constrainAs.end.linkTo(reference.end)
    constrainAs.start.linkTo(reference.end)
  }

  override fun invoke(scope: ConstrainScope) {
    constrainToReference(scope)
  }
}
