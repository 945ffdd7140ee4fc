package io.quabevan.zoov.core.api.refresh.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("token")
    var rawAccessToken: String?,
    @SerializedName("refresh_token")
    var refreshToken: String?
) {
    /**
     * A null rawAccessToken gives "Bearer null", never null.
     */
    val completeAccessToken: String
        get() = BEARER + rawAccessToken

    companion object {
        private const val BEARER = "Bearer "
    }
}
