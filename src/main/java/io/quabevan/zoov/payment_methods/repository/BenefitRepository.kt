/*
 * Sends a benefit code to the payment API on the IO dispatcher and returns the parsed
 * FifteenApiResult. The request targets the user id read from the session token. The Retrofit
 * service is created once, when the object is first used.
 */
package io.quabevan.zoov.payment_methods.repository

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.core.utils.api.parseFifteenApiResponse
import io.quabevan.zoov.network.api.payment.PaymentAPI
import io.quabevan.zoov.network.api.payment.model.BenefitResponse
import io.quabevan.zoov.network.api.payment.model.CreateBenefitRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BenefitRepository {
    private val paymentApi: PaymentAPI = RetrofitClientFactory.base.create(PaymentAPI::class.java)

    suspend fun createBenefit(code: String): FifteenApiResult<BenefitResponse> = withContext(Dispatchers.IO) {
        // Throws a NullPointerException when the token yields no user id, so this must only be
        // called while a user id is available.
        val userId = Session.getUserIdFromToken()!!
        val request = CreateBenefitRequest(
            code = code,
            target = CreateBenefitRequest.Target(
                id = userId
            )
        )
        val response = paymentApi.createBenefit(request)
        response.parseFifteenApiResponse()
    }
}
