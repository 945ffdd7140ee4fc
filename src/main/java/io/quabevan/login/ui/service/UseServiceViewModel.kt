/*
 * Loads the payment provider account once, when the view model is created. It publishes the
 * minimum pre-authorisation amount through a state flow that holds null until that load finishes.
 */
package io.quabevan.login.ui.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.quabevan.zoov.network.service.PaymentService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UseServiceViewModel : ViewModel() {

    data class State(
        val minimumPreAuthAmount: Int?
    )

    private val _state = MutableStateFlow<State?>(null)
    val state: StateFlow<State?> = _state

    init {
        viewModelScope.launch {
            val providerAccount = PaymentService.providerAccount()
            val captureAmount = providerAccount?.minimumCapturableAmount
            // The pre-auth amount is only used when it is not below the capturable amount
            val preAuthAmount = PaymentService.providerAccount()?.minimumPreAuthAmount?.toInt()?.let { preAuthAmount ->
                if (captureAmount == null || preAuthAmount >= captureAmount) {
                    preAuthAmount
                } else null
            }
            _state.emit(
                value = State(
                    minimumPreAuthAmount = preAuthAmount
                )
            )
        }
    }
}
