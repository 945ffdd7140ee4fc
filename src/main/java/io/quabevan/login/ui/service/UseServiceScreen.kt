/*
 * Shows a help screen about using the service: three titled blocks of HTML text in a scrolling
 * list above a full-width OK button that closes the hosting activity. UseServiceScreen collects
 * state from UseServiceViewModel, formats its optional minimum pre-auth amount with
 * MoneyAmount.prettyPrint, and hands that string and a finish callback to UseServiceContent.
 * UseServiceContent picks one of two texts depending on whether an amount is present, and
 * ServiceBlock draws each block through a platform TextView so the markup in the string resources
 * is rendered.
 */
package io.quabevan.login.ui.service

import android.app.Activity
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import io.quabevan.login.R
import io.quabevan.zoov.network.model.pricing.MoneyAmount

@Composable
internal fun UseServiceContent(
    amount: String?,
    finish: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With an amount such as "25" it is inserted as the format argument of content_1; a
            // null amount selects the no_preauth variant, which takes no argument.
            val content = if (amount != null) {
                stringResource(R.string.help_service_issue_content_1, amount)
            } else {
                stringResource(R.string.help_service_issue_content_1_no_preauth)
            }
            // The weight of 1f gives the list all the height left after the button, so the button
            // stays at the bottom and long text scrolls inside the list.
            LazyColumn(
                modifier = Modifier.weight(1f),
            ) {
                item {
                    ServiceBlock(
                        stringResource(R.string.account_module_service_usage_title_2),
                        stringResource(R.string.help_service_issue_content_2)
                    )
                }
                // The block whose text depends on the pre-auth amount is the second item, after
                // the title_2 block.
                item {
                    ServiceBlock(
                        stringResource(R.string.account_module_service_usage_title_1),
                        content
                    )
                }
                item {
                    ServiceBlock(
                        stringResource(R.string.account_module_service_usage_title_3),
                        stringResource(R.string.help_service_issue_content_3)
                    )
                }
            }
            Button(
                onClick = { finish() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.primary),
                )
            ) {
                Text(stringResource(R.string.button_ok), modifier = Modifier.padding(8.dp))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun UseServicePreview() {
    // The preview passes an already formatted amount and a callback that does nothing, so it needs
    // no view model or activity.
    UseServiceContent("25", {})
}

@Composable
internal fun UseServiceScreen() {
    // The cast throws if the composition is not hosted directly by an Activity, so this screen
    // must only be set as an activity's content.
    val context = LocalContext.current as Activity
    val viewModel: UseServiceViewModel = viewModel()
    val state by viewModel.state.collectAsState()

    // Until the state holds a value, or when it has no minimum pre-auth amount, this stays null
    // and the screen shows the text without an amount.
    val minimumPreAuthAmount = state?.minimumPreAuthAmount?.toInt()?.let { amountInCents ->
        MoneyAmount.prettyPrint(amountInCents, context)
    }
    UseServiceContent(
        minimumPreAuthAmount,
        {
            context.finish()
        }
    )
}

@Composable
fun ServiceBlock(title: String, content: String) {
    Column(modifier = Modifier.padding(24.dp, 0.dp, 24.dp, 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The factory runs when the view is created, and update sets the text again so the
        // TextView picks up a later change to content.
        AndroidView(factory = {
            TextView(it).apply {
                text = HtmlCompat.fromHtml(
                    content, HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                // Through the float setter this size is in sp, and since update only resets the
                // text, the size set here is kept across recompositions.
                textSize = 16f
            }
        }, update = {
            it.text = HtmlCompat.fromHtml(
                content, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }, modifier = Modifier.padding(vertical = 16.dp))
    }

}
