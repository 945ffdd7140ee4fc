/*
 * Declares the Retrofit endpoints under the auth/ path. Registration and login each post an
 * untyped map and return only an OkResponse, and the matching verify call returns the
 * TokenResponse. Return types differ from call to call: RxJava Single, suspend functions, Deferred
 * and a plain Call. Each one therefore needs its own call adapter or calling style.
 */
package io.quabevan.zoov.network.api.auth

import io.quabevan.zoov.core.api._base.BaseApiResponse
import io.quabevan.zoov.core.api._base.OkResponse
import io.quabevan.zoov.network.api.auth.model.ClientInformation
import io.quabevan.zoov.network.api.auth.model.RefreshTokenRequest
import io.quabevan.zoov.network.api.auth.model.TokenResponse
import io.quabevan.zoov.network.model.user.Privilege
import io.reactivex.Single

import kotlinx.coroutines.Deferred

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthAPI {

    @POST("auth/register")
    fun register(
        @Body request: HashMap<String, Any>
    ): Single<OkResponse>

    @POST("auth/login")
    fun login(
        @Body request: HashMap<String, Any>
    ): Single<OkResponse>

    @POST("auth/verify_register")
    fun verifyRegister(
        @Body request: HashMap<String, Any>
    ): Single<TokenResponse>

    @POST("auth/verify_login")
    fun verifyLogin(
        @Body request: HashMap<String, Any>
    ): Single<TokenResponse>

    /**
     * Returning Response from a suspend function means non-2xx replies do not throw, so callers
     * must check isSuccessful before reading the body.
     */
    @GET("auth/privileges")
    suspend fun getPrivilegesAsync(): Response<BaseApiResponse<List<Privilege>>>

    @POST("auth/refresh_token")
    fun refreshTokenAsync(@Body body: HashMap<String, Any?>): Deferred<TokenResponse>

    /**
     * Posts to the same endpoint as refreshTokenAsync, but the returned Call can be run blocking
     * on the current thread with execute().
     */
    @POST("auth/refresh_token")
    fun refreshTokenSync(
        @Body refreshTokenRequest: RefreshTokenRequest,
    ): Call<TokenResponse>

    @GET("auth/client_informations/{id}")
    suspend fun getClientInformation(
        @Path(value = "id") id: String
    ): Response<ClientInformation>
}
