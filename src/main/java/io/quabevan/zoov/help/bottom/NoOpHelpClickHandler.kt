/*
 * Singleton HelpClick handler that ignores every click value it receives.
 */
package io.quabevan.zoov.help.bottom

internal object NoOpHelpClickHandler : (BottomHelpViewModel.HelpClick) -> Unit {
    override fun invoke(click: BottomHelpViewModel.HelpClick) = Unit
}
