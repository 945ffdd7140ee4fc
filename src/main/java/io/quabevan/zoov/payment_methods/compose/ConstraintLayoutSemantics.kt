/*
 * Semantics block that passes its receiver and the stored ConstraintLayout measurer to
 * setDesignInfoProvider, which attaches design information from that measurer to the node's
 * semantics.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class ConstraintLayoutSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    setDesignInfoProvider(receiver, measurer)
  }
}
