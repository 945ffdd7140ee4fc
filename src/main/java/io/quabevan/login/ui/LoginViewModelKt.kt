/*
 * Derives flow progress and the next screen from a State by finding the current screen's class in
 * the flow's screen list.
 */
@file:JvmName("LoginViewModelKt")

package io.quabevan.login.ui

import io.quabevan.login.model.LoginScreen
import io.quabevan.zoov.core.utils.log.Progress

/**
 * The position is 1-based: the third of five screens gives Progress(3, 5), and an unmatched screen
 * gives Progress(0, 5).
 */
val LoginViewModel.State.flowProgress: Progress
    get() = Progress(flowConfig.screens.indexOfFirst { it.javaClass == currentScreenType } + 1, flowConfig.screens.size)

val LoginViewModel.State.nextScreen: LoginScreen?
    get() {
        val currentIndex = flowConfig.screens.indexOfFirst { it.javaClass == currentScreenType }
        // When no screen matches, currentIndex is -1, so the first screen is returned.
        return flowConfig.screens.getOrNull(currentIndex + 1)
    }
