/*
 * Holds one shared composable lambda drawing the warning drawable at 22 dp in the danger color,
 * which the emergency end card uses as its round button's content.
 */
package io.quabevan.zoov.help.report

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.quabevan.zoov.help.R

/**
 * Warning icon shown in the button of the emergency end card.
 */
object EmergencyWarningIconLambda {
    /**
     * The content description is set here, so screen readers announce what the icon-only button
     * does.
     */
    val instance: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_warning),
            contentDescription = "Force End Trip",
            modifier = Modifier.size(22.dp),
            tint = colorResource(R.color.danger),
        )
    }
}
