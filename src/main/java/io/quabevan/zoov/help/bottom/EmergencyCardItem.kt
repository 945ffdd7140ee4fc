/*
 * Renders the emergency end card as a lazy-list item; every tap sends HelpClick.EMERGENCY_TRIP to
 * onHelpClick.
 */
package io.quabevan.zoov.help.bottom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.quabevan.zoov.help.report.EmergencyEndCard

internal class EmergencyCardItem(
    private val onHelpClick: (BottomHelpViewModel.HelpClick) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        EmergencyEndCard(
            handleClick = { onHelpClick(BottomHelpViewModel.HelpClick.EMERGENCY_TRIP) },
        )
    }
}
