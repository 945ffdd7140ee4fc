/*
 * Holds the payment checkout screen's state and one-off events as LiveData, and drives ending the
 * active rental. On creation it starts loading the customer and works out which wallet options to
 * show. The screen passes in the rentals and flags, then calls the add-wallet and end-rental
 * actions. Each action updates one immutable State by copying it, and reports outcomes through
 * Event values. Background work posts its updates, while main-thread work sets them directly.
 */
package io.quabevan.zoov.view._modal.payment_checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.rentals.RentalsAPI
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.network.model.rentals.Rental
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.network.model.user.hasGooglePay
import io.quabevan.zoov.network.model.user.hasPayPal
import io.quabevan.zoov.payment.IGooglePay
import io.quabevan.zoov.payment.IPaypal
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.api.PaymentService
import io.quabevan.zoov.payment.api.model.CustomerResponse
import io.quabevan.zoov.payment.api.model.GooglePayResult
import io.quabevan.zoov.payment.api.model.PayPalResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.Serializable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class PaymentCheckoutViewModel(
    private val googlePay: IGooglePay?,
    private val paypal: IPaypal?,
) : ViewModel() {
    private val rentalsApi: RentalsAPI = RetrofitClientFactory.base.create(RentalsAPI::class.java)
    private val userApi: UserAPI = RetrofitClientFactory.base.create(UserAPI::class.java)
    private val disposables = CompositeDisposable()
    /**
     * Seed value: no rentals, no customer, not loading and no unpaid benefits, with both wallet
     * flags false by default. Every later change replaces it with a copy.
     */
    private val state: State = State(null, null, false, false)

    /**
     * Property initializers run in declaration order. This lazy and the event lazy below must be
     * declared before the init block that reads them.
     */
    private val stateDataLazy = lazy { MutableLiveData(state) }
    private var stateLiveData: LiveData<State> = getStateData()
    val liveDataState: LiveData<State> get() = getStateData()
    internal fun getStateData(): MutableLiveData<State> {
        return stateDataLazy.value
    }

    private val eventDataLazy = lazy<MutableLiveData<Event>> {
        MutableLiveData()
    }
    /**
     * Events are stored as the latest LiveData value, so an observer that attaches later still
     * receives the last event sent.
     */
    val liveDataEvent: LiveData<Event> = getEventData()
    private fun getEventData(): MutableLiveData<Event> {
        return eventDataLazy.value
    }

    /**
     * Calls the end-rental endpoint on the IO dispatcher and yields the rental from the response
     * body. Yields null if the body is missing or any exception is thrown.
     */
    private fun fetchRental(
        activeRentalId: String,
    ): Deferred<Rental?> = viewModelScope.async(Dispatchers.IO) {
        return@async try {
            rentalsApi.endRental(activeRentalId).body()?.rental
        } catch (e: Exception) {
            return@async null
        }
    }

    /**
     * Customer loading starts before the payment-method lookup. Both update the same State through
     * copies, so neither overwrites the other's fields.
     */
    init {
        loadCustomerInfo()
        viewModelScope.launch {
            val paymentMethods = PaymentFactory.payment.fetchAllowedPaymentMethodTypes()
            if (paymentMethods.hasGooglePay()) {
              // collectLatest keeps this coroutine alive for as long as the flow emits,
              // re-applying both flags on each readiness change. If googlePay is null, nothing is
              // written and both flags stay false.
              googlePay?.googlePayReady?.collectLatest { isReady ->
                  getStateData().apply {
                      value = value?.copy(
                          hasGooglePay = isReady,
                          hasPaypal = paymentMethods.hasPayPal(),
                      )
                  }
              }
            } else {
                getStateData().apply {
                    value = value?.copy(hasGooglePay = false,
                        hasPaypal = paymentMethods.hasPayPal(),)
                }
            }
        }
    }

    /**
     * Carries everything the screen renders. rentals is ordered, and its first entry is the one
     * endCurrentRental ends.
     */
    data class State(
        val rentals: List<Rental>?  = null,
        val customer: User.Customer?,
        val isLoading: Boolean,
        val unpaidBenefits: Boolean,
        val hasGooglePay: Boolean = false,
        val hasPaypal: Boolean    = false,
    ): Serializable

    /**
     * HasMoreUnpaidRentals carries the rentals left after the first one.
     */
    sealed class Event {
        class HasMoreUnpaidRentals(val rentals: List<Rental>, val unpaidBenefits: Boolean) : Event()
        object HasUnpaidBenefits: Event()
        object Finished : Event()
        object ErrorMessage: Event()
    }

    fun onCreate(
        rentals: List<Rental>?,
        unpaidBenefits: Boolean
    ) {
        // The copy runs on the main thread after any update already posted, so it reads the
        // latest value.
        viewModelScope.launch(Dispatchers.Main) {
            getStateData().apply {
                value = value?.copy(
                    rentals = rentals,
                    unpaidBenefits = unpaidBenefits,
                )
            }
        }
    }

    /**
     * postValue may be called from any thread. The copy is built from whatever value is current at
     * call time.
     */
    fun onResume(
        customer: User.Customer?,
    ) {
        getStateData().apply {
            postValue(
                value?.copy(
                    customer = customer,
                    isLoading = false
                )
            )
        }
    }

    /**
     * The success callback's thread is not fixed, so this switches to Main before assigning value
     * directly.
     */
    internal fun setDataState(
        model: CustomerResponse
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            getStateData().apply {
                value = value?.copy(
                    customer = model.customer,
                    isLoading = false,
                )
            }
        }
    }

    /**
     * Runs on IO, so every state change here goes through postValue.
     */
    private fun loadCustomer(
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            setLoadingState()

            try {
                // If there is no user id, the !! throws, and the catch below handles it like a
                // failed request.
                val response = userApi.getCustomerInfoAsync(Session.userIdFromToken!!).body()?.customer

                getStateData().apply {
                    postValue(
                        value?.copy(
                            customer = response,
                            isLoading = false,
                        )
                    )
                }
            } catch (e: Exception) {
                // On failure the customer is left as it was, and only the loading flag is cleared.
                ZoovLog.API.e("Get customer failed ${e.message}")
                getStateData().apply {
                    postValue(

                        value?.copy(
                            isLoading = false,
                        )
                    )
                }
            }
        }
    }

    /**
     * A cancel leaves state untouched. A failure clears loading and emits ErrorMessage. A
     * completed result reloads the customer from the user API.
     */
    fun addGooglePay() {
        googlePay?.presentGooglePayPaymentMethodLauncher { googlePayResult: GooglePayResult ->
            when (googlePayResult) {
                is GooglePayResult.Canceled -> {
                    // User canceled the operation
                }
                is GooglePayResult.Failed -> {
                    setErrorState()
                }
                is GooglePayResult.Completed -> {
                    loadCustomer()
                }
            }
        }
    }

    /**
     * Same outcome handling as addGooglePay, driven by the PayPal launcher's result.
     */
    fun addPaypal() {
        paypal?.presentPayPalPaymentMethodLauncher { payPalResult: PayPalResult ->
            when (payPalResult) {
                is PayPalResult.Canceled -> {
                    // User canceled the operation
                }
                is PayPalResult.Failed -> {
                    setErrorState()
                }
                is PayPalResult.Completed -> {
                    loadCustomer()
                }
            }
        }
    }

    /**
     * Sets loading, then subscribes once to the customer request. An error clears loading and
     * emits ErrorMessage. Success is handed to setDataState.
     */
    private fun loadCustomerInfo() {
        getStateData().apply {
            postValue(
                value?.copy(
                    isLoading = true,
                )
            )
        }
        // The subscription is kept in disposables so onCleared can dispose it if the ViewModel
        // goes away first.
        PaymentService.getCustomerInfo().subscribeBy(
            onError = {
                getStateData().apply {
                    value = value?.copy(
                        isLoading = false,
                    )
                }
                getEventData().apply {
                    value = Event.ErrorMessage
                }
            },
            onSuccess = { data ->
                setDataState(data)
            }
        ).addTo(disposables)
    }

    /**
     * Clearing disposes every subscription still held, so no callback runs into a cleared
     * ViewModel.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }


    /**
     * Example: rentals [A, B, C] ends A. If A's returned status is not NEEDS_PAYMENT, the screen
     * gets HasMoreUnpaidRentals([B, C]). With only [A], it gets HasUnpaidBenefits when
     * unpaidBenefits is true, or Finished when it is false.
     */
    fun endCurrentRental(): Job = viewModelScope.launch(Dispatchers.Main){
        val activeRentals = getStateData().value?.rentals

        // A null or empty rentals list can't supply an id. It takes the error path without calling
        // the API.
        val activeRentalId = activeRentals?.firstOrNull()?.id ?: run {
            getStateData().apply {
                postValue(
                    value?.copy(
                        isLoading = false,
                    )
                )
            }
            getEventData().apply {
                value = Event.ErrorMessage
            }
            return@launch
        }

        // await suspends this Main coroutine without blocking the thread while the request runs on
        // IO.
        val rental = fetchRental(
            activeRentalId = activeRentalId
        ).await()

        // A null rental from fetchRental also satisfies this test, so it follows the advancing
        // branch.
        if(rental?.status != Rental.Status.NEEDS_PAYMENT) {
            // Rentals are read again after the await. If they are null by now, the job ends
            // without emitting an event.
            val safeRentals = getStateData().value?.rentals ?: return@launch
            val unpaidBenefits = getStateData().value?.unpaidBenefits ?: false

            if (safeRentals.count() > 1) {
                // Show next unpaid rental
                getEventData().apply {
                    value = Event.HasMoreUnpaidRentals(
                        rentals = safeRentals.subList(1, safeRentals.size).toMutableList(),
                        unpaidBenefits = unpaidBenefits,
                    )
                }
            } else {
                if (unpaidBenefits) {
                    getEventData().apply {
                        value = Event.HasUnpaidBenefits
                    }
                } else {
                    getEventData().apply {
                        value = Event.Finished
                    }
                }
            }
        } else {
            // The rental still needs payment, so loading is cleared and the error event is sent.
            getStateData().apply {
                postValue(
                    value?.copy(
                        isLoading = false,
                    )
                )
            }
            getEventData().apply {
                value = Event.ErrorMessage
            }
        }
    }

    /**
     * Sets the event value directly, so it must be called on the main thread.
     */
    fun setErrorState() {
        getStateData().apply {
            postValue(
                value?.copy(
                    isLoading = false,
                )
            )
        }
        getEventData().apply {
            value = Event.ErrorMessage
        }
    }

    fun setFinishedState() {
        getEventData().apply {
            value = Event.Finished
        }
    }

    /**
     * Only the loading flag changes. The posted copy applies once the main thread runs it.
     */
    fun setLoadingState() {
        getStateData().apply {
            postValue(
                value?.copy(
                    isLoading = true,
                )
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * Captures both nullable payment handlers. The initializer runs only when the provider has
         * no existing instance to return.
         */
        fun factory(
            googlePay: IGooglePay?,
            paypal: IPaypal?
        ): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    PaymentCheckoutViewModel(
                        googlePay = googlePay,
                        paypal = paypal,
                    )
                }
            }
        }
    }
}
