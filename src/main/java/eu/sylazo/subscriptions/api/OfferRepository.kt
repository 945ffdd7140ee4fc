/*
 * Runs payment and user REST calls as coroutines on the IO dispatcher inside a caller-supplied
 * scope, each returning a Deferred. Every method builds a query map or request body, calls a
 * Retrofit API, and turns any thrown exception into a logged null. Callers must therefore read
 * null as failure, not as an empty result. cancelBenefitAsync returns the HTTP success flag. The
 * other methods return the parsed body, which Retrofit leaves null for non-success responses.
 */
package eu.sylazo.subscriptions.api

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.api.payment.PaymentAPI
import io.quabevan.zoov.network.api.payment.model.BenefitResponse
import io.quabevan.zoov.network.api.payment.model.CancelSubscriptionRequest
import io.quabevan.zoov.network.api.payment.model.CreateBenefitRequest
import io.quabevan.zoov.network.api.payment.model.RegularizeBody
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.network.api.user.model.CustomerResponse
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.Offer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Every request is started with async in this scope, so the scope's lifetime bounds all pending
 * calls.
 */
class OfferRepository(
    private val coroutineScope: CoroutineScope
) {
    /**
     * Both clients are created once, at construction, from the shared base Retrofit instance.
     */
    private var paymentApi : PaymentAPI = RetrofitClientFactory.base.create(PaymentAPI::class.java)
    private var userApi : UserAPI = RetrofitClientFactory.base.create(UserAPI::class.java)

    fun getOffersAsync(isSharing: Boolean = false): Deferred<List<Offer>?> =
        coroutineScope.async(Dispatchers.IO) {
            try {
                val queryMap = HashMap<String,String>()
                // When sharing, the map stays empty and no type filter is sent; otherwise only
                // leasing-pricing offers are asked for.
                if (!isSharing) {
                    queryMap["query"] = "{\"type\":${Offer.Type.LEASING_PRICING.value}}"

                }
                // A null body or a null offers field yields null, the same as an exception.
                paymentApi.getOffers(queryMap).body()?.offers
            } catch (e: Exception) {
                ZoovLog.API.e("getOffersAsync", e)
                null
            }
        }

    fun getCustomerAsync(userId: String): Deferred<CustomerResponse?> =
        coroutineScope.async(Dispatchers.IO) {
            try {
                userApi.getCustomerInfoAsync(userId).body()
            } catch (e: Exception) {
                ZoovLog.API.e("getCustomerAsync", e)
                null
            }
        }

    fun getBenefitsAsync(): Deferred<List<Benefit>?> =
        coroutineScope.async(Dispatchers.IO) {
            try {
                val queryMap = HashMap<String,String>()
                // "${"$"}" puts a literal dollar sign into the raw string, since a bare $ would
                // start a template. Types are matched by their value, but statuses by enum
                // ordinal, so reordering Benefit.Status changes this query.
                queryMap["query"] = """{"type": {"${"$"}in": [${Offer.Type.SHARING_PRICING.value}, ${Offer.Type.DISCOUNT.value}]}, status: {"${"$"}in": [${Benefit.Status.ACTIVE.ordinal}, ${Benefit.Status.NEEDS_PAYMENT.ordinal}, ${Benefit.Status.PENDING_FIRST_PAYMENT.ordinal}, ${Benefit.Status.PENDING_VALIDATION.ordinal}, ${Benefit.Status.PAUSED.ordinal}]}}"""
                paymentApi.getBenefits(queryMap).body()?.benefits
            } catch (e: Exception) {
                ZoovLog.API.e("getBenefitsAsync", e)
                null
            }
        }

    fun cancelBenefitAsync(benefitId: String): Deferred<Boolean?> =
        coroutineScope.async(Dispatchers.IO) {
            try {
                val paymentApi : PaymentAPI = RetrofitClientFactory.base.create(PaymentAPI::class.java)
                // The flag is the negation of isLeasingVariant(), so it is true in every
                // non-leasing build.
                val cancelSubscriptionRequest = CancelSubscriptionRequest(!isLeasingVariant())
                // Only the 2xx status matters here; any response body is ignored.
                paymentApi.cancelBenefit(benefitId, cancelSubscriptionRequest).isSuccessful
            } catch (e: Exception) {
                ZoovLog.API.e("cancelBenefitAsync", e)
                null
            }
        }

    fun regulariseBenefitAsync(benefitId: String, paymentMethodId: String?): Deferred<BenefitResponse?> =
        coroutineScope.async(Dispatchers.IO) {
            try {
                // A null paymentMethodId is passed through unchanged.
                val body = RegularizeBody(paymentMethodId)
                paymentApi.regulariseBenefit(benefitId, body).body()
            } catch (e: Exception) {
                ZoovLog.API.e("regulariseBenefitAsync", e)
                null
            }
        }

    fun createBenefitAsync(userId: String, offerId: String, paymentMethodId: String?): Deferred<BenefitResponse?> =
        coroutineScope.async(Dispatchers.IO) {
            try {
                // The user id is wrapped in a Target, and a null paymentMethodId is sent as is.
                val request = CreateBenefitRequest(
                    target = CreateBenefitRequest.Target(userId),
                    offerId = offerId,
                    paymentMethodId = paymentMethodId
                )
                paymentApi.createBenefit(request).body()
            } catch (e: Exception) {
                ZoovLog.API.e("createBenefitAsync", e)
                null
            }
        }

}
