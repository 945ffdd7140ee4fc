/*
 * Result of an end request, carrying a Trip that is non-nullable on the Kotlin side and
 * Java-serializable.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable

data class EndResponse(
    @SerializedName("trip")
    val trip: Trip
) : Serializable
