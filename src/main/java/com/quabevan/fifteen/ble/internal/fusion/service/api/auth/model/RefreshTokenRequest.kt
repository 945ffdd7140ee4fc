/*
 * Request body serialized to JSON, with the refresh token under the refresh_token key.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RefreshTokenRequest(
    @SerialName("refresh_token")
    var refreshToken: String?
)
