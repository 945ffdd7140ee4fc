/*
 * Gson request body carrying an out-of-order flag and a user id under the keys out_of_order and
 * uid.
 */
package io.quabevan.zoov.api.bike.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class SetOutOfOrderRequest(

    @SerializedName("out_of_order")
    var isOutOfOrder: Boolean,
    @SerializedName("uid")
    var userId: String
)
