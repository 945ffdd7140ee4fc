/*
 * Keeps the details screen's data in one immutable State held by a LiveData, replacing it with a
 * modified copy of current() on each change. One-off outcomes go out through a separate event
 * stream. init must run first: subscribing and unsubscribing do nothing while no subscription is
 * set. Server calls go through OfferRepository and are awaited in viewModelScope. Every branch of
 * onBenefitAnswer clears isLoading except a payment awaiting confirmation, which stays loading
 * until stopLoading or a later answer clears it.
 */
package eu.sylazo.subscriptions.ui.details

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import com.zendesk.util.MimeUtils
import eu.sylazo.subscriptions.R
import eu.sylazo.subscriptions.api.OfferRepository
import eu.sylazo.subscriptions.model.Subscription
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.ConstantUtils
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.network.model.user.hasGooglePay
import io.quabevan.zoov.network.model.user.hasPayPal
import io.quabevan.zoov.payment.IGooglePay
import io.quabevan.zoov.payment.IPaypal
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.api.model.GooglePayResult
import io.quabevan.zoov.payment.api.model.PayPalResult
import io.quabevan.zoov.utils.SingleLiveEvent
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import pl.aprilapps.easyphotopicker.MediaFile
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadResponse

/**
 * The details screen's state: the subscription shown, the customer paying for it and the payment
 * means offered. Subscribing creates the benefit (or regularises an unpaid one); a payment the
 * user must confirm comes back as [Event.AuthRequired]. Proof photos picked before subscribing
 * are sent with the new benefit, as one support ticket tagged [ConstantUtils.TAG_PROOF].
 */
class DetailsSubscriptionViewModel(
    private val googlePay: IGooglePay?,
    private val paypal: IPaypal?,
) : ViewModel() {

    private val offerRepository = OfferRepository(viewModelScope)
    private val state = MutableLiveData(State())
    private val events = SingleLiveEvent<Event>()
    /**
     * Files accumulate across addImages calls and are cleared only at the end of sendProofs.
     */
    private val proofs = mutableListOf<File>()

    val liveDataState: LiveData<State> = state
    val liveDataEvent: LiveData<Event> = events

    /**
     * Falls back to an empty State so every copy has a base; the LiveData starts with State().
     */
    private fun current(): State = state.value ?: State()

    /** Called on every creation of the screen; the state is set once, from the navigation arguments. */
    fun init(subscription: Subscription, customer: User.Customer) {
        // Returning here keeps a benefit stored by an earlier subscription attempt from being
        // overwritten by the navigation argument.
        if (current().subscription != null) return
        // The wallet counts as enabled only when remote config enables it and the customer's
        // wallet is above zero; a null wallet counts as 0, giving false.
        state.value = current().copy(
            subscription = subscription,
            customer = customer,
            isWalletEnabled = RemoteConfigHelper.getWalletConfig()?.enabled == true && (customer.wallet ?: 0) > 0,
        )
        viewModelScope.launch {
            // PayPal is offered only when a launcher was injected and the server allows that type.
            val types = PaymentFactory.payment.fetchAllowedPaymentMethodTypes()
            state.value = current().copy(hasPaypal = paypal != null && types.hasPayPal())
            if (types.hasGooglePay()) {
                // Each readiness value emitted replaces hasGooglePay; a null googlePay leaves it
                // false.
                googlePay?.googlePayReady?.collect { ready -> state.value = current().copy(hasGooglePay = ready) }
            }
        }
    }

    /**
     * Subscribes to the offer, or pays an unpaid benefit of it, with [paymentMethodId].
     * [paymentId] is the payment the user has just confirmed, if any.
     */
    fun subscriptionButtonClicked(paymentMethodId: String?, paymentId: String? = null) {
        // Before init, or with no user id in the session token, nothing happens, not even loading.
        val subscription = current().subscription ?: return
        val userId = Session.getUserIdFromToken() ?: return
        val benefit = subscription.benefit
        ZoovLog.PAYMENT.i("Subscribe to ${subscription.offer.id} with $paymentMethodId (payment $paymentId)")
        state.value = current().copy(isLoading = true)
        viewModelScope.launch {
            // An unpaid benefit with an id is settled instead of duplicated. For example, a
            // benefit in PENDING_FIRST_PAYMENT goes to regulariseBenefitAsync, while no benefit or
            // any other status creates a new one.
            val response = if (benefit?.id != null && benefit.needsPayment()) {
                offerRepository.regulariseBenefitAsync(benefit.id!!, paymentMethodId).await()
            } else {
                offerRepository.createBenefitAsync(userId, subscription.offer.id ?: "", paymentMethodId).await()
            }
            // A null response becomes a null benefit, which onBenefitAnswer reports as a payment
            // error.
            onBenefitAnswer(response?.benefit, response?.paymentInfo)
        }
    }

    /** The payment of the unpaid benefit was confirmed: the server is asked to settle it. */
    fun onNeedPaymentSuccess(paymentMethodId: String?) = subscriptionButtonClicked(paymentMethodId)

    private suspend fun onBenefitAnswer(benefit: Benefit?, paymentInfo: PaymentInfo?) {
        val subscription = current().subscription ?: return
        when {
            benefit == null -> {
                state.value = current().copy(isLoading = false)
                events.value = Event.ErrorMessage(R.string.error_message_generic_payment_error)
            }
            benefit.needsPayment() -> {
                // Kept so that the confirmed payment settles this benefit instead of creating another.
                state.value = current().copy(subscription = subscription.copy(benefit = benefit))
                // The screen confirms this payment, then calls onNeedPaymentSuccess. Because the
                // unpaid benefit is now stored, that call goes to regularisation.
                if (paymentInfo != null) {
                    events.value = Event.AuthRequired(paymentInfo)
                } else {
                    state.value = current().copy(isLoading = false)
                    events.value = Event.ErrorMessage(R.string.error_message_generic_payment_error)
                }
            }
            else -> {
                // Proofs go first, so Confirmed is emitted only after their uploads and ticket
                // have been attempted or skipped.
                sendProofs(benefit)
                state.value = current().copy(isLoading = false, subscription = subscription.copy(benefit = benefit))
                events.value = Event.Confirmed
            }
        }
    }

    fun unSubscriptionButtonClicked() {
        // Without a benefit id there is nothing to cancel, and no loading is shown.
        val benefitId = current().subscription?.benefit?.id ?: return
        state.value = current().copy(isLoading = true)
        viewModelScope.launch {
            val canceled = offerRepository.cancelBenefitAsync(benefitId).await()
            state.value = current().copy(isLoading = false)
            // Only an explicit true counts as canceled; false or null gives the generic error.
            events.value = if (canceled == true) Event.UnsubscribeConfirmed else Event.ErrorMessage(R.string.error_message_error_occurred)
        }
    }

    fun addPaypal() {
        // A null launcher makes this a no-op. A completed setup reloads the customer so the new
        // method shows up; a cancel changes nothing.
        paypal?.presentPayPalPaymentMethodLauncher { result ->
            when (result) {
                is PayPalResult.Completed -> reloadCustomer()
                is PayPalResult.Failed -> events.value = Event.ErrorMessageThrowable(result.error)
                is PayPalResult.Canceled -> Unit
            }
        }
    }

    fun addGooglePay() {
        googlePay?.presentGooglePayPaymentMethodLauncher { result ->
            when (result) {
                is GooglePayResult.Completed -> reloadCustomer()
                is GooglePayResult.Failed -> events.value = Event.ErrorMessageThrowable(result.error)
                is GooglePayResult.Canceled -> Unit
            }
        }
    }

    private fun reloadCustomer() {
        val userId = Session.getUserIdFromToken() ?: return
        viewModelScope.launch {
            refreshCustomer(offerRepository.getCustomerAsync(userId).await()?.customer)
        }
    }

    /** The customer returned by the payment methods screen; null keeps the one shown. */
    fun refreshCustomer(customer: User.Customer?) {
        customer ?: return
        state.value = current().copy(customer = customer)
    }

    fun stopLoading() {
        state.value = current().copy(isLoading = false)
    }

    /** Proof photos picked for the offer, sent once the user has subscribed. */
    fun addImages(imageFiles: Array<MediaFile>) {
        // Repeated calls append, so a photo picked twice is uploaded twice.
        imageFiles.mapTo(proofs) { it.file }
    }

    /** Uploads the proofs, then opens one ticket with them; a failure is logged and the benefit stays. */
    private suspend fun sendProofs(benefit: Benefit) {
        if (proofs.isEmpty()) return
        // Without a support provider the proofs stay in the list for a later try.
        val provider = Support.INSTANCE.provider() ?: return ZoovLog.SUPPORT.e("Proofs not sent: support is not initialised")
        // Uploads run one after another, since map suspends on each. A failed upload yields null
        // and its file is left out, so three files with one failure give two attachments.
        val tokens = proofs.map { file ->
            suspendCancellableCoroutine { continuation ->
                provider.uploadProvider().uploadAttachment(file.name, file, MimeUtils.guessMimeTypeFromExtension(file.extension),
                    object : ZendeskCallback<UploadResponse>() {
                        override fun onSuccess(response: UploadResponse?) = continuation.resume(response?.token)
                        override fun onError(error: ErrorResponse?) {
                            ZoovLog.SUPPORT.e("Proof ${file.name} not uploaded: ${error?.reason}")
                            continuation.resume(null)
                        }
                    })
            }
        }
        val request = CreateRequest().apply {
            subject = "Subscription proofs"
            // Falls back to the shown offer's id when the benefit carries no offer id.
            description = "Proofs for benefit ${benefit.id} of offer ${benefit.offerId ?: current().subscription?.offer?.id}"
            tags = listOf(ConstantUtils.TAG_PROOF)
            attachments = tokens.filterNotNull()
        }
        // Waits for the ticket either way; an error is logged and then handled like success.
        suspendCancellableCoroutine { continuation ->
            provider.requestProvider().createRequest(request, object : ZendeskCallback<Request>() {
                override fun onSuccess(response: Request?) = continuation.resume(Unit)
                override fun onError(error: ErrorResponse?) {
                    ZoovLog.SUPPORT.e("Proofs not sent: ${error?.reason}")
                    continuation.resume(Unit)
                }
            })
        }
        // Cleared even after failed uploads or ticket, so these proofs never go out with a later
        // benefit.
        proofs.clear()
    }

    /**
     * Both statuses mark an existing but unpaid benefit, choosing regularisation and the
     * confirmation branch.
     */
    private fun Benefit.needsPayment() =
        status == Benefit.Status.NEEDS_PAYMENT || status == Benefit.Status.PENDING_FIRST_PAYMENT

    data class State(
        val subscription: Subscription? = null,
        val customer: User.Customer? = null,
        val isLoading: Boolean = false,
        val isWalletEnabled: Boolean = false,
        val hasGooglePay: Boolean = false,
        val hasPaypal: Boolean = false,
    )

    sealed class Event {
        object Confirmed : Event()
        object UnsubscribeConfirmed : Event()
        class ErrorMessageThrowable(val throwable: Throwable) : Event()
        class AuthRequired(val paymentInfo: PaymentInfo) : Event()
        class ErrorMessage(@StringRes val message: Int) : Event()
    }

    companion object {
        /**
         * Passes the optional launchers to the constructor. A null one keeps its has-flag false
         * and makes its add call do nothing.
         */
        fun factory(googlePay: IGooglePay?, paypal: IPaypal?) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DetailsSubscriptionViewModel(googlePay, paypal) as T
        }
    }
}
