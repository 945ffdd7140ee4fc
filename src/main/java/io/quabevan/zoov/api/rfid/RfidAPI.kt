/*
 * Retrofit declarations for RFID endpoints: listing products, attaching or detaching a user's tag,
 * and starting a session. Results come back as RxJava Single or Completable.
 */
package io.quabevan.zoov.api.rfid

import io.quabevan.zoov.api.rfid.model.RfidProductsResponse
import io.quabevan.zoov.api.rfid.model.RfidSessionRequest
import io.quabevan.zoov.network.model.user.User
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

interface RfidAPI {

    /**
     * The query limits the returned fields to card and i18n_enduser_hint.
     */
    @GET("rfid/products?fields=[card,i18n_enduser_hint]")
    fun getProducts(): Single<RfidProductsResponse>

    @POST("users/{id}/rfid/tag")
    fun addProduct(@Path(value = "id") userId: String, @Body rfidTag: User.RfidTag): Completable

    @HTTP(method = "DELETE", path = "users/{id}/rfid/tag", hasBody = true)
    fun deleteProduct(@Path(value = "id") userId: String, @Body rfidTag: User.RfidTag): Completable

    /**
     * The response is decoded into the same type as the request body.
     */
    @POST("users/{id}/rfid/session")
    fun postSession(@Path(value = "id") userId: String, @Body session: RfidSessionRequest): Single<RfidSessionRequest>
}
