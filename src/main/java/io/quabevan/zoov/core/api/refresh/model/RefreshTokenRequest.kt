/*
 * Gson body for the refresh call, serialised as {"refresh_token": ...}.
 */
package io.quabevan.zoov.core.api.refresh.model

import com.google.gson.annotations.SerializedName

class RefreshTokenRequest(
    @SerializedName("refresh_token")
    var refreshToken: String?
)
