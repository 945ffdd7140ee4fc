/*
 * Draws the standard back arrow with the spoken label "Back"; the auto-mirrored variant points the
 * other way in right-to-left layouts.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun AddPaymentMethodBackIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
    )
}
