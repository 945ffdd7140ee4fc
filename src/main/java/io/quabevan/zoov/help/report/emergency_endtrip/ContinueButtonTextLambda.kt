/*
 * Holds one composable lambda that shows the continue button label from a string resource, with
 * vertical padding and 18sp text.
 */
package io.quabevan.zoov.help.report.emergency_endtrip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.help.R

/**
 * Label of the continue button of the emergency end confirmation screen.
 */
internal object ContinueButtonTextLambda {
    /**
     * Typed as a RowScope extension so it fits slots that take row content, such as a Material3
     * Button's; it is stored once, so every caller gets the same lambda object.
     */
    val instance: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.trip_feedback_cta_continue),
            modifier = Modifier.padding(vertical = 6.dp),
            fontSize = 18.sp,
        )
    }
}
