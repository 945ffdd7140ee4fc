package io.quabevan.zoov.help.report.emergency_endtrip

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Back arrow shown in the navigation bar of the emergency end confirmation screen.
 */
internal object BackIconLambda {
    /**
     * The auto-mirrored arrow flips to point right in right-to-left layouts, matching the back
     * direction there.
     */
    val instance: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
}
