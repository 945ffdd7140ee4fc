/*
 * Shows the title string at 16sp, taking its colour and weight from the surrounding theme's
 * defaults.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.payment_methods.R

@Composable
fun PaymentListTitle() {
    Text(
        text = stringResource(R.string.payment_manage_methods_title),
        fontSize = 16.sp,
    )
}
