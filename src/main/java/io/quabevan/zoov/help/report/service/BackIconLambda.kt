/*
 * Holds one shared composable lambda that draws the auto-mirrored back arrow, labelled "Back" for
 * accessibility.
 */
package io.quabevan.zoov.help.report.service

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object BackIconLambda {
    /**
     * Kept in an object, so every caller reuses this same lambda instance.
     */
    val instance: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}
