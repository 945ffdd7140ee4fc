/*
 * Gson-parsed pause reply holding only an optional trip service error, null when absent.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.ServiceError

data class PauseStatus(
    @SerializedName("error")
    var error: ServiceError.TripServiceError?
)
