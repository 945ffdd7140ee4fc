/*
 * Keeps the subscription list screen state in a `SavedStateHandle` and exposes it as LiveData,
 * with error events on a separate LiveData. `refreshData` starts loading offers, benefits and the
 * customer concurrently through `OfferRepository`, then stores the customer. It then passes the
 * lists to `parseSubscriptions`, which splits them into the user's own subscriptions and other
 * available offers. `setCanSubscribe` and `setProductRetrieval` feed both the loading and the
 * filtering, so they take effect on the next refresh. Every state change goes through `postState`.
 */
package eu.sylazo.subscriptions.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.sylazo.subscriptions.api.OfferRepository
import eu.sylazo.subscriptions.model.Subscription
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.network.api.user.model.CustomerResponse
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.Offer
import io.quabevan.zoov.network.model.pricing.isDefault
import io.quabevan.zoov.network.model.pricing.isPass
import io.quabevan.zoov.network.model.pricing.toOffer
import io.quabevan.zoov.network.model.user.User
import java.io.Serializable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class ListSubscriptionViewModel(private val stateHandle: SavedStateHandle) : ViewModel() {

    private val offerRepository = OfferRepository(viewModelScope)
    /**
     * Serves both as the default for the saved state and as the fallback when the LiveData holds
     * no value.
     */
    private val initialState = State(isLoading = false, userSubscriptions = emptyList(), productRetrieval = "", canSubscribe = false, otherSubscriptions = emptyList(), hasPaymentMethod = false)

    /**
     * Returns the saved value under `STATE` if one exists, otherwise `initialState`; writes
     * through the handle update this LiveData.
     */
    private val stateLiveData: LiveData<State> =  stateHandle.getLiveData(STATE, initialState)

    private val eventsLiveData: MutableLiveData<Event> by lazy(::MutableLiveData)
    private var liveDataEvent: LiveData<Event> = eventsLiveData

    private fun getState(): State = stateLiveData.value ?: initialState

    private fun parseSubscriptions(
        offers: List<Offer>,
        benefits: List<Benefit>
    ) {
        // Hidden manual benefits (unless default) and leasing benefits are dropped
        val processedBenefits = benefits.filter { !((it.obtentionMethodType == Offer.ObtentionMethodType.OBTENTION_METHOD_TYPE_MANUAL &&
            it.restrictedVisibility == true && !it.isDefault()) || it.type == Offer.Type.LEASING_PRICING) }
        // With `canSubscribe`, leasing offers are dropped unless flagged `displayedInSharingApps`.
        // Without it, only offers whose `productRetrieval` contains the current state's value are
        // kept.
        val filteredOffers = if (getState().canSubscribe)
            offers.filter { it.type != Offer.Type.LEASING_PRICING || it.extraProperties?.displayedInSharingApps == true }
        else
            offers.filter {
                it.extraProperties?.productRetrieval?.contains(getState().productRetrieval) == true
            }

        // The first flag ignores cancellation, the second requires the benefit not to be canceled,
        // and the third counts any canceled benefit.
        val hasActiveNonDefaultBenefit = processedBenefits.any { it.status == Benefit.Status.ACTIVE && !it.isDefault()}
        val hasActiveSubscription = processedBenefits.any { it.status == Benefit.Status.ACTIVE && !it.isDefault() && it.canceled != true}
        val hasCanceledSubscription = processedBenefits.any { it.canceled == true }

        // Offers become entries with no benefit; each benefit becomes an entry whose offer comes
        // from `toOffer`.
        val concatList = filteredOffers.map { Subscription(it, null) } + processedBenefits.map {
            // A default benefit loses its benefit when an active non-default one exists, which
            // moves it into `otherSubscriptions` below.
            val contextBenefit = if (it.isDefault() && hasActiveNonDefaultBenefit) {
                null
            } else it
            val benefitOffer = it.toOffer()
            // Reactivation applies only to the default entry, when something was canceled and no
            // active, uncanceled non-default benefit remains.
            val isReactivationProcess = hasCanceledSubscription && it.isDefault() && !hasActiveSubscription
            val hasPendingValidation = processedBenefits.firstOrNull { it.status == Benefit.Status.PENDING_VALIDATION } != null && it.isDefault() && !hasActiveNonDefaultBenefit
            // The default entry takes the title of the first pending-validation benefit whenever
            // one exists. The pending flag above additionally requires that no active non-default
            // benefit exists.
            val titleOverride = if (it.isDefault() && (processedBenefits.firstOrNull { it.status == Benefit.Status.PENDING_VALIDATION } != null)) processedBenefits.first { it.status == Benefit.Status.PENDING_VALIDATION }.title else null
            Subscription(benefitOffer, contextBenefit, titleOverride = titleOverride, isReactivationProcess = isReactivationProcess, isPendingValidation = hasPendingValidation)
        }

        // Ascending `orderInList`, e.g. a `NEEDS_PAYMENT` benefit (1) is listed before an `ACTIVE`
        // one (4); `sortedBy` keeps equal ranks in their original order.
        val userSubscription = (concatList
            .filter { it.benefit != null }
            .sortedBy {
                    it.benefit?.let {
                            benefit -> benefit.orderInList
                    }
            }
        )

        // Regular offers (1) come first, then passes (2), then the default offer (3).
        val otherSubscriptions = concatList
            .filter { it.benefit == null }
            .sortedBy {
                when {
                    it.offer.isDefault() -> 3
                    it.offer.isPass() -> 2
                    else -> 1
                }
            }



       // `hasPaymentMethod` is always set to true here.
       postState(getState().copy(isLoading = false,
           userSubscriptions = userSubscription,
           otherSubscriptions = otherSubscriptions,
           hasPaymentMethod = true))
    }

    private fun postState(state: State) {
        stateHandle[STATE] = state
    }

    fun getLiveDataEvent(): LiveData<Event> = eventsLiveData

    /**
     * Canceled is checked first, so a canceled `PAUSED` benefit ranks 3, not 6; statuses not
     * listed rank 0 and sort first.
     */
    val Benefit.orderInList: Int
        get() = when {
            canceled == true -> 3
            status == Benefit.Status.PAUSED -> 6
            status == Benefit.Status.PENDING_VALIDATION -> 5
            status == Benefit.Status.ACTIVE -> 4
            status == Benefit.Status.PENDING_FIRST_PAYMENT -> 2
            status == Benefit.Status.NEEDS_PAYMENT -> 1
            else -> 0
        }

    /**
     * Sets loading, then on success the customer is stored before parsing, which clears loading.
     */
    fun refreshData(): Job = viewModelScope.launch {
        postState(getState().copy(isLoading = true))

        try {
            val offers = offerRepository.getOffersAsync(getState().canSubscribe)
            val benefits = offerRepository.getBenefitsAsync()
            // A null user id makes `!!` throw inside the try, which is reported as an error event.
            val customer = offerRepository.getCustomerAsync(Session.getUserIdFromToken()!!)

            // awaitAll rethrows the first failure, so the state updates below are skipped and
            // the failure is reported as an error event.
            val items = awaitAll(offers, benefits, customer)

            // Indexes follow the `awaitAll` argument order; a failed cast gives null, which
            // `orEmpty` turns into an empty list.
            val listOffer = items[0] as? List<Offer>
            // Benefits are discarded unless `canSubscribe`, so parsing then sees no benefits.
            val listBenefit = items[1].takeIf { getState().canSubscribe } as? List<Benefit>
            val customerResponse = (items[2] as? CustomerResponse)?.customer
            postState(getState().copy(customer = customerResponse))

            parseSubscriptions(offers = listOffer.orEmpty(), benefits = listBenefit.orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            postState(getState().copy(isLoading = false))
            eventsLiveData.postValue(Event.Error(e))
        }
    }


    fun setCanSubscribe(canSubscribe: Boolean) {
        postState(getState().copy(canSubscribe = canSubscribe))
    }
    fun setProductRetrieval(productRetrieval: String){
        postState(getState().copy(productRetrieval = productRetrieval))
    }

    val liveDataState: LiveData<State> get() = stateLiveData

    /**
     * Serializable so the whole state can be stored in the `SavedStateHandle`.
     */
    data class State(
        val isLoading: Boolean,
        val userSubscriptions: List<Subscription>,
        val otherSubscriptions: List<Subscription>,
        val hasPaymentMethod: Boolean,
        val productRetrieval: String,
        val canSubscribe: Boolean,
        val customer: User.Customer? = null
    ) : Serializable

    sealed class Event {
        class Error(val throwable: Throwable) : Event()
    }

    companion object {
        private const val STATE = "state"
    }
}
