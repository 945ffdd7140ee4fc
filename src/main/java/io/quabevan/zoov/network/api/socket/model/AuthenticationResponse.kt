/*
 * Gson-mapped reply to a socket authentication request, holding the authenticated user, an
 * authentication error, or neither; both fields may be null.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.network.model.user.User

class AuthenticationResponse(
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("error")
    val error: ServiceError.AuthServiceError? = null
)
