package io.quabevan.zoov.network.api.auth.model

import com.google.gson.annotations.SerializedName

/**
 * completeAccessToken is rebuilt on every read, so reassigning rawAccessToken changes it too.
 */
data class TokenResponse(
    @SerializedName("token") var rawAccessToken: String?, // Raw access token, needs Bearer prefix
    @SerializedName("refresh_token") var refreshToken: String?
) {
    /**
     * Gets the access token with "Bearer " prefix
     */
    val completeAccessToken: String
        get() = "Bearer $rawAccessToken"

    companion object
}
