/*
 * Builds the display state for the help screen about using the service, once per view model. Its
 * init coroutine reads the payment provider account, whether support is open, and remote config
 * and literals. It then emits one State into a StateFlow that starts as null. Observers should
 * treat null as not yet loaded, and nothing in this class emits again afterwards. The companion
 * factory passes bikeId and tripId into the constructor so a ViewModelProvider can create it.
 */
package io.quabevan.zoov.help.report.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.viewModelFactory
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.firebase.LiteralsRepository
import io.quabevan.zoov.help.utils.ReportUtils
import io.quabevan.zoov.network.service.PaymentService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UseServiceViewModel(
    val bikeId: Int?,
    val tripId: String?,
) : ViewModel() {
    /**
     * Private and mutable so only the init coroutine writes it, while state exposes the same flow
     * read-only.
     */
    private val mutableState: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = mutableState

    init {
        viewModelScope.launch {
            val providerAccount = PaymentService.providerAccount()
            val minimumCapturableAmount = providerAccount?.minimumCapturableAmount
            val minimumPreAuthAmount =
                PaymentService.providerAccount()?.minimumPreAuthAmount?.toInt()
            // A pre-authorisation below the minimum capturable amount is not shown
            val validPreAuthAmount = if (minimumCapturableAmount == null) {
                minimumPreAuthAmount
            } else if (minimumPreAuthAmount != null && minimumPreAuthAmount < minimumCapturableAmount) {
                null
            } else {
                minimumPreAuthAmount
            }
            // The talk cards need support to be open, while emergency end needs it closed and a
            // trip in progress, so the two are never visible together. A missing help config
            // counts as chatbot enabled.
            val supportOpen = ReportUtils.isSupportOpen()
            val state = State(
                minimumPreAuthAmount = validPreAuthAmount,
                phoneNumber = RemoteConfigHelper.getSupportPhoneNumber(),
                cardViewTalkVisible = supportOpen,
                cardViewTalkMessageVisible = supportOpen &&
                        RemoteConfigHelper.getHelpConfig()?.chatbotDisabled != true,
                talkSupportingHours = LiteralsRepository.getSupportOpeningHoursLiteral(),
                emergencyEndVisible = !supportOpen && tripId != null
            )
            mutableState.emit(state)
        }
    }

    data class State(
        val minimumPreAuthAmount: Int?,
        val phoneNumber: String,
        val cardViewTalkVisible: Boolean,
        val cardViewTalkMessageVisible: Boolean,
        val talkSupportingHours: String,
        val emergencyEndVisible: Boolean,
    )

    companion object {
        /**
         * Captures bikeId and tripId so the provider can build the view model with constructor
         * arguments.
         */
        fun factory(bikeId: Int?, tripId: String?): ViewModelProvider.Factory = viewModelFactory {
            addInitializer(UseServiceViewModel::class) {
                UseServiceViewModel(
                    bikeId = bikeId,
                    tripId = tripId,
                )
            }
        }
    }
}
