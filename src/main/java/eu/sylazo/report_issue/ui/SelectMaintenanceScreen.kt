/*
 * Shows a full-screen green prompt with a title, an optional warning icon, a subtitle and one or
 * two buttons, all chosen from whether a trip exists and whether the issue is critical.
 * SelectMaintenanceScreen connects this stateless content to a view model built from the bike id
 * and trip id. Button taps go to the view model as intents, and the events it sends back become an
 * activity result followed by finish. While the screen is composed and a dispatcher owner exists,
 * back presses are swallowed, so only those events close the activity.
 */
package eu.sylazo.report_issue.ui

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import eu.sylazo.report_issue.R
import eu.sylazo.report_issue.SelectMaintenanceViewModel
import io.libraries.actions.HelpCritical
import io.libraries.actions.HelpType

/**
 * One shared empty lambda is the default for both click parameters. This lets the preview render
 * the buttons with no handlers; tapping them then does nothing.
 */
private val NoOpClickAction = {}

@Composable
fun SelectMaintenanceContent(
    hasTrip: Boolean,
    isCritical: Boolean = false,
    onPrimaryClick: () -> Unit = NoOpClickAction,
    onCtaClick: () -> Unit = NoOpClickAction,
) {
    // This flag sets the title, the icon and the primary button colours. For example, hasTrip=true
    // with isCritical=false gives true, but hasTrip=true with isCritical=true gives false. So a
    // critical report with a trip looks like the no-trip case for those elements.
    val hasTripAndNotCritical = hasTrip && !isCritical
    val greenColor = colorResource(id = R.color.primary_dark_01)
    val whiteColor = colorResource(id = R.color.neutral_light_05)

    val title = if (hasTripAndNotCritical) {
        stringResource(id = R.string.report_issue_after_title)
    } else {
        stringResource(id = R.string.report_issue_transition_title)
    }
    // isCritical is tested first, so the critical subtitle wins even when hasTrip is true; hasTrip
    // only picks the subtitle for non-critical reports.
    val subtitle = when {
        isCritical -> stringResource(
            id = R.string.report_issue_transition_subtitle_maintenance_critical
        )
        hasTrip -> stringResource(id = R.string.report_issue_confirmation_popup_text)
        else -> stringResource(id = R.string.report_issue_transition_subtitle)
    }
    // The CTA label depends only on hasTrip. The button that shows it is rendered only when the
    // report is not critical.
    val ctaButtonText = if (hasTrip) {
        stringResource(id = R.string.report_issue_transition_cta_trip_maintenance)
    } else {
        stringResource(id = R.string.report_issue_transition_cta_back_to_map)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = greenColor),
        contentAlignment = Alignment.TopStart
    ) {
        // This column and the bottom one are both children of the same Box, and each is placed on
        // its own through align.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .fillMaxWidth()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                textAlign = TextAlign.Center,
                color = whiteColor,
                fontSize = 34.sp,
                text = title,
                fontWeight = FontWeight.Bold
            )

            // The warning icon appears only in the trip-and-not-critical case, between the title
            // and the subtitle.
            if (hasTripAndNotCritical) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_warning),
                        contentDescription = "warning icon",
                        tint = whiteColor,
                    )
                }
            }

            Text(
                modifier = Modifier
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                color = Color.White,
                fontSize = 20.sp,
                text = subtitle,
                fontWeight = FontWeight.Bold
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The primary button inverts its colours. In the trip-and-not-critical case it has a
            // green fill and white text, which with the white border gives an outlined look.
            // Otherwise it has a white fill and green text. The disabled colours simply repeat the
            // enabled ones.
            val primaryContentColor = if (hasTripAndNotCritical) {
                whiteColor
            } else {
                greenColor
            }
            val primaryContainerColor = if (hasTripAndNotCritical) {
                greenColor
            } else {
                whiteColor
            }
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(greenColor),
                onClick = onPrimaryClick,
                colors = ButtonColors(
                    containerColor = primaryContainerColor,
                    contentColor = primaryContentColor,
                    disabledContainerColor = primaryContainerColor,
                    disabledContentColor = primaryContentColor
                ),
                border = BorderStroke(1.dp, whiteColor)
            ) {
                // The primary button uses the same title string as the heading above, and its text
                // colour matches primaryContentColor.
                Text(
                    text = title,
                    modifier = Modifier.padding(vertical = 6.dp),
                    textAlign = TextAlign.Center,
                    color = if (hasTripAndNotCritical) {
                        whiteColor
                    } else {
                        greenColor
                    },
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // A critical report hides the second button and its spacer, leaving the primary action
            // as the only choice.
            if (!isCritical) {
                Spacer(modifier = Modifier.height(16.dp))
                // This button keeps the green background on every path, and it gets a white border
                // only when hasTrip is true.
                Button(
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(48.dp),
                    colors = ButtonColors(
                        containerColor = greenColor,
                        contentColor = whiteColor,
                        disabledContainerColor = greenColor,
                        disabledContentColor = whiteColor
                    ),
                    border = if (hasTrip) {
                        BorderStroke(width = 1.dp, color = whiteColor)
                    } else {
                        null
                    },
                    onClick = onCtaClick
                ) {
                    Text(
                        modifier = Modifier.padding(vertical = 6.dp),
                        text = ctaButtonText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Composable
fun SelectMaintenanceScreen(
    helpType: HelpType,
    bikeId: Int,
    tripId: String?,
    critical: Boolean,
) {
    // The cast needs the composition's context to be an Activity, because both event branches call
    // setResult and finish on it.
    val activity = LocalContext.current as Activity
    // The factory passes bikeId and tripId, and the view model is scoped to the current
    // ViewModelStoreOwner, so recompositions reuse the same instance. The content reads hasTrip
    // from viewModel.tripId, not from the parameter.
    val viewModel: SelectMaintenanceViewModel = viewModel(
        factory = SelectMaintenanceViewModel.factory(bikeId, tripId)
    )
    // Keyed on Unit, this effect starts once when the screen enters composition and keeps
    // collecting events until it leaves.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is SelectMaintenanceViewModel.Event.LaunchMaintenance -> {
                    // The result carries the help type value, the critical flag mapped to a
                    // HelpCritical value, and the bike id. The keys are string literals, so
                    // whoever reads this result must use the same keys.
                    val resultIntent = Intent().apply {
                        putExtra("extra_help_type", helpType.value)
                        putExtra(
                            "extra_help_critical",
                            if (critical) {
                                HelpCritical.HELP_CRITICAL.value
                            } else {
                                HelpCritical.HELP_NOT_CRITICAL.value
                            }
                        )
                        putExtra("extra_bike_id", bikeId)
                    }
                    // setResult is called before finish so the result is already set when the
                    // activity finishes.
                    activity.setResult(RESULT_OK, resultIntent)
                    activity.finish()
                }
                // Cancel also returns RESULT_OK, but with no intent, so the caller can tell the
                // two outcomes apart only by whether the data is missing.
                SelectMaintenanceViewModel.Event.Cancel -> {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            }
        }
    }

    // If no owner is provided, this is null; no callback is then registered, and back presses are
    // not swallowed.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Swallows back presses while this screen is shown.
    val onBackPressedCallback = remember {
        // The callback is created enabled, and its empty handler consumes each back press without
        // any action. remember keeps one instance across recompositions.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
    }
    // Keyed on the dispatcher: if it changes, onDispose removes the callback and the effect adds
    // it to the new dispatcher. This stops the callback from being registered twice.
    DisposableEffect(onBackPressedDispatcher) {
        onBackPressedDispatcher?.addCallback(onBackPressedCallback)
        onDispose { onBackPressedCallback.remove() }
    }

    // The primary button sends SelectDepositMaintenance with the critical flag, and the CTA sends
    // Cancel. What follows depends on the events the view model emits.
    SelectMaintenanceContent(
        hasTrip = viewModel.tripId != null,
        isCritical = critical,
        onPrimaryClick = {
            viewModel.processIntent(
                SelectMaintenanceViewModel.Intent.SelectDepositMaintenance(critical)
            )
        },
        onCtaClick = {
            viewModel.processIntent(SelectMaintenanceViewModel.Intent.Cancel)
        }
    )
}

/**
 * The preview renders the no-trip, non-critical case with the no-op handlers, so both buttons are
 * visible.
 */
@Preview(showBackground = true)
@Composable
fun SelectMaintenanceScreenPreview() {
    SelectMaintenanceContent(
        hasTrip = false,
        isCritical = false,
    )
}
