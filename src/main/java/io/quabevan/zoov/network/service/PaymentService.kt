/*
 * Fetches the session user's provider account from the payment API on the IO dispatcher, giving
 * null instead of throwing when no user id exists or the request fails.
 */
package io.quabevan.zoov.network.service

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.payment.PaymentAPI
import io.quabevan.zoov.network.api.payment.model.ProviderAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PaymentService {

    private val paymentApi: PaymentAPI =
        RetrofitClientFactory.base.create(PaymentAPI::class.java)

    suspend fun providerAccount(): ProviderAccount? = withContext(Dispatchers.IO) {
        return@withContext try {
            val userId = Session.getUserIdFromToken() ?: return@withContext null
            val response = paymentApi.getProviderAccount(userId)
            // Retrofit leaves body() null for non-success responses, so those also come back as
            // null.
            response.body()
        } catch (e: Exception) {
            ZoovLog.PAYMENT.e("providerAccount" + e.message)
            null
        }
    }

}
