/*
 * Locates the address screen by class in the auth flow's screens, then reports its one-based step
 * and the screen that follows it.
 */
package io.quabevan.login.ui.address

import io.quabevan.login.model.LoginScreen
import io.quabevan.login.ui.address.AuthAddressViewModel.State
import io.quabevan.zoov.core.utils.log.Progress

public val State.authFlowProgress: Progress get() {
		val screens = authFlowConfig.screens
		val numberScreens = screens.size
		// With Address at index 1 of 4 screens, this gives Progress(2, 4). If Address is absent,
		// the index is -1, giving Progress(0, 4).
		val addressScreenIndex = screens.indexOfFirst { it::class.java == LoginScreen.Address::class.java }
		return Progress(addressScreenIndex + 1, numberScreens)
}

public val State.nextScreen: LoginScreen? get() {
		val screens = authFlowConfig.screens
		val addressScreenIndex = screens.indexOfFirst { it::class.java == LoginScreen.Address::class.java }
		return screens.getOrNull(addressScreenIndex + 1)
}
