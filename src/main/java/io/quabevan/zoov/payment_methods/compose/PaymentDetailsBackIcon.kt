/*
 * Shows the standard back arrow labelled "Back" for accessibility; the auto-mirrored icon flips in
 * right-to-left layouts and handles no clicks.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun PaymentDetailsBackIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
    )
}
