/*
 * Maps a stream failure to a replacement value. An HTTP error with a failed or missing response
 * becomes a parsed trip service error. Any other throwable passes through unchanged. The
 * subclass's onError then builds the result from the mapped error.
 */
package io.quabevan.zoov.history.api

import com.google.gson.JsonParseException
import io.quabevan.zoov.core.model.ServiceError
import io.reactivex.functions.Function
import retrofit2.HttpException

abstract class TripServiceErrorHandler<T> : Function<Throwable, T> {
    abstract fun onError(error: Throwable): T

    override fun apply(throwable: Throwable): T {
        val error = getError(throwable)
        return onError(error)
    }

    fun getError(throwable: Throwable): Throwable {
        var error = throwable
        // Non-HTTP errors are returned as they are.
        if (throwable is HttpException) {
            val response = throwable.response()
            if (response == null || !response.isSuccessful) {
                val errorBody = ServiceError.parseErrorFromResponse(throwable.response(), ServiceError.TripServiceError::class.java)
                // If no service error can be parsed, a JsonParseException wrapping the original
                // exception is used instead.
                error = errorBody
                        ?: JsonParseException("StripeInfo error body is empty", throwable)
            }
        }
        return error
    }
}
