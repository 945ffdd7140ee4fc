/*
 * Sends a user's opt-in choice for one OptInType through a Retrofit-built UserAPI and reduces the
 * outcome to a Boolean.
 */
package eu.sylazo.modales.repositories

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.network.model.user.OptInApi
import io.quabevan.zoov.network.model.user.OptInType

class UserService {
    private val userApi: UserAPI = RetrofitClientFactory.base.create(UserAPI::class.java)

    /**
     * Returns true only for a successful (2xx) response; a non-success status returns false
     * silently, while a thrown exception is logged as a warning and also yields false.
     */
    suspend fun setOptIn(userId: String, type: OptInType, optIn: Boolean): Boolean {
        return try {
            val optInApi = OptInApi(type, optIn)
            val response = userApi.setOptInfo(userId, optInApi)
            response.isSuccessful
        } catch (e: Exception) {
            ZoovLog.API.w("setOptIn ${type} failed ${e.message}")
            false
        }
    }
}
