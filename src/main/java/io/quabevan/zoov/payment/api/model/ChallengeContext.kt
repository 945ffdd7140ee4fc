/*
 * Wraps a nullable return URL that Gson writes under the key return_url.
 */
package io.quabevan.zoov.payment.api.model

import com.google.gson.annotations.SerializedName

data class ChallengeContext(
    @SerializedName("return_url") val returnUrl: String?,
)
