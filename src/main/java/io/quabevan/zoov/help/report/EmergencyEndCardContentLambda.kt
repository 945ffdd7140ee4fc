package io.quabevan.zoov.help.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.help.R

/**
 * Content of the emergency end card: a prompt to end the trip next to a warning button.
 */
object EmergencyEndCardContentLambda {
    /**
     * The ColumnScope receiver lets this be passed as a card's column content; the Row fills the
     * width so the danger background spans the card. The warning button runs the card's own click.
     */
    fun instance(onClick: () -> Unit): @Composable ColumnScope.() -> Unit = {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.danger))
                    .padding(
                        horizontal = dimensionResource(R.dimen.activity_vertical_margin),
                        vertical = dimensionResource(R.dimen.spacing_3),
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text only the space left beside the fixed 48dp button, so long
            // text wraps instead of pushing the button out.
            Text(
                text = stringResource(R.string.help_menu_in_trip_issue_title_ask_end_trip),
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            )

            // The white container with the danger-tinted icon inverts the row's colors so the
            // button stands out against the danger background.
            FloatingActionButton(
                onClick = onClick,
                modifier = Modifier.size(48.dp),
                shape = CircleShape,
                containerColor = colorResource(R.color.white),
                content = EmergencyWarningIconLambda.instance,
            )
        }
    }
}
