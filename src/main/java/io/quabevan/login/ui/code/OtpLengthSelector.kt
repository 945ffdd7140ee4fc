/*
 * Stateless selector giving the one-time code length from login state, or null.
 */
package io.quabevan.login.ui.code

import io.quabevan.login.ui.LoginViewModel

internal object OtpLengthSelector : Function1<LoginViewModel.State, Int?> {

	override fun invoke(state: LoginViewModel.State): Int? {
		return state.otpLength
	}
}
