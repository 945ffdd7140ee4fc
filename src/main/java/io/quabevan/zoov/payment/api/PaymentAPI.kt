/*
 * Declares the Retrofit endpoints for a user's payment customer record, their saved payment
 * methods, actions on a payment, and the user's provider account. Older calls return RxJava Single
 * and are adapted onto threads by PaymentService. Newer calls are suspend functions returning the
 * raw Retrofit Response, so the caller has to check the status and body. Three of the methods post
 * to the same users/{id}/payment_method path and differ only in the return style and in whether a
 * request body is sent.
 */
package io.quabevan.zoov.payment.api

import io.quabevan.zoov.network.api.payment.model.ProviderAccount
import io.quabevan.zoov.payment.api.model.ActionPaymentMethodResponse
import io.quabevan.zoov.payment.api.model.ActionPaymentRequest
import io.quabevan.zoov.payment.api.model.CreatePaymentMethodRequest
import io.quabevan.zoov.payment.api.model.CreatePaymentMethodResponse
import io.quabevan.zoov.payment.api.model.CustomerResponse
import io.quabevan.zoov.payment.api.model.PaymentMethodIdRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentAPI {

    @GET("users/{id}/customer_info")
    fun getCustomerInfo(@Path("id") userId: String): Single<CustomerResponse>

    @POST("users/{id}/payment_method")
    fun createPaymentMethod(@Path("id") userId: String,
                                     @Body body: CreatePaymentMethodRequest): Single<CreatePaymentMethodResponse>

    /**
     * This overload sends no request body, so the server receives only the user id in the path.
     */
    @POST("users/{id}/payment_method")
    suspend fun createPaymentMethodAsync(@Path("id") userId: String): Response<CreatePaymentMethodResponse>

    @POST("users/{id}/payment_method")
    suspend fun createPaymentMethodAsync(@Path("id") userId: String,
                            @Body body: CreatePaymentMethodRequest): Response<CreatePaymentMethodResponse>

    @POST("users/{id}/set_default_payment_method")
    fun setDefaultPaymentMethod(@Path("id") userId: String,
                           @Body body: PaymentMethodIdRequest): Single<CustomerResponse>

    @DELETE("users/{id}/payment_method/{payment_method_id}")
    fun deletePaymentMethod(@Path("id") userId: String,
                                @Path("payment_method_id") paymentMethodId: String): Single<CustomerResponse>

    /**
     * Keyed by payment id rather than user id.
     */
    @POST("payments/{paymentId}/action")
    suspend fun actionPaymentMethod(@Path("paymentId") paymentId: String,
                                      @Body body: ActionPaymentRequest
    ): Response<ActionPaymentMethodResponse>


    /**
     * The user_id placeholder is filled from the argument named scopeID.
     */
    @GET("payments/provider_accounts/user/{user_id}")
    suspend fun getProviderAccount(
            @Path("user_id") scopeID: String,
    ): Response<ProviderAccount>


}
