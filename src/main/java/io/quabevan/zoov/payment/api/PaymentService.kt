/*
 * Wraps PaymentAPI behind one singleton that chooses threading and error handling for each call.
 * The Single methods run the request on the io scheduler and deliver the result on the Android
 * main thread. Create and delete also route errors through UserServiceErrorHandlerSingle. Most
 * calls take the user id from Session.userIdFromToken rather than from a parameter. The suspend
 * methods either swallow exceptions, log them and return null, or wrap the response with
 * parseFifteenApiResponse.
 */
package io.quabevan.zoov.payment.api

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.core.utils.api.parseFifteenApiResponse
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.payment.model.ProviderAccount
import io.quabevan.zoov.payment.api.model.ActionPaymentMethodResponse
import io.quabevan.zoov.payment.api.model.ActionPaymentRequest
import io.quabevan.zoov.payment.api.model.ChallengeContext
import io.quabevan.zoov.payment.api.model.CreatePaymentMethodRequest
import io.quabevan.zoov.payment.api.model.CreatePaymentMethodResponse
import io.quabevan.zoov.payment.api.model.CustomerResponse
import io.quabevan.zoov.payment.api.model.PaymentMethodIdRequest
import io.quabevan.zoov.payment.api.model.UserServiceErrorHandlerSingle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PaymentService {

    /**
     * Sent as the challenge return URL in every actionPaymentMethod request.
     */
    const val RETURN_URL = "https://bikeshare.example"

    /**
     * Built once, when the object is first accessed, from the shared base Retrofit client.
     */
    val api = RetrofitClientFactory.base.create(PaymentAPI::class.java)


    /**
     * The optional ids and the token are copied into the request as given, including nulls; the
     * user id goes into the path instead.
     */
    fun createPaymentMethod(cardToken: String? = null,
                            paymentMethodId: String? = null,
                            isDefault: Boolean,
                            userId: String,
                            paymentId: String? = null
    ): Single<CreatePaymentMethodResponse> {
        return api.createPaymentMethod(userId, CreatePaymentMethodRequest(
                cardToken = cardToken,
                paymentMethodId = paymentMethodId,
                paymentId = paymentId,
                isDefault = isDefault
        )).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(UserServiceErrorHandlerSingle())
    }

    suspend fun tokenNewPayment(userId: String): CreatePaymentMethodResponse? {
        try {
            // A non-2xx response gives a null body() rather than an exception, so both failure
            // kinds end up as null.
            return api.createPaymentMethodAsync(userId).body()
        } catch (e: Exception) {
            ZoovLog.PAYMENT.e("tokenNewPayment" + e.message)
        }
        return null
    }

    fun setDefaultPaymentMethod(paymentMethodId: String): Single<CustomerResponse> {
        // Requires a logged-in user, because !! throws while the Single is being built, not as an
        // onError. There is no error handler here, so HTTP errors reach the subscriber unchanged.
        return api.setDefaultPaymentMethod(Session.userIdFromToken!!, PaymentMethodIdRequest(paymentMethodId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun getCustomerInfo(): Single<CustomerResponse> {
        return api.getCustomerInfo(Session.userIdFromToken!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun deletePaymentMethod(paymentMethodId: String): Single<CustomerResponse> {
        return api.deletePaymentMethod(Session.userIdFromToken!!, paymentMethodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(UserServiceErrorHandlerSingle())
    }



    /**
     * Runs on Dispatchers.IO, combined with the given scope's context. This method catches nothing
     * itself, so whether failures become a FifteenApiResult depends on parseFifteenApiResponse.
     */
    suspend fun actionPaymentMethod(scope: CoroutineScope, paymentId: String): FifteenApiResult<ActionPaymentMethodResponse> = withContext(scope.coroutineContext + Dispatchers.IO) {
        api.actionPaymentMethod(paymentId, ActionPaymentRequest(ChallengeContext(returnUrl = RETURN_URL))).parseFifteenApiResponse()
    }

    /**
     * @return the provider account of the logged-in user, or null when there is no user or the call fails
     */
    suspend fun providerAccount() = try {
         // With no user id the request is skipped and null is returned; a non-2xx response also
         // yields a null body.
         Session.userIdFromToken?.let { api.getProviderAccount(it).body()}
    } catch (e: Exception) {
        ZoovLog.PAYMENT.e("providerAccount" + e.message)
        null
    }
}
