/*
 * Holds one reusable composable lambda that draws the bold maintenance call-to-action label.
 */
package eu.sylazo.report_issue.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.sylazo.report_issue.R

private object MaintenanceCtaTextLambda {
    /**
     * Typed as a RowScope extension, so it fits any slot that expects row content; as an object
     * property, it is created once and then shared.
     */
    val instance: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(R.string.report_issue_transition_cta_maintenance),
            modifier = Modifier.padding(vertical = 6.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
