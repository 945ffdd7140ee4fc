/*
 * Lays out a save action's content as an icon followed by a label, starting at the leading edge
 * and aligned to the top. As an extension on RowScope, it can only be called from inside a Row,
 * such as a Material button's content slot. It handles no clicks itself.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.payment_methods.R

@Composable
fun RowScope.AddPaymentMethodSaveButton() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Tinted white whatever the drawable's own colours, and fixed at 30dp wide.
        Image(
            painter = painterResource(id = R.drawable.ic_method_payment),
            contentDescription = "payment method",
            modifier = Modifier.width(30.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
        // Small padding separates the label from the icon, and 4dp vertical padding nudges it down
        // against the top alignment.
        Text(
            text = stringResource(R.string.payment_add_method_card_cta_save),
            modifier = Modifier.padding(horizontal = 3.dp, vertical = 4.dp),
            fontSize = 16.sp
        )
    }
}
