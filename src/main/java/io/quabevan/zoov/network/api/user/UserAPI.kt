/*
 * Retrofit endpoints for one user, each addressed by the user id in the path. They read the user
 * and customer info, patch fields, anonymize the account, and set opt-ins, Firebase data, email
 * and phone. Others edit favorite places and handle referral codes. Write calls return RxJava
 * Completables, which carry only success or error. Suspend calls return Response, so callers check
 * the status themselves.
 */
package io.quabevan.zoov.network.api.user

import io.quabevan.zoov.core.api._base.BaseApiResponse
import io.quabevan.zoov.network.api.user.model.CustomerResponse
import io.quabevan.zoov.network.api.user.model.UserResponse
import io.quabevan.zoov.network.model.place.FavoritePlacePayload
import io.quabevan.zoov.network.model.user.OptInApi
import io.quabevan.zoov.network.model.user.ReferralInfo
import io.quabevan.zoov.network.model.user.SetEmailRequest
import io.quabevan.zoov.network.model.user.SetPhoneRequest
import io.quabevan.zoov.network.model.user.User
import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface UserAPI {

    /**
     * The map is serialized as the JSON body, and its keys go out unchanged as field names.
     */
    @PATCH("users/{id}")
    fun patchUser(@Path("id") userId: String, @Body request: HashMap<String, Any>): Completable

    @GET("users/{id}")
    fun getUser(@Path("id") userId: String): Single<UserResponse>

    /**
     * Same request as getUser and getUserResponse. The Response wrapper means a non-2xx status
     * returns normally instead of throwing.
     */
    @GET("users/{id}")
    suspend fun getUserAsync(@Path("id") userId: String): Response<UserResponse>

    @GET("users/{id}/customer_info")
    suspend fun getCustomerInfoAsync(@Path("id") userId: String): Response<CustomerResponse>

    @GET("users/{id}")
    suspend fun getUserResponse(@Path("id") userId: String): Response<UserResponse>

    /**
     * Completes on a 2xx reply and signals an error otherwise; any response body is ignored.
     */
    @DELETE("users/{id}/anonymize")
    fun deleteUser(@Path("id") userId: String): Completable

    @POST("users/{id}/set_opt_in")
    suspend fun setOptInfo(@Path("id") userId: String, @Body setOptInApiRequest: OptInApi): Response<User>

    @POST("users/{id}/set_firebase_informations")
    fun setFirebaseInformations(@Path("id") userId: String, @Body request: HashMap<String, Any>): Completable

    @POST("users/{id}/update_email")
    fun setEmail(@Path("id") userId: String, @Body updateEmailRequest: SetEmailRequest): Completable

    @POST("users/{id}/set_phone")
    fun setPhone(@Path("id") userId: String, @Body setPhoneRequest: SetPhoneRequest): Completable

    /**
     * Add, remove and update send the same FavoritePlacePayload shape, so only the endpoint path
     * selects the action.
     */
    @POST("users/{id}/add_favorite_place")
    fun addFavoritePlace(@Path("id") userId: String, @Body favoritePlace: FavoritePlacePayload): Completable

    @POST("users/{id}/remove_favorite_place")
    fun removeFavoritePlace(@Path("id") userId: String, @Body favoritePlace: FavoritePlacePayload): Completable

    @POST("users/{id}/update_favorite_place")
    fun updateFavoritePlace(@Path("id") userId: String, @Body favoritePlace: FavoritePlacePayload): Completable

    /**
     * The data sits inside a BaseApiResponse envelope, and the envelope itself may be null.
     */
    @GET("users/{id}/referral_info")
    suspend fun getReferralInfo(@Path("id") userId: String): Response<BaseApiResponse<ReferralInfo>?>

    /**
     * The referral code travels in the URL path, not the body. Response<Unit?> leaves the caller
     * only the status to inspect.
     */
    @POST("users/{id}/apply_referral_code/{code}")
    suspend fun applyReferralCode(@Path("id") userId: String, @Path("code") code: String): Response<Unit?>
}
