package io.quabevan.zoov.core.api.refresh.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("token")
    var rawAccessToken: String?,
    @SerializedName("refresh_token")
    var refreshToken: String?
) {
    /**
     * The token with its Bearer prefix, or null when the response carries no token.
     */
    val completeAccessToken: String?
        get() = rawAccessToken?.let { BEARER + it }

    companion object {
        private const val BEARER = "Bearer "
    }
}
