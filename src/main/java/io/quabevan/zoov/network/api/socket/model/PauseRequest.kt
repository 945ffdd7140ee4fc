/*
 * Gson payload for a pause request, sending the trip id as "id".
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName

data class PauseRequest(

    @SerializedName("id")
    val tripId: String
)
