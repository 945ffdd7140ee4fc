/*
 * Shows a subtitle string resource at 16sp; colour and other styling come from the surrounding
 * theme, since none is set here.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.payment_methods.R

@Composable
fun AddPaymentMethodSubtitle() {
    Text(
        text = stringResource(R.string.payment_manage_methods_subtitle2),
        fontSize = 16.sp,
    )
}
