/*
 * Declares the coroutine Retrofit calls for benefits, offers and a user's provider account under
 * "payments/". Every call returns a Response, so callers must check the status themselves, because
 * a non-2xx reply does not throw. Calls on a single benefit put its id in the path. Create,
 * cancel, resume, get, patch and regularise all answer with a BenefitResponse.
 */
package io.quabevan.zoov.network.api.payment

import io.quabevan.zoov.network.api.payment.model.BenefitResponse
import io.quabevan.zoov.network.api.payment.model.BenefitsResponse
import io.quabevan.zoov.network.api.payment.model.CancelSubscriptionRequest
import io.quabevan.zoov.network.api.payment.model.CreateBenefitRequest
import io.quabevan.zoov.network.api.payment.model.GetOfferResponse
import io.quabevan.zoov.network.api.payment.model.PatchBenefitBody
import io.quabevan.zoov.network.api.payment.model.ProviderAccount
import io.quabevan.zoov.network.api.payment.model.RegularizeBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface PaymentAPI {
    /**
     * With encoded = true, Retrofit puts the map's keys and values into the URL as they are, so
     * callers must percent-encode them first.
     */
    @GET("payments/benefits")
    suspend fun getBenefits(@QueryMap(encoded = true) query: Map<String, String>): Response<BenefitsResponse>

    @POST("payments/benefits")
    suspend fun createBenefit(@Body body: CreateBenefitRequest): Response<BenefitResponse>

    @POST("payments/benefits/{id}/cancel")
    suspend fun cancelBenefit(
        @Path(
            value = "id"
        ) id: String, @Body body: CancelSubscriptionRequest
    ): Response<BenefitResponse>

    @POST("payments/benefits/{id}/resume")
    suspend fun resumeBenefit(@Path(value = "id") id: String): Response<BenefitResponse>

    @GET("payments/offers/available")
    suspend fun getOffers(@QueryMap(encoded = true) query: Map<String, String>): Response<GetOfferResponse>

    /**
     * The value passed as scopeID fills the user_id path segment.
     */
    @GET("payments/provider_accounts/user/{user_id}")
    suspend fun getProviderAccount(@Path(value = "user_id") scopeID: String): Response<ProviderAccount>

    @GET("payments/benefits/{id}")
    suspend fun getBenefit(@Path(value = "id") id: String): Response<BenefitResponse>

    /**
     * The body carries only extra_properties, as built in PatchBenefitBody.
     */
    @PATCH("payments/benefits/{id}")
    suspend fun patchBenefit(
        @Path(
            value =
            "id"
        ) id: String, @Body body: PatchBenefitBody
    ): Response<BenefitResponse>

    @POST("payments/benefits/{id}/regularize")
    suspend fun regulariseBenefit(
        @Path("id") id: String,
        @Body regularizeBody: RegularizeBody
    ): Response<BenefitResponse>
}
