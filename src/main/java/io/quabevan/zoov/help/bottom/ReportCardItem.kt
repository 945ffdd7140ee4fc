/*
 * Lazy-list item that passes the state's reportIssueButtons and onHelpClick to ReportCard; it
 * holds a fixed state snapshot, not an observed State.
 */
package io.quabevan.zoov.help.bottom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ReportCardItem(
    private val state: BottomHelpViewModel.State,
    private val onHelpClick: (BottomHelpViewModel.HelpClick) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        ReportCard(state.reportIssueButtons, onHelpClick)
    }
}
