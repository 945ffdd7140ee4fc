package io.quabevan.zoov.payment_methods.compose

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class IconButtonContent(private val onClick: () -> Unit, private val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skips the body only when the flags report no changed inputs and the composer allows
        // skipping.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Trace start and end sit under the same check, so they always stay paired.
                traceEventStart(
                    484858119, changedFlags, -1,
                    "io.quabevan.zoov.payment_methods.compose.PaymentDetailScreenContent.<anonymous>.<anonymous> (PaymentDetailsScreen.kt:121)"
                )
            }
            val function = onClick
            // Remember the click action, recreating it only when the callback changes
            composer.startReplaceableGroup(1157296644)
            val onClickChanged = composer.changed(function)
            var remembered = composer.rememberedValue()
            // Also builds the action on first composition, when nothing has been remembered yet.
            if (onClickChanged || remembered == Composer.Empty) {
                remembered = IconButtonClickAction(function)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            IconButton(
                remembered as () -> Unit, null, false, null, null,
                `ComposableSingletons$PaymentDetailsScreenKt`.`lambda-2`,
                composer, 196608, 30
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
