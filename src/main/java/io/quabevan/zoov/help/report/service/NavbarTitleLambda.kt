/*
 * Holds one shared composable lambda that renders the service-issue navbar title string resource
 * at 16 sp.
 */
package io.quabevan.zoov.help.report.service

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.help.R

internal object NavbarTitleLambda {
    /**
     * The string is resolved during composition, so it follows the current configuration's locale.
     */
    val instance: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.help_service_issue_navbar_title),
            fontSize = 16.sp
        )
    }
}
