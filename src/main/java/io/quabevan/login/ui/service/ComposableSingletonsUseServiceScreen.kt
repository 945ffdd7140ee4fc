/*
 * Holds reusable composable lambdas in a singleton object. Two take a LazyItemScope receiver, so
 * they can be passed as lazy-list item content. The third takes a RowScope receiver, which fits a
 * Material 3 button's content slot. Each text is read from a string resource during composition.
 */
package io.quabevan.login.ui.service

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.quabevan.login.R

// Composable content used by the list items and the call-to-action button of UseServiceScreen.
object UseServiceScreenComposables {
    @JvmField
    val titleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.help_service_issue_navbar_title),
            modifier = Modifier
                .padding(
                    horizontal = 0.dp,
                    vertical = 24.dp,
                )
                .fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Both strings are resolved here and handed to ServiceBlock as ready text.
     */
    @JvmField
    val usageItem: @Composable LazyItemScope.() -> Unit = {
        ServiceBlock(
            title = stringResource(R.string.account_module_service_usage_title_2),
            content = stringResource(R.string.help_service_issue_content_2)
        )
    }

    @JvmField
    val ctaButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.account_module_service_usage_cta),
            modifier = Modifier.padding(
                horizontal = 0.dp,
                vertical = 5.dp,
            ),
            fontSize = 16.sp
        )
    }
}
