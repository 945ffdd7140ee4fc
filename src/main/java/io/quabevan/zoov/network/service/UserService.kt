/*
 * Fetches a user by id through the user API on the IO dispatcher, unwrapping the user field of the
 * response body.
 */
package io.quabevan.zoov.network.service

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.network.model.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserService {

    private val userApi: UserAPI = RetrofitClientFactory.base.create(UserAPI::class.java)

    suspend fun getCustomer(userId: String): User? = withContext(Dispatchers.IO) {
        return@withContext try {
            val response = userApi.getUserResponse(userId)
            val body = response.body()
            // An absent body, such as from a non-success response where Retrofit leaves body()
            // null, gives null too.
            body?.user
        } catch (e: Exception) {
            ZoovLog.API.e("getCustomer Failed " + e.message)
            return@withContext null
        }
    }
}
