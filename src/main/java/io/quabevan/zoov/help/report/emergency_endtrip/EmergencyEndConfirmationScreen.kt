/*
 * Shows a confirmation screen where the rider must tick three conditions before ending a trip as
 * an emergency. The force-end button stays disabled until every box is ticked.
 * EmergencyEndConfirmationScreen supplies the callbacks: the button opens the report-issue screen
 * for a result and then hands that result back through the hosting activity, and the link opens a
 * help-centre article. ForceEndConfirmationContent holds the tick state, and CheckboxRow draws
 * each condition row.
 */
package io.quabevan.zoov.help.report.emergency_endtrip

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.quabevan.ui.compose.CircleCheckbox
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.help.R
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import io.libraries.actions.Actions
import io.libraries.actions.HelpType
import zendesk.support.guide.ViewArticleActivity

@Composable
fun EmergencyEndConfirmationScreen(tripId: Int, note: String? = null, onBackClick: () -> Unit) {
    // Both values go to openReportIssue, so the report is tagged as an emergency end-trip request,
    // with the request type passed by its enum name.
    val helpType = HelpType.HELP_EMERGENCY_END_TRIP
    val requestType = ZendeskRequestFactory.Type.EMERGENCY_END_TRIP.name
    val context = LocalContext.current
    val activity = context as Activity

    // When the report screen returns, its result code and data are copied onto this activity,
    // which then finishes. The caller that opened this screen therefore receives the report's
    // outcome directly; for example, RESULT_OK from the report reaches the caller as RESULT_OK.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        activity.setResult(result.resultCode, result.data)
        activity.finish()
    }
    ForceEndConfirmationContent(onBackClick, {
        // The trip id and the optional note are forwarded unchanged, so a null note stays null.
        val intent = Actions.openReportIssue(activity, helpType, tripId, note, requestType)
        launcher.launch(intent)
    }, {
        val helpConfig = RemoteConfigHelper.getHelpConfig()
        // The article id from remote config is used when it is there. If the help config is null
        // or its field is null, the elvis operator falls back to the fixed id.
        val articleId = helpConfig?.emergencyEndTripArticle ?: 360037033154L
        // The article viewer opens with its contact-us button hidden.
        ViewArticleActivity.builder(articleId)
            .withContactUsButtonVisible(false)
            .show(activity)
    })
}

@Preview(showBackground = true)
@Composable
fun ForceEndConfirmationScreenPreview() {
    EmergencyEndConfirmationScreen(113018, null, {})
}

@Composable
fun CheckboxRow(isChecked: Boolean, onToggle: () -> Unit, label: String) {
    // One shape serves both the background of the outer box and the clip on the row, so their
    // corners match.
    val boxShape = RoundedCornerShape(8.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.neutral_light_04), boxShape)
            .padding(vertical = 20.dp)
    ) {
        Row(
            modifier = Modifier
                .background(colorResource(id = R.color.neutral_light_04)).clip(boxShape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox has 24dp of padding on each side, and the label only has end padding,
            // so the text starts 24dp after the circle.
            CircleCheckbox(
                modifier = Modifier.padding(horizontal = 24.dp),
                checked = isChecked,
                onChecked = onToggle,
                color = colorResource(id = R.color.success),
                iconColor = Color.White,
            )
            // weight(1f) gives the label the width the checkbox leaves, so long condition text
            // wraps inside the row.
            Text(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 24.dp)
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForceEndConfirmationContent(
    onBackClick: () -> Unit,
    onForceEndClick: () -> Unit,
    onLinkClick: (Int) -> Unit
) {
    // Holds one flag per condition, matched by index to the conditions list. The flags start
    // unticked, and remember keeps them across recompositions of this composable.
    val conditionCheckedStates = remember { mutableStateListOf(false, false, false) }
    // This list must stay the same length and order as the flags above. A fourth string without a
    // fourth flag would make conditionCheckedStates[3] throw during the loop.
    val conditions = listOf(stringResource(R.string.force_end_condition_1), stringResource(R.string.force_end_condition_2), stringResource(R.string.force_end_condition_3))

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top bar
        CenterAlignedTopAppBar(
            title = EmergencyEndTitleLambda.instance,
            navigationIcon = {
                IconButton(onClick = onBackClick, content = BackIconLambda.instance)
            }
        )

        // Scrollable content area
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(horizontal = 24.dp, vertical = 12.dp)
        ) {
            // Title
            Text(
                buildAnnotatedString {
                    // The screen title is set in bold at the Text's 20sp size.
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(R.string.force_end_title))
                    }
                    // The required tag is smaller and red, with a leading space so it doesn't
                    // touch the bold title.
                    withStyle(style = SpanStyle(color = Color.Red, fontSize = 12.sp)) {
                        append(" ")
                        append(stringResource(R.string.report_required_field_tag))
                    }
                },
                fontSize = 20.sp
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Conditions Checkbox List
            conditions.forEachIndexed { index, label ->
                CheckboxRow(
                    isChecked = conditionCheckedStates[index],
                    onToggle = { conditionCheckedStates[index] = !conditionCheckedStates[index] },
                    label = label
                )
                // A spacer follows every row, the last one included, so the link sits 17dp below
                // the final condition.
                Spacer(modifier = Modifier.height(17.dp))
            }

            // Clickable link
            val linkText = stringResource(R.string.force_end_conditions_clickable_link)
            ClickableText(
                text = AnnotatedString(linkText),
                modifier = Modifier.drawBehind {
                    // Underline drawn just above the bottom edge
                    val strokeWidth = 1.dp.toPx()
                    // The underline is drawn 2sp above the bottom edge, 1dp thick. For example, at
                    // density 2 and font scale 1, a text 40px tall gets its line at y = 40 − 4 =
                    // 36.
                    val y = size.height - 2.sp.toPx()
                    drawLine(
                        color = Color.Black,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = strokeWidth,
                    )
                },
                onClick = onLinkClick
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Warning text
            Text(
                text = stringResource(R.string.force_end_conditions_warning),
                color = colorResource(R.color.danger)
            )
        }

        // Force End Button
        val isForceEndEnabled = conditionCheckedStates.all { it }
        // The button is enabled only when all three flags are true. Ticking two of them leaves it
        // disabled, and unticking any box disables it again on the next recomposition.
        Button(
            onClick = onForceEndClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            enabled = isForceEndEnabled,
        ) {
            Text(text = stringResource(R.string.force_end_button))
        }
    }
}
