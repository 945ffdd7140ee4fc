/*
 * Supplies the bold label for the negative choice of a delete prompt, in the primary colour
 * resource; the RowScope receiver limits callers to Row content.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import io.quabevan.zoov.payment_methods.R

@Composable
fun RowScope.PaymentDetailsDeleteCancelButton() {
    Text(
        text = stringResource(R.string.payment_details_popup_delete_negative),
        color = colorResource(R.color.primary),
        fontWeight = FontWeight.Bold
    )
}
