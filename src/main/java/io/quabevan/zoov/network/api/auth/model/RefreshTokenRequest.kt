/*
 * Gson request body that sends the refresh token under the key refresh_token.
 */
package io.quabevan.zoov.network.api.auth.model

import com.google.gson.annotations.SerializedName

class RefreshTokenRequest(
    @SerializedName("refresh_token")
    var refreshToken: String?
)
