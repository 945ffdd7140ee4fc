/*
 * Stateless selector that maps a login view-model state to its flow progress.
 */
package io.quabevan.login.ui.code

import io.quabevan.login.ui.LoginViewModel
import io.quabevan.login.ui.flowProgress
import io.quabevan.zoov.core.utils.log.Progress

internal object FlowProgressSelector : Function1<LoginViewModel.State, Progress> {

	override fun invoke(state: LoginViewModel.State): Progress {
		return state.flowProgress
	}
}
