/*
 * Two outcomes a receiver must handle: Error carries a message, and ContinueAppLaunch carries an
 * optional user status and a recovery value.
 */
package io.quabevan.zoov.view.auth

import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.utils.api.RecoveryHelper

sealed class StateRecoveryCommand {
    class Error(val message: String) : StateRecoveryCommand()
    class ContinueAppLaunch(
        val userState: User.Status?,
        val recovery: RecoveryHelper.StateRecovery
    ) : StateRecoveryCommand()

}
