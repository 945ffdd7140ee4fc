/*
 * Refresh reply decoded from JSON; its token field maps to rawAccessToken, which is null when
 * absent.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    @SerialName("token")
    var rawAccessToken: String? = null,
)
