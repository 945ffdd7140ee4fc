package io.quabevan.zoov.help.report.emergency_endtrip

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.help.R

/**
 * Title shown in the navigation bar of the emergency end confirmation screen.
 */
internal object EmergencyEndTitleLambda {
    /**
     * One shared instance held in an object, so every caller passes the same lambda on each
     * recomposition.
     */
    val instance: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.help_force_end_navbar_title),
            fontSize = 16.sp,
        )
    }
}
