/*
 * Supplies the bold label for the positive choice of a delete prompt, in fixed white, so it stays
 * readable only on a coloured container; RowScope restricts it to Row content.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import io.quabevan.zoov.payment_methods.R

@Composable
fun RowScope.PaymentDetailsDeleteConfirmButton() {
    Text(
        text = stringResource(R.string.payment_details_popup_delete_positive),
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}
