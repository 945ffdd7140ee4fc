/*
 * Loads the RFID product list when the view model is created, keeps the chosen product in State,
 * and pairs a printed tag ID with that product for the current user. The view sends Action values
 * to handle, which runs each one in viewModelScope, and results come back as one-shot Events
 * through events. State starts with isLoading true until the product list arrives. A Pair action
 * sets isLoading true again, and it is cleared when no product is selected or the request fails.
 */
package io.quabevan.zoov.view.pass_rfid.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.quabevan.zoov.api.rfid.RfidService
import io.quabevan.zoov.api.rfid.model.RfidProductsResponse
import io.quabevan.zoov.core.base.StateViewModel
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.utils.SingleLiveEvent
import io.reactivex.rxkotlin.subscribeBy
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RfidManualPairingViewModel(savedState: SavedStateHandle) :
    StateViewModel<RfidManualPairingViewModel.State>(savedState, State(isLoading = true)) {
    data class State(
        val products: List<RfidProductsResponse.RfidProduct> = emptyList(),
        val selectedProduct: RfidProductsResponse.RfidProduct? = null,
        val isLoading: Boolean = false
    ) : Serializable

    sealed class Action {
        data class SelectProduct(val product: RfidProductsResponse.RfidProduct?) : Action()
        data class Pair(val printedId: String) : Action()
    }

    sealed class Event {
        object Success : Event()
        data class Error(val throwable: Throwable) : Event()
    }

    private val singleEvent = SingleLiveEvent<Event>()
    val events: LiveData<Event> = singleEvent

    init {
        RfidService.getProducts().subscribeBy(onError = {
            singleEvent.value = Event.Error(it)
        }) { response ->
            viewModelScope.launch {
                // A null product list in the response is stored as an empty list, so products is
                // never null.
                updateState {
                    copy(
                        products = response.listOfProducts ?: emptyList(),
                        isLoading = false
                    )
                }
            }
        }
    }

    private suspend fun pairProduct(printedId: String) {
        // The product ID comes from the current state, so Pair uses the product from the last
        // SelectProduct handled before it; SelectProduct(null) leads to the error branch below.
        val productId = getState().value?.selectedProduct?.id
        if (productId == null) {
            singleEvent.postValue(Event.Error(IllegalStateException("No product selected")))
            updateState { copy(isLoading = false) }
            return
        }

        // The !! throws a NullPointerException if no user ID can be read from the token.
        val userId = Session.getUserIdFromToken()!!
        RfidService.addProduct(userId, User.RfidTag(printedId, productId)).subscribeBy(onError = {
            viewModelScope.launch {
                updateState { copy(isLoading = false) }
            }
            singleEvent.value = Event.Error(it)
        }) {
            singleEvent.value = Event.Success
        }
    }

    /**
     * Returns the launched Job, so a caller can wait for or cancel the action.
     */
    fun handle(action: Action): Job = viewModelScope.launch {
        when (action) {
            is Action.SelectProduct -> {
                updateState {
                    copy(selectedProduct = action.product)
                }
            }
            is Action.Pair -> {
                // Show loading before pairing so a failed pairing can reset it
                updateState { copy(isLoading = true) }
                pairProduct(action.printedId)
            }
        }
    }
}
