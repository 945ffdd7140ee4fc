/*
 * Draws the back arrow labelled "Back"; the auto-mirrored icon flips for right-to-left layouts,
 * and any click handling belongs to the caller.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun PaymentListBackIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
    )
}
