/*
 * Backs a screen that lists a customer's saved payment methods and benefits and lets the user add
 * cards, Google Pay, PayPal or a promo code. The screen state is one serializable State kept in a
 * SavedStateHandle and exposed as a StateFlow, while one-off UI signals go out through a shared
 * events flow. Call init() once to load the customer and benefits in parallel and to work out
 * which add-method options to show. After that, the UI drives everything through processIntent.
 * Every state change copies the current snapshot and writes it back through setState.
 */
package io.quabevan.zoov.payment_methods.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.payment.PaymentAPI
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.Offer
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.network.model.user.hasGooglePay
import io.quabevan.zoov.network.model.user.hasPayPal
import io.quabevan.zoov.payment.IGooglePay
import io.quabevan.zoov.payment.IPaypal
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.api.model.GooglePayResult
import io.quabevan.zoov.payment.api.model.PayPalResult
import io.quabevan.zoov.payment_methods.AddPaymentMethodItem
import io.quabevan.zoov.payment_methods.R
import io.quabevan.zoov.payment_methods.model.PaymentMethodUI
import io.quabevan.zoov.payment_methods.model.toPaymentMethodUI
import io.quabevan.zoov.payment_methods.repository.BenefitRepository
import java.io.Serializable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The nullable googlePay and paypal let the screen run without either provider; a null provider
 * hides its option and makes its intent a no-op beyond the loading flag. The dispatcher is used
 * only for the two network fetches.
 */
internal class PaymentListViewModel(
    private val application: Application,
    val stateHandle: SavedStateHandle,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val googlePay: IGooglePay?,
    private val paypal: IPaypal?,
) : AndroidViewModel(application) {
    private val userApi = RetrofitClientFactory.base.create(UserAPI::class.java)

    private val paymentApi = RetrofitClientFactory.base.create(PaymentAPI::class.java)

    /**
     * The add-method list starts with only the generic entry; PayPal and Google Pay entries are
     * appended later by checkPaymentMethodAvailability.
     */
    private val initialState = State(
        isLoading = false,
        customer = null,
        paymentMethods = emptyList(),
        benefits = emptyList(),
        promoCode = "",
        paymentMethodItemList = listOf(AddPaymentMethodItem.ADD_PAYMENT_METHOD)
    )

    /**
     * The key is the name of the state property, so setState and this flow share one
     * SavedStateHandle entry. A restored value wins over initialState after process recreation.
     */
    val stateFlow: StateFlow<State> = stateHandle.getStateFlow(::state.name, initialState)

    /**
     * With no replay, an event emitted while nothing is collecting is not delivered later.
     */
    private val mutableEventsFlow = MutableSharedFlow<Event>()
    val eventsFlow = mutableEventsFlow.asSharedFlow()

    val state: State
        get() = stateFlow.value

    /**
     * Writing to the handle is what updates stateFlow, so every state change must pass through
     * here.
     */
    fun setState(value: State) {
        stateHandle[::state.name] = value
    }

    /**
     * Both calls start independent coroutines, so their results can land in either order.
     */
    fun init() {
        refreshData()
        checkPaymentMethodAvailability()
    }

    /**
     * This is the shared reload path, also used after a promo code or a new payment method
     * succeeds. It sets isLoading on entry and clears it on every exit.
     */
    private fun refreshData() = viewModelScope.launch {
        setState(state.copy(isLoading = true))
        val userId = Session.userIdFromToken
        if (userId == null) {
            mutableEventsFlow.emit(
                Event.ErrorMessage(application.getString(R.string.error_message_error_occurred))
            )
            setState(state.copy(isLoading = false))
            return@launch
        }
        // The customer and benefits requests run concurrently. The resulting list is typed
        // loosely, which is why both values are cast below.
        val (customer, benefits) = awaitAll(
            fetchCustomerAsync(userId),
            fetchBenefitsAsync(userId)
        )
        val customerUpdated = customer as? User.Customer
        // A failed benefits fetch returns null and becomes an empty list, so only a missing
        // customer aborts the refresh.
        val benefitsUpdated = benefits as? List<Benefit> ?: emptyList()
        if (customerUpdated == null) {
            mutableEventsFlow.emit(
                Event.ErrorMessage(application.getString(R.string.error_message_error_occurred))
            )
            setState(state.copy(isLoading = false))
            return@launch
        }
        // Each method is mapped against the customer's default id so the UI can mark the default.
        // A customer with no payment methods gives an empty list.
        val paymentMethods = customerUpdated.paymentMethods?.map { paymentMethod ->
            paymentMethod.toPaymentMethodUI(customerUpdated.defaultPaymentMethod ?: "")
        } ?: emptyList()
        // The customer is stored alongside the list because ClickPaymentMethod needs it for
        // navigation.
        setState(
            state.copy(
                isLoading = false,
                customer = customerUpdated,
                paymentMethods = paymentMethods,
                benefits = benefitsUpdated
            )
        )
    }

    /**
     * The code is read before launching, so edits made after submitting do not change what is
     * sent.
     */
    private fun applyPromoCode() {
        val promoCode = state.promoCode
        viewModelScope.launch {
            setState(state.copy(isLoading = true))
            val userId = Session.userIdFromToken
            if (userId == null) {
                mutableEventsFlow.emit(
                    Event.ErrorMessage(application.getString(R.string.error_message_error_occurred))
                )
                setState(state.copy(isLoading = false))
                return@launch
            }
            // On success the loading flag is not cleared here; the refresh started by refreshData
            // clears it when it finishes.
            when (val result = BenefitRepository.createBenefit(promoCode)) {
                is FifteenApiResult.Success -> {
                    refreshData()
                }

                is FifteenApiResult.Failure -> {
                    // The error code's string is parsed as an integer and used directly as an
                    // Android string resource id. Without one, the generic error message is shown.
                    val messageRes = result.errorCode?.string
                    if (messageRes != null) {
                        mutableEventsFlow.emit(
                            Event.ErrorMessage(
                                application.getString(messageRes.toInt())
                            )
                        )
                    } else {
                        mutableEventsFlow.emit(
                            Event.ErrorMessage(application.getString(R.string.error_message_error_occurred))
                        )
                    }
                    setState(state.copy(isLoading = false))
                }
            }
        }
    }

    /**
     * Runs on the injected dispatcher. Any exception is logged and turned into null, and a
     * response without a body also yields null. Either case makes refreshData report an error.
     */
    private fun fetchCustomerAsync(userId: String) = viewModelScope.async(dispatcher) {
        try {
            val response = userApi.getCustomerInfoAsync(userId)
            response.body()?.customer
        } catch (e: Exception) {
            ZoovLog.API.e("getCustomerAsync", e)
            null
        }
    }

    private fun fetchBenefitsAsync(userId: String) = viewModelScope.async(dispatcher) {
        try {
            // The filter selects sharing-pricing and discount offers targeted at this user, with
            // statuses ACTIVE or PENDING_VALIDATION. The status ordinals are inserted through
            // List.toString, which yields the bracketed, comma-separated form of a JSON array.
            val query = "{" +
                    "\"type\": {\"\$in\": [${Offer.Type.SHARING_PRICING.value}, ${Offer.Type.DISCOUNT.value}]}, " +
                    "\"target.id\":\"$userId\", " +
                    "status: {\"\$in\":" +
                    "${
                        listOf(
                            Benefit.Status.ACTIVE.ordinal,
                            Benefit.Status.PENDING_VALIDATION.ordinal
                        )
                    }" +
                    "}, \"restricted_visibility\":true" +
                    "}"
            val response = paymentApi.getBenefits(
                query = mapOf("query" to query)
            )
            // Referral benefits are not listed here
            response.body()?.benefits?.filter { it.extraProperties?.referralTarget == null }
        } catch (e: Exception) {
            // Exceptions are swallowed without logging, and the caller treats this null as no
            // benefits.
            null
        }
    }

    /**
     * The allowed types are fetched once per call. The contains checks keep each option from being
     * appended twice, for example when the state was restored with it already present.
     */
    private fun checkPaymentMethodAvailability() {
        viewModelScope.launch {
            val paymentMethods = PaymentFactory.payment.fetchAllowedPaymentMethodTypes()
            if (paymentMethods.hasPayPal() && !state.paymentMethodItemList.contains(
                    AddPaymentMethodItem.ADD_PAYPAL_METHOD
                )
            ) {
                setState(
                    state.copy(
                        paymentMethodItemList = state.paymentMethodItemList + AddPaymentMethodItem.ADD_PAYPAL_METHOD
                    )
                )
            }
            // Collecting suspends this coroutine for as long as the ready flow stays active. Each
            // true emission adds Google Pay at most once, and a later false never removes it.
            googlePay?.googlePayReady?.collect {
                if (paymentMethods.hasGooglePay() && it && !state.paymentMethodItemList.contains(AddPaymentMethodItem.ADD_GOOGLEPAY_METHOD)) {
                    setState(
                        state.copy(
                            paymentMethodItemList = state.paymentMethodItemList + AddPaymentMethodItem.ADD_GOOGLEPAY_METHOD
                        )
                    )
                }
            }
        }
    }

    /**
     * Each intent is handled in its own viewModelScope coroutine. The returned Job lets callers
     * wait for or cancel that handling.
     */
    fun processIntent(intent: Intent) = viewModelScope.launch {
        when (intent) {
            is Intent.AddCard -> {
                mutableEventsFlow.emit(Event.OnAddCardClicked)
            }

            is Intent.ClickPaymentMethod -> {
                // The customer stays null until a refresh has succeeded, so details cannot open
                // before data loads.
                val customer = state.customer
                if (customer == null) {
                    mutableEventsFlow.emit(
                        Event.ErrorMessage(application.getString(R.string.error_message_error_occurred))
                    )
                } else {
                    mutableEventsFlow.emit(
                        Event.OnPaymentMethodDetails(
                            paymentMethodId = intent.paymentMethod.id,
                            customer = customer
                        )
                    )
                }
            }

            is Intent.AddGooglePay -> {
                // The loading flag is raised before the launcher opens. Canceled and Failed clear
                // it directly, while Completed leaves it to refreshData.
                setState(state.copy(isLoading = true))
                googlePay?.presentGooglePayPaymentMethodLauncher { result ->
                    when (result) {
                        GooglePayResult.Canceled -> {
                            setState(state.copy(isLoading = false))
                        }

                        GooglePayResult.Completed -> {
                            refreshData()
                        }

                        is GooglePayResult.Failed -> {
                            // The launcher callback is not a suspend function, so emitting needs a
                            // new coroutine. The loading flag may therefore clear before the error
                            // event is emitted.
                            viewModelScope.launch {
                                mutableEventsFlow.emit(
                                    Event.ErrorMessage(application.getString(R.string.error_message_error_occurred))
                                )
                            }
                            setState(state.copy(isLoading = false))
                        }
                    }
                }
            }

            is Intent.AddPaypal -> {
                // Same flow as Google Pay, except the result is logged and a failure shows the
                // payment-specific error message.
                setState(state.copy(isLoading = true))
                paypal?.presentPayPalPaymentMethodLauncher { result ->
                    ZoovLog.PAYMENT.i("PaypalResult: $result")
                    when (result) {
                        PayPalResult.Canceled -> {
                            setState(state.copy(isLoading = false))
                        }

                        PayPalResult.Completed -> {
                            refreshData()
                        }

                        is PayPalResult.Failed -> {
                            viewModelScope.launch {
                                mutableEventsFlow.emit(
                                    Event.ErrorMessage(application.getString(R.string.error_message_generic_payment_error))
                                )
                            }
                            setState(state.copy(isLoading = false))
                        }
                    }
                }
            }

            is Intent.BackClicked -> {
                mutableEventsFlow.emit(Event.OnBackClicked)
            }

            is Intent.EditPromoCode -> {
                // This only stores the text; SubmitPromoCode later sends whatever was stored last.
                setState(state.copy(promoCode = intent.code))
            }

            Intent.SubmitPromoCode -> {
                applyPromoCode()
            }
        }
    }

    /**
     * User actions accepted by processIntent.
     */
    sealed class Intent {
        /** Requests adding a card */
        data object AddCard : Intent()

        /**
         * Triggered when the user taps a payment method.
         *  @param paymentMethod the selected method
         */
        data class ClickPaymentMethod(val paymentMethod: PaymentMethodUI) : Intent()
        /**
         * Opens the Google Pay launcher to register it as a payment method.
         */
        data object AddGooglePay : Intent()
        /**
         * Opens the PayPal launcher to register it as a payment method.
         */
        data object AddPaypal : Intent()

        /** Submits user promo code for checking and creation */
        data object SubmitPromoCode : Intent()

        /** Edit current promo code */
        data class EditPromoCode(val code: String) : Intent()

        /** user tapped back */
        data object BackClicked : Intent()
    }

    /**
     * One-off signals for the UI, delivered through eventsFlow rather than stored in State.
     */
    sealed class Event {
        /** Signals that adding a card was requested */
        data object OnAddCardClicked : Event()

        /** Signals the UI to show the details of the given payment method */
        data class OnPaymentMethodDetails(
            val paymentMethodId: String,
            val customer: User.Customer,
        ) : Event()

        /** Signals that back was requested */
        data object OnBackClicked : Event()

        /** signal to present error message */
        class ErrorMessage(val message: String) : Event()
    }

    /**
     * Serializable lets SavedStateHandle persist the whole snapshot under a single key.
     */
    data class State(
        val isLoading: Boolean,                          // True if any async work is in‐flight
        val customer: User.Customer?,                  // The full Customer object (to pass when navigating)
        val paymentMethods: List<PaymentMethodUI>,       // Mapped list for display
        val benefits: List<Benefit>,                     // List of benefits returned from backend
        val promoCode: String,
        val paymentMethodItemList: List<AddPaymentMethodItem>
    ) : Serializable

    /**
     * Builds the factory the UI uses to obtain this ViewModel, since the constructor needs
     * arguments the default factory cannot supply.
     */
    companion object {
        fun factory(
            application: Application,
            googlePay: IGooglePay?,
            paypal: IPaypal?,
        ) = viewModelFactory {
            initializer {
                // The handle is created from the creation extras, so it is tied to this
                // ViewModel's saved-state owner. The dispatcher keeps its IO default.
                val savedStateHandle: SavedStateHandle = createSavedStateHandle()
                PaymentListViewModel(
                    application = application,
                    stateHandle = savedStateHandle,
                    googlePay = googlePay,
                    paypal = paypal
                )
            }
        }
    }
}
