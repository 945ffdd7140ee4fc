/*
 * Body of the benefit cancel call, carrying only the at_end flag.
 */
package io.quabevan.zoov.network.api.payment.model

import com.google.gson.annotations.SerializedName

class CancelSubscriptionRequest(
        @SerializedName("at_end")
        var atEnd: Boolean
)
