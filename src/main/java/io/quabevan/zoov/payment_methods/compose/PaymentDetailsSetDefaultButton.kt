/*
 * Supplies the 16sp label for a set-as-default action; the RowScope receiver restricts it to Row
 * content, and it handles no clicks itself.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.payment_methods.R

@Composable
fun RowScope.PaymentDetailsSetDefaultButton() {
    Text(
        text = stringResource(R.string.payment_manage_methods_menu_set_default),
        fontSize = 16.sp
    )
}
