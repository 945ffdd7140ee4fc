package com.quabevan.fifteen.ble.internal.fusion.service.api.auth

import com.quabevan.fifteen.ble.internal.fusion.service.api.RemoteFactory
import com.quabevan.fifteen.ble.internal.fusion.service.api.auth.model.RefreshTokenRequest
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

internal object AuthService {

    /**
     * One client shared by every refresh call made through this object.
     */
    private val api = AuthAPI(RemoteFactory.getHttpClient(false))

    /**
     * Refreshes the access token using the provided refresh token.
     *
     * Suspends until the network request is complete.
     *
     * @param refreshToken The refresh token to be used for obtaining a new access token.
     * @return The new access token if the refresh operation is successful, or null if it fails.
     */
    suspend fun refreshTokenSynchronously(refreshToken: String?): String? {
        FifteenLog.d("refreshTokenSynchronously", "[API]")
        // A missing refresh token ends here with no network request made.
        if (refreshToken == null) {
            return null
        }

        val request = RefreshTokenRequest(refreshToken)

        val call = api.refreshTokenSync(request)
        FifteenLog.d("call.isSuccess = ${call.isSuccess}", "[API]")

        try {
            if (call.isSuccess) {
                // A successful response without a "token" field also gives null, so callers cannot
                // tell it apart from a failed refresh.
                return call.getOrNull()?.rawAccessToken
            }
        } catch (e: Exception) {
            FifteenLog.e("Unable to refresh token error ${e.message}", e, "[API]")
        }
        return null
    }
}
