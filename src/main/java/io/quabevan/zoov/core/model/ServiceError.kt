/*
 * Models error bodies returned by the backend as exceptions. parseErrorFromResponse copies the raw
 * error body of a Retrofit response and has Gson build the requested subclass, taking status,
 * message and code from the JSON keys. Each subclass narrows code to its own ErrorCode family and
 * prints those three fields in toString.
 */
package io.quabevan.zoov.core.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import retrofit2.Response

/**
 * None of these classes has a no-argument constructor, so Gson builds them without running
 * constructors: parsed status and infoMessage come only from the JSON, not from these parameters.
 */
abstract class ServiceError(
    message: String,
    @SerializedName(
        "status"
    ) val status: Int = 0
) : java.lang.Exception(message) {

    @SerializedName("message")
    val infoMessage: String = message

    abstract val code : ErrorCode.ZoovErrorCode?

    companion object {
        // Returns null when the response or its error body is null; otherwise deserializes the
        // body into target, for example status 401 and message m into an AuthServiceError.
        fun <T : ServiceError> parseErrorFromResponse(
            response: Response<*>?,
            target: Class<T>
        ): T? {

            // Reading a clone of the source buffer leaves the original buffered bytes unconsumed
            // for other readers of the same body.
            response?.errorBody()?.let { errorBody ->
                val jsonError = errorBody.source().buffer.clone().readUtf8()

                return Gson().fromJson(jsonError, target)
            }
            return null
        }
    }

    class UserServiceError(
        message: String, status: Int,
        @SerializedName(
            "code"
        ) override val code: ErrorCode.UserErrorCode
    ) : ServiceError(message, status) {

        override fun toString(): String {
            // Produces, for example, UserServiceError{status=404, message='m', code=X}, and the
            // sibling classes use the same layout.
            return "UserServiceError{" +
                    "status=" + status +
                    ", message='" + infoMessage + '\''.toString() +
                    ", code=" + code +
                    "} "
        }
    }

    class StackServiceError(
        message: String,
        status: Int,
        @SerializedName(
            "code"
        ) override val code: ErrorCode.StackErrorCode? = null
    ) : ServiceError(message, status) {

        override fun toString(): String {
            return "StackServiceError{" +
                    "status=" + status +
                    ", message='" + infoMessage + '\''.toString() +
                    ", code=" + code +
                    "} "
        }
    }

    class TripServiceError(
        message: String,
        status: Int,
        @SerializedName(
            "code"
        ) override val code: ErrorCode.TripErrorCode? = null
    ) : ServiceError(message, status) {

        override fun toString(): String {
            return "TripServiceError{" +
                    "status=" + status +
                    ", message='" + infoMessage + '\''.toString() +
                    ", code=" + code +
                    "} "
        }
    }

    class AuthServiceError(
        message: String,
        status: Int,
        @SerializedName(
            "code"
        ) override val code: ErrorCode.AuthErrorCode? = null
    ) : ServiceError(message, status) {

        override fun toString(): String {
            return "AuthServiceError{" +
                    "status=" + status +
                    ", message='" + infoMessage + '\''.toString() +
                    ", code=" + code +
                    "} "
        }
    }

}
