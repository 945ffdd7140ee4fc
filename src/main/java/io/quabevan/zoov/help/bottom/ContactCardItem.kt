/*
 * Renders the contact card as a lazy-list item. It reads the view model state on each composition
 * and sends message and phone taps to onHelpClick, each with its own fixed HelpClick value.
 */
package io.quabevan.zoov.help.bottom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.quabevan.zoov.help.report.ContactCard

internal class ContactCardItem(
    private val state: State<BottomHelpViewModel.State?>,
    private val onHelpClick: (BottomHelpViewModel.HelpClick) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // If the state is null, the subtitle stays null and the message option is hidden, because
        // visibility falls back to false.
        val supportingHours = state.value?.talkSupportingHours
        val cardViewVisible = state.value?.cardViewTalkMessageVisible ?: false
        ContactCard(
            subtitle = supportingHours,
            showMessage = cardViewVisible,
            messageClick = { onHelpClick(BottomHelpViewModel.HelpClick.SUPPORT_MESSAGE) },
            phoneClick = { onHelpClick(BottomHelpViewModel.HelpClick.SUPPORT_CALL) },
        )
    }
}
