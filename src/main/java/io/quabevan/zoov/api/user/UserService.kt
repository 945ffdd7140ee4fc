/*
 * Wraps the user and payment REST interfaces in one singleton. RxJava calls subscribe on the IO
 * scheduler and deliver on the Android main thread. Suspend calls switch to the IO dispatcher.
 * Both API proxies are built once from the shared base Retrofit client and reused by every method.
 * Referral calls hand the raw response to parseFifteenApiResponse, so failures come back as a
 * result value instead of being thrown.
 */
package io.quabevan.zoov.api.user

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.api._base.BaseApiResponse
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.core.utils.api.parseFifteenApiResponse
import io.quabevan.zoov.network.api.payment.PaymentAPI
import io.quabevan.zoov.network.api.payment.model.BenefitsResponse
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.network.api.user.model.UserResponse
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.place.toFavoritePlacePayload
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.Offer
import io.quabevan.zoov.network.model.user.ReferralInfo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.HashMap

object UserService {

    /**
     * Kotlin initialises the object on first access, so both proxies are created then from the
     * same base client and share its configuration.
     */
    private val userApi = RetrofitClientFactory.base.create(UserAPI::class.java)
    private val paymentApi = RetrofitClientFactory.base.create(PaymentAPI::class.java)

    fun setFirebaseInformations(userID: String, instanceId: String, token: String): Completable {

        // Keys are the field names the endpoint receives; the client id is read from ClientConfig
        // each time this is called.
        val hashMap = HashMap<String, Any>()
        hashMap["firebase_instance_id"] = instanceId
        hashMap["firebase_registration_token"] = token
        hashMap["client_id"] = ClientConfig.clientId

        return userApi
            .setFirebaseInformations(userID, hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addFavoritePlace(favoritePlace: FavoritePlace): Completable {
        // The !! throws NullPointerException when the session yields no user id, before any
        // request is sent.
        return userApi
            .addFavoritePlace(Session.getUserIdFromToken()!!, favoritePlace.toFavoritePlacePayload())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUser(userID: String): Single<UserResponse> {
        return userApi.getUser(userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun applyReferralCode(userId: String, code: String): FifteenApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            val request = userApi.applyReferralCode(userId, code)
            request.parseFifteenApiResponse()
        }
    }

    /**
     * Returns null instead of throwing when the request fails, the body is missing or reading it
     * throws, so callers cannot tell these cases apart.
     */
    suspend fun getUserBenefitsAsync(userId: String): List<Benefit>? {
        return withContext(Dispatchers.IO) {
            val response: Response<BenefitsResponse>? = try {
                val queryMap = hashMapOf<String, String>()
                // The filter requires benefit type to be one of the two offer types via $in,
                // target to be this user, status to equal the ordinal of ACTIVE, and obtention
                // method to be manual.
                val query = """{"type": {"${'$'}in": [${Offer.Type.SHARING_PRICING.value}, ${Offer.Type.DISCOUNT.value}]}, "target.id":"$userId", status: ${Benefit.Status.ACTIVE.ordinal}, obtention_method_type: ${Offer.ObtentionMethodType.OBTENTION_METHOD_TYPE_MANUAL.value}}"""
                queryMap["query"] = query
                paymentApi.getBenefits(queryMap)
            } catch (exception: Exception) {
                return@withContext null
            }
            // A second guard covers reading the response; a null body also gives null.
            try {
                response?.body()?.benefits
            } catch (exception: Exception) {
                null
            }
        }
    }

    suspend fun getReferralInfo(userID: String): FifteenApiResult<BaseApiResponse<ReferralInfo>> {
        return withContext(Dispatchers.IO) {
            val request = userApi.getReferralInfo(userID)
            request.parseFifteenApiResponse()
        }
    }
}
