/*
 * Shows the help screen for problems while using the service: two collapsible sections of HTML
 * text, then either a contact card or an emergency-end card, chosen from view-model state.
 * UseServiceScreen creates a UseServiceViewModel from the bike and trip ids and collects its state
 * flow. It then builds the click callbacks: open a chat through Zendesk messaging, open the dialer
 * with the state's phone number, or start EmergencyEndActivity for a result. UseServiceContent
 * only renders what it is given, while IssueSection keeps its own expanded flag. When the
 * emergency screen returns, its result is passed on as this activity's result and the activity
 * finishes.
 */
package io.quabevan.zoov.help.report.service

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import io.quabevan.zoov.help.R
import io.quabevan.zoov.help.report.ContactCard
import io.quabevan.zoov.help.report.EmergencyEndCard
import io.quabevan.zoov.help.report.emergency_endtrip.EmergencyEndActivity
import io.quabevan.zoov.help.utils.ReportUtils
import io.quabevan.zoov.network.model.pricing.MoneyAmount
import io.libraries.actions.withBikeId
import io.libraries.actions.withTripId
import zendesk.chat.ChatEngine
import zendesk.classic.messaging.MessagingActivity

@ExperimentalMaterial3Api
@Composable
fun UseServiceContent(
    state: State<UseServiceViewModel.State?>,
    preAuthAmount: String?,
    backCommand: () -> Unit,
    messageClick: () -> Unit,
    phoneClick: () -> Unit,
    emergencyEndTrip: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CenterAlignedTopAppBar(
            navigationIcon = {
                IconButton(
                    {
                        backCommand.invoke()
                    },
                    content = BackIconLambda.instance
                )
            },
            title = NavbarTitleLambda.instance,
        )

        // With a null preAuthAmount the text without an amount is used; otherwise the formatted
        // amount fills the format argument of the first content string.
        val firstSectionText = preAuthAmount
            ?.let { stringResource(id = R.string.help_service_issue_content_1, it) }
            ?: stringResource(id = R.string.help_service_issue_content_1_no_preauth)

        // Each pair is a title and a body; IssueSection parses the body as HTML.
        val sections = listOf(
            stringResource(id = R.string.help_service_issue_title_1) to firstSectionText,
            stringResource(id = R.string.help_service_issue_title_2) to stringResource(id = R.string.help_service_issue_content_2),
        )

        // weight(1f) gives the list the height left over, so the card below stays at the bottom of
        // the Column.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
        ) {
            items(sections.size) { index ->
                val section = sections[index]
                IssueSection(title = section.first, content = section.second)
            }
        }

        // The contact card takes precedence, and the emergency-end card shows only when the talk
        // card is hidden; while the state is null, neither card is shown.
        if (state.value?.cardViewTalkVisible == true) {
            // The message button is shown only when cardViewTalkMessageVisible is true; a null
            // state counts as false.
            ContactCard(
                state.value?.talkSupportingHours,
                state.value?.cardViewTalkMessageVisible == true,
                messageClick,
                phoneClick
            )
        } else if (state.value?.emergencyEndVisible == true) {
            EmergencyEndCard(modifier = Modifier.padding(horizontal = 21.dp, vertical = 12.dp), handleClick = emergencyEndTrip)
        }
    }
}

@ExperimentalMaterial3Api
@Composable
fun UseServiceScreen(bikeId: Int?, tripId: String?) {
    // The hosting Activity is needed to start intents, set a result and finish the screen.
    val activity = LocalContext.current as Activity
    // viewModel() keeps the same instance across recompositions for its owner, so the factory and
    // the ids it receives are only used when the instance is first created.
    val viewModel: UseServiceViewModel = viewModel(
        factory = UseServiceViewModel.factory(
            bikeId, tripId
        )
    )
    val stateFlow = viewModel.state
    // collectAsState recomposes the screen on each emission; the value may be null.
    val state = stateFlow.collectAsState()

    val messageClick: () -> Unit =
        {
            MessagingActivity
                .builder()
                .withEngines(ChatEngine.engine())
                .show(activity, ReportUtils.generateBaseChat())
        }
    val phoneClick: () -> Unit =
        {
            viewModel.state.value?.phoneNumber?.let {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))
                activity.startActivity(intent)
            }
        }
    // Forwarding resultCode and data and then finishing lets the screen that opened this one
    // receive the emergency screen's outcome directly.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            // Controls result of the sub screen
            activity.setResult(it.resultCode, it.data)
            activity.finish()
        }
    )
    val emergencyEndTrip: () -> Unit =
        {
            viewModel.bikeId?.let {
                launcher.launch(
                    Intent(activity, EmergencyEndActivity::class.java)
                        .withBikeId(it)
                        .withTripId(viewModel.tripId)
                )
            }
        }

    UseServiceContent(
        state = state,
        preAuthAmount = state.value?.minimumPreAuthAmount?.let {
            MoneyAmount.prettyPrint(
                it.toInt(),
                context = activity
            )
        },
        backCommand = { activity.finish() },
        messageClick = messageClick,
        phoneClick = phoneClick,
        emergencyEndTrip = emergencyEndTrip
    )
}

@Composable
fun IssueSection(title: String, content: String) {
    // Each section starts collapsed and remembers its own flag across recompositions.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f).clickable { expanded = !expanded },
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            Icon(
                painter = if (expanded) {
                    painterResource(id = R.drawable.ic_baseline_keyboard_arrow_up_24)
                } else {
                    painterResource(id = R.drawable.ic_baseline_keyboard_arrow_down_24)
                },
                contentDescription = null,
                modifier = Modifier.clickable { expanded = !expanded }
            )
        }

        if (expanded) {
            // The factory runs only when the view is created; collapsing removes the TextView, and
            // expanding again builds a new one from content.
            AndroidView(
                factory = { context ->
                    TextView(context).apply {
                        // Legacy mode separates block-level HTML elements with blank lines.
                        text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        textSize = 16f
                    }
                },
                modifier = Modifier.padding(vertical = 16.dp)
            )
        }

        // The 16 dp top padding sits below the expanded text, so sections stay evenly spaced
        // whether open or closed.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            thickness = 1.dp,
            color = colorResource(id = R.color.neutral)
        )
    }
}
