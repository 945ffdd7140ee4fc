/*
 * Holds one alert item and, when called with no arguments, sends that item's helpClick to
 * onHelpClick.
 */
package io.quabevan.zoov.help.bottom

internal class AlertSectionClickAction(
    private val onHelpClick: (BottomHelpViewModel.HelpClick) -> Unit,
    private val item: BottomHelpViewModel.AlertSectionItem,
) : () -> Unit {
    override fun invoke() = onHelpClick(item.helpClick)
}
