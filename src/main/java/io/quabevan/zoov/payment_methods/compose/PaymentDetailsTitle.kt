/*
 * Shows the top bar title string at 16sp, taking its colour and weight from the surrounding theme.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.payment_methods.R

@Composable
fun PaymentDetailsTitle() {
    Text(
        text = stringResource(R.string.payment_details_top_bar),
        fontSize = 16.sp,
    )
}
