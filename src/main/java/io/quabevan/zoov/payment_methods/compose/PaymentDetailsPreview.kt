/*
 * Renders PaymentDetailScreenContent in the Compose preview with fixed sample data and an empty
 * lambda for every callback, so any action in the preview does nothing.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import io.quabevan.zoov.payment_methods.model.PaymentMethodUI

@Preview
@Composable
fun PaymentDetailsPreview() {
    val brand = PaymentMethodUI.Brand.MASTERCARD
    // Arguments are positional, so reordering either constructor's parameters silently changes
    // what these values mean.
    PaymentDetailScreenContent(
        false,
        PaymentMethodUI(
            2024,
            "1234",
            12,
            "1",
            brand,
            true,
            "erthgrertghgerdeffefefefeethrrgfgth",
        ),
        true,
        {},
        {},
        {},
        {},
        {}
    )
}
