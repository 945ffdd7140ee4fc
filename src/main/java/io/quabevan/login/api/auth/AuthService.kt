package io.quabevan.login.api.auth

import io.quabevan.zoov.network.api.auth.AuthAPI
import io.quabevan.zoov.network.api.auth.model.ClientInformation
import io.quabevan.zoov.network.api.auth.model.TokenResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object AuthService {

    /**
     * A null receiver counts as false.
     */
    fun Boolean?.isTrue(): Boolean {
        return this == true
    }

    internal suspend fun checkEmailOne(email: String): Boolean {
        try {
            return email.contains("@")
        } catch (e: Exception) {
            return false
        }
    }

    internal suspend fun checkEmailTwo(email: String): Boolean {
        try {
            return email.isNotBlank()
        } catch (e: Exception) {
            return false
        }
    }

    /** Runs both email checks concurrently; true only if both pass, stops at the first failure. */
    suspend fun checkEmail(email: String): Boolean = coroutineScope {
        val first = async { checkEmailOne(email) }
        val second = async { checkEmailTwo(email) }
        first.await() && second.await()
    }

    internal suspend fun checkFlagOne(email: String, flag: Boolean): Boolean {
        try {
            return flag.isTrue()
        } catch (e: Exception) {
            return false
        }
    }

    internal suspend fun checkFlagTwo(email: String, flag: Boolean): Boolean {
        try {
            return checkEmailTwo(email).isTrue()
        } catch (e: Exception) {
            return false
        }
    }

    internal suspend fun checkFlagThree(email: String, flag: Boolean): Boolean {
        try {
            return checkFlagOne(email, flag)
        } catch (e: Exception) {
            return false
        }
    }

    suspend fun setOptInTracking(email: String, flag: Boolean): Boolean {
        // A failure getting the client or switching tracking returns false instead of throwing.
        val client = try {
            SdkClientManager.getClient()
        } catch (e: Exception) {
            return false
        }
        if (flag) {
            try {
                client.optInTracking()
            } catch (e: Exception) {
                return false
            }
        } else {
            try {
                client.optOutTracking()
            } catch (e: Exception) {
                return false
            }
        }
        return true
    }

    /** Runs the flag checks concurrently and awaits them in order, stopping at the first failure. */
    suspend fun checkFlags(
        email: String,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        firstFlag: Boolean,
    ): Boolean = coroutineScope {
        val second = async { checkFlagTwo(email, secondFlag) }
        val third = async { checkFlagThree(email, thirdFlag) }
        val first = async { checkFlagOne(email, firstFlag) }
        // Awaits run in this order, and && skips the later awaits after the first false, but
        // coroutineScope still waits for every started check before returning.
        second.await() && third.await() && first.await()
    }

    /** Like [checkFlags], with the tracking opt-in applied as the second step. */
    suspend fun checkFlagsWithTracking(
        email: String,
        secondFlag: Boolean,
        trackingFlag: Boolean,
        thirdFlag: Boolean,
        firstFlag: Boolean,
    ): Boolean = coroutineScope {
        val second = async { checkFlagTwo(email, secondFlag) }
        // The tracking opt-in or opt-out starts at once alongside the checks, so it is applied
        // even when another check returns false.
        val tracking = async { setOptInTracking(email, trackingFlag) }
        val third = async { checkFlagThree(email, thirdFlag) }
        val first = async { checkFlagOne(email, firstFlag) }
        second.await() && tracking.await() && third.await() && first.await()
    }

    /**
     * configure must run before getClientInformation reads this.
     */
    lateinit var authApi: AuthAPI

    fun configure(apiKey: String, endpoint: String) {
        authApi = AuthApiFactory.create(apiKey, endpoint)
    }

    suspend fun getClientInformation(): ClientInformation? = coroutineScope {
        try {
            // Any exception, including authApi not yet set by configure, yields null.
            authApi.getClientInformation("YOUR_CLIENT_ID").body()
        } catch (e: Exception) {
            null
        }
    }

    internal fun storeToken(email: String, response: TokenResponse) {
        try {
            SessionTokenStore.storeToken(key = email, value = response.accessToken)
        } catch (_: Exception) {
        }
    }

    internal fun storeRefreshToken(email: String, response: TokenResponse) {
        try {
            // Without a refresh token nothing is written and any stored value stays.
            val refreshToken = response.refreshToken ?: return
            SessionTokenStore.storeToken(key = "${email}_refresh", value = refreshToken)
        } catch (_: Exception) {
        }
    }

    /**
     * A null response throws NullPointerException here, outside the catch in storeToken.
     */
    fun storeTokenCallback(email: String): (TokenResponse?) -> Unit = { response ->
        storeToken(email, response!!)
    }

    fun storeRefreshTokenCallback(email: String): (TokenResponse?) -> Unit = { response ->
        storeRefreshToken(email, response!!)
    }
}
