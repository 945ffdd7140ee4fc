/*
 * Collects authentication results from a flow, sending each failure's error to the view model and
 * ignoring successes.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.zoov.network.api.auth.AuthenticationMessagesProvider.AuthenticationResult
import kotlinx.coroutines.flow.FlowCollector

class AuthResultCollector(private val model: MainViewModel) : FlowCollector<AuthenticationResult> {
    /**
     * Flow emissions go to the plain handler, so a result can also be handled directly.
     */
    override suspend fun emit(value: AuthenticationResult) = handleResult(value)

    fun handleResult(value: AuthenticationResult) {
        when (value) {
            is AuthenticationResult.Success -> Unit
            is AuthenticationResult.Failure -> model.handleAuthError(value.error)
        }
    }
}
