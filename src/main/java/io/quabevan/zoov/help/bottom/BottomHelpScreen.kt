/*
 * Shows a modal bottom-sheet help menu whose rows send the user to reporting, emergency, support,
 * FAQ and demo flows. HelpBottomSheet gets BottomHelpViewModel from a factory that carries the
 * bike id and trip, collects its state, and passes that state and two click callbacks to
 * HelpMenuContent, which builds its sections from the state's flags. Report cards and FAQ rows
 * call back into those callbacks. Most report flows start through a launcher that copies the child
 * screen's result onto the host activity and then finishes it. When a mechanical report has no
 * bike id, a scan screen runs first and the id it returns feeds the same report launch.
 */
package io.quabevan.zoov.help.bottom

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.help.R
import io.quabevan.zoov.help.report.bike_found.BikeFoundActivity
import io.quabevan.zoov.help.report.emergency_endtrip.EmergencyEndActivity
import io.quabevan.zoov.help.report.service.UseServiceActivity
import io.quabevan.zoov.help.utils.ReportUtils
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import io.libraries.actions.Actions
import io.libraries.actions.HelpType
import io.libraries.actions.withBikeId
import io.libraries.actions.withTripId
import zendesk.chat.ChatEngine
import zendesk.classic.messaging.MessagingActivity
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity

/**
 * Must be composed where LocalContext is the Activity itself, because the cast below throws a
 * ClassCastException for any other Context. It also throws IllegalStateException when no
 * ViewModelStoreOwner is present.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpBottomSheet(
    bikeId: Int?,
    trip: Trip?,
    dismissRequest: () -> Unit
) {
    val activity = LocalContext.current as Activity
    val application = activity.application
    // The factory is rebuilt on every recomposition, but viewModel() uses it only when no
    // BottomHelpViewModel exists yet for this owner. Once the model exists, new bikeId or trip
    // arguments do not reach it, so the handlers below read model.bikeId and model.trip instead of
    // the parameters.
    val factory = BottomHelpViewModel.factory(application, bikeId, trip)
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // These extras are handed to the factory if it creates the model; an owner without a default
    // factory gets empty extras.
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val model = viewModel(
        BottomHelpViewModel::class.java, viewModelStoreOwner, null,
        factory, creationExtras
    )
    // Whatever result the child screen returns, including a cancel, is copied onto the host
    // activity, and the host finishes. Any flow launched through this launcher therefore closes
    // the help screen on return.
    val closeActivityLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> activity.setResult(result.resultCode, result.data); activity.finish() }
    // The scan continues only on RESULT_OK with a real id. A missing Intent and a missing extra
    // both collapse to -1, so a returned id of -1 is treated as no bike and the sheet stays open.
    // Example: data holding extra_bike_id = 42 launches a mechanical report for bike 42.
    val scanBikeLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // bike scanning
        if (result.resultCode == Activity.RESULT_OK) {
            val bikeId = result.data?.getIntExtra("extra_bike_id", -1) ?: -1
            if (bikeId != -1) {
                // Chosen at scan-return time from the model's trip: a null trip gives
                // REPORT_PRE_TRIP, any trip gives REPORT_IN_TRIP.
                val type = if (model.trip == null) ZendeskRequestFactory.Type.REPORT_PRE_TRIP.name
                else ZendeskRequestFactory.Type.REPORT_IN_TRIP.name

                closeActivityLauncher.launch(
                    Actions.openReportIssue(
                        activity, HelpType.HELP_MECHANICAL, bikeId, model.trip?.id, type
                    )
                )
            }
        }
    }

    // A non-null id opens that single article. Null opens the help center, and the config passed
    // to it makes articles opened from there hide the contact button as well. Both are shown
    // directly rather than through a launcher, so the host activity stays open underneath.
    val startFaqActivity: (Long?) -> Unit = { articleId: Long? ->
        if (articleId != null) {
            ViewArticleActivity.builder(articleId)
                .withContactUsButtonVisible(false)
                .show(activity)
        } else {
            HelpCenterActivity.builder()
                .withContactUsButtonVisible(false)
                .withShowConversationsMenuButton(false)
                .show(activity, ViewArticleActivity.builder().withContactUsButtonVisible(false).config())
        }
    }

    // Routes a tapped option to its screen. Options launched through closeActivityLauncher end the
    // host once they return, while the dialer and chat options leave it running.
    val handleClick: (BottomHelpViewModel.HelpClick) -> Unit = { option: BottomHelpViewModel.HelpClick ->
        when (option) {
            BottomHelpViewModel.HelpClick.MECHANICAL -> {
                // Copied into a local so the null check below also lets bikeId be passed as a
                // non-null Int.
                val bikeId = model.bikeId
                if (bikeId == null) {
                    // scan bike, return bike's bikeId
                    val scanIntent = Actions.openScanIntent(activity, true)
                    scanBikeLauncher.launch(scanIntent)
                } else {
                    // bike id was provided
                    val type = if (model.trip == null) ZendeskRequestFactory.Type.REPORT_PRE_TRIP.name
                    else ZendeskRequestFactory.Type.REPORT_IN_TRIP.name

                    val intent: Intent =
                        Actions.openReportIssue(activity, HelpType.HELP_MECHANICAL, bikeId, model.trip?.id, type)
                    closeActivityLauncher.launch(intent)
                }
            }

            // Unlike MECHANICAL, there is no scan fallback here: without a bike id the tap does
            // nothing. The type is always REPORT_IN_TRIP, even when model.trip is null.
            BottomHelpViewModel.HelpClick.ASSIST -> {
                val bikeId = model.bikeId
                if (bikeId != null) {
                    val type = ZendeskRequestFactory.Type.REPORT_IN_TRIP.name
                    val intent: Intent =
                        Actions.openReportIssue(activity, HelpType.HELP_ASSIST, bikeId, model.trip?.id, type)
                    closeActivityLauncher.launch(intent)
                }
            }

            // Needs a bike id; the trip id may be null and is passed along as is.
            BottomHelpViewModel.HelpClick.EMERGENCY_TRIP -> {
                val bikeId = model.bikeId
                if (bikeId != null) {
                    closeActivityLauncher.launch(
                        Intent(activity, EmergencyEndActivity::class.java)
                            .withBikeId(bikeId)
                            .withTripId(model.trip?.id)
                    )
                }
            }

            // Uses ACTION_DIAL, so the number is filled in but not called. The number is read from
            // RemoteConfigHelper at tap time, and the host activity is not finished.
            BottomHelpViewModel.HelpClick.SUPPORT_CALL -> {
                // start dialer
                activity.startActivity(Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${RemoteConfigHelper.getSupportPhoneNumber()}")
                })
            }

            // Starts with no extras, so it does not depend on the model's bike or trip.
            BottomHelpViewModel.HelpClick.BIKE_FOUND -> {
                closeActivityLauncher.launch(
                    Intent(activity, BikeFoundActivity::class.java)
                )
            }

            // Each extra is added only when its value exists, so with no bike and no trip the
            // screen starts with a bare Intent.
            BottomHelpViewModel.HelpClick.SERVICE -> {
                closeActivityLauncher.launch(
                    Intent(activity, UseServiceActivity::class.java).apply {
                        model.bikeId?.let { withBikeId(it) }
                        model.trip?.id?.let { withTripId(it) }
                    }
                )
            }

            // Both options open the same chat, built from ReportUtils.generateBaseChat(), on top
            // of the host activity.
            BottomHelpViewModel.HelpClick.SUPPORT_MESSAGE,
            BottomHelpViewModel.HelpClick.BIKE_LOST -> {
                // start chat engine
                MessagingActivity.builder().withEngines(ChatEngine.engine())
                    .show(activity, ReportUtils.generateBaseChat())
            }

            // Finishes at once with RESULT_DEMO and no data Intent, without launching anything.
            BottomHelpViewModel.HelpClick.DEMO -> {
                // The demo screen lives in the main screen's graph: the caller opens it.
                activity.setResult(BottomHelpViewModel.RESULT_DEMO)
                activity.finish()
            }

            else -> {

            }
        }
    }

    // state
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The State object itself is passed down rather than its value, so reads happen inside
    // HelpMenuContent. The value type is nullable, and every state-driven section is skipped while
    // it is null.
    val uiState = model.state.collectAsState()

    // content
    ModalBottomSheet(
        onDismissRequest = dismissRequest,
        sheetState = sheetState,
        containerColor = colorResource(R.color.neutral_dark_04)
    ) {
        // Both callbacks are handed down unchanged, so every row tap ends up in handleClick or
        // startFaqActivity above.
        HelpMenuContent(uiState, handleClick, startFaqActivity)
    }
}

/**
 * Section order is: one talk-or-emergency block, then the report title and card, then the FAQ
 * header and list, then the admin and demo buttons. With a null state, only the report title and
 * the FAQ header render.
 */
@Composable
fun HelpMenuContent(
    state: State<BottomHelpViewModel.State?>,
    handleClick: (BottomHelpViewModel.HelpClick) -> Unit,
    startFaqActivity: (Long?) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.neutral_dark_04),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(bottom = 24.dp)
            .focusable(),
    ) {
        // Emergency
        if (state.value?.textViewEmergencyInTripVisible == true) {
            // Shown when the emergency flag is true. It takes priority over the talk section, so
            // at most one of the two appears even if both flags are set.
            item {
                Text(
                    text = stringResource(R.string.help_menu_emergency_title),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    color = colorResource(R.color.neutral_light_04),
                    fontSize = 16.sp
                )
            }
            // A single-row card whose tap reaches handleClick as EMERGENCY_TRIP.
            item {
                ReportCard(
                    listOf(
                        BottomHelpViewModel.AlertSectionItem(
                            R.drawable.ic_emergency,
                            R.string.help_menu_emergency_end_trip,
                            BottomHelpViewModel.HelpClick.EMERGENCY_TRIP
                        )
                    ),
                    handleClick
                )
            }
        } else if (state.value?.cardViewTalkVisible == true) {
            // Reached only when the emergency flag is not true and the talk flag is true.
            item {
                Text(
                    text = stringResource(R.string.help_menu_talk_title),
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    color = colorResource(R.color.neutral_light_04),
                    fontSize = 16.sp
                )
            }
            // Call and chat rows share one card, each with a divider under it.
            item {
                ReportCard(
                    listOf(
                        BottomHelpViewModel.AlertSectionItem(
                            R.drawable.ic_phone,
                            R.string.help_menu_call_support,
                            BottomHelpViewModel.HelpClick.SUPPORT_CALL
                        ),
                        BottomHelpViewModel.AlertSectionItem(
                            R.drawable.ic_chat,
                            R.string.help_menu_chat_support,
                            BottomHelpViewModel.HelpClick.SUPPORT_MESSAGE
                        )
                    ),
                    handleClick
                )
            }
        }
        // Rendered even while the state is null, so the header can appear without any report
        // buttons below it.
        item {
            Text(
                text = stringResource(R.string.help_menu_report_title),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                color = colorResource(R.color.neutral_light_04),
                fontSize = 16.sp
            )
        }
        // The report buttons come entirely from the state's list, so the model decides which
        // report options appear and in what order.
        state.value?.let {
            item {
                ReportCard(it.reportIssueButtons, handleClick)
            }
        }
        item {
            // opens the help center when no article is given
            Text(
                text = stringResource(R.string.help_menu_faq_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { startFaqActivity(null) }
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                color = colorResource(R.color.neutral_light_04),
                fontSize = 16.sp
            )
        }
        // The (Long?) -> Unit callback is accepted where FAQCards expects (Long) -> Unit. FAQ rows
        // therefore always pass a concrete id and open a single article, never the help center.
        state.value?.faqs?.let {
            item {
                FAQCards(it, startFaqActivity)
            }
        }

        // admin
        if (state.value?.buttonAdminMenuVisible == true) {
            // The spacer is emitted as its own item only with the admin button, so no gap is left
            // when the flag is off.
            item {
                Spacer(Modifier.height(16.dp))
            }
            item {
                AdminButton()
            }
        }

        // demo
        if (state.value?.buttonDemoMenuVisible == true) {
            // The spacer belongs to the demo block and appears only with it.
            item {
                Spacer(Modifier.height(16.dp))
            }
            item {
                // Goes through handleClick, so a demo tap sets RESULT_DEMO and finishes the host
                // activity.
                DemoButton { handleClick(BottomHelpViewModel.HelpClick.DEMO) }
            }
        }
    }
}

/**
 * Draws a divider under every row, the last one included. An empty list still draws the padded
 * card with nothing in it.
 */
@Composable
fun ReportCard(
    list: List<BottomHelpViewModel.AlertSectionItem>,
    handleClick: (BottomHelpViewModel.HelpClick) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardColors(
            containerColor = colorResource(R.color.neutral_light_05),
            contentColor = Color.Black,
            disabledContainerColor = Color.LightGray,
            disabledContentColor = Color.Black
        )
    ) {
        Column {
            for (item in list) {
                // Each row's click is bound to its own item, so a tap reports that item's
                // helpClick.
                AlertContent(item.title, item.icon) { handleClick(item.helpClick) }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = colorResource(R.color.neutral_dark_04)
                )
            }
        }
    }
}

/**
 * title and icon are resource ids that are resolved here; an id that matches no resource throws
 * while composing. The default onClick makes the row tappable but does nothing.
 */
@Composable
fun AlertContent(
    title: Int,
    icon: Int,
    onClick: () -> Unit = {}
) {
    // The whole fixed 56dp row is the tap target, not just the text or the icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color.Transparent)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // The icon has no content description, so accessibility services read only the title. Any
        // drawable is tinted to the primary color.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.primary))
        )
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(start = 23.dp, end = 10.dp),
            color = colorResource(R.color.neutral_dark_04),
            fontSize = 14.sp
        )
    }
}

/**
 * Renders one FAQItem per article in list order; an empty list leaves only the 16dp bottom
 * padding.
 */
@Composable
fun FAQCards(
    faqs: List<BottomHelpViewModel.Article>,
    startFaqActivity: (Long) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        for (article in faqs) {
            FAQItem(article, startFaqActivity)
        }
    }
}

/**
 * article.title is a string resource id, and article.id is the value passed to click.
 */
@Composable
fun FAQItem(
    article: BottomHelpViewModel.Article,
    click: (Long) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { click(article.id) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take the remaining width, which keeps the arrow at the end
            // of the row even with long titles.
            Text(
                text = stringResource(article.title),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .weight(1f),
                color = colorResource(R.color.neutral_light_04),
                fontSize = 16.sp
            )
            Image(
                painter = painterResource(R.drawable.ic_arrow_next_24dp),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        // A 1dp strip under each FAQ row acts as its divider.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.neutral_light_05))
        )
    }
}

@Composable
fun AdminButton() {
    Button(
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.White,
            contentColor = Color.Gray
        )
    ) {
        Text(text = "Admin")
    }
}

/**
 * Styled the same as AdminButton; the click is delegated to the caller's lambda.
 */
@Composable
fun DemoButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.White,
            contentColor = Color.Gray
        )
    ) {
        Text(text = "Demo")
    }
}

@Composable
@Preview(showBackground = true)
fun HelpMenuScreenPreview() {
    // All three articles share the same title and id 123, so the preview shows identical rows.
    val section1 = BottomHelpViewModel.Article(R.string.help_menu_faq_title, 123L)
    val section2 = BottomHelpViewModel.Article(R.string.help_menu_faq_title, 123L)
    val section3 = BottomHelpViewModel.Article(R.string.help_menu_faq_title, 123L)

    // The preview builds State directly with positional arguments, including the assist and
    // mechanical report rows, without any view model.
    val state = mutableStateOf(
        BottomHelpViewModel.State(
            null,
            true,
            false,
            false,
            true,
            true,
            true,
            "",
            true,
            true,
            listOf(section1, section2, section3),
            listOf(
                BottomHelpViewModel.AlertSectionItem(
                    R.drawable.ic_assist_report,
                    R.string.help_menu_report_assist_issue,
                    BottomHelpViewModel.HelpClick.ASSIST
                ),
                BottomHelpViewModel.AlertSectionItem(
                    R.drawable.ic_bike_broken,
                    R.string.help_menu_report_mechanical_issue,
                    BottomHelpViewModel.HelpClick.MECHANICAL
                )
            )
        )
    )
    // Both handlers ignore their input, so taps in the preview have no effect.
    val handleClick = { option: BottomHelpViewModel.HelpClick  -> }
    val startFaqActivity = { articleId: Long? -> }

    HelpMenuContent(state, handleClick, startFaqActivity)
}
