/*
 * Request body whose only field, challenge_context, defaults to null when omitted.
 */
package io.quabevan.zoov.payment.api.model

import com.google.gson.annotations.SerializedName

data class ActionPaymentRequest(
    @SerializedName("challenge_context") val challengeContext: ChallengeContext? = null,
)
