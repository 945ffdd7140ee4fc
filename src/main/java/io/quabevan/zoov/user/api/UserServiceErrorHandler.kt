package io.quabevan.zoov.user.api

import com.google.gson.JsonParseException
import io.quabevan.zoov.core.model.ServiceError
import io.reactivex.functions.Function
import retrofit2.HttpException

/**
 * Maps an instance of Throwable into a Rx response object.
 *
 * @param T Any object of type T that will be created by implementing onError; for example,
 * Single, Completable or Action
 *
 * @see Function
 */
abstract class UserServiceErrorHandler<T> : Function<Throwable, T?> {
    /**
     * Returns the parsed service error for failed HTTP responses, otherwise the given throwable.
     *
     * @param throwable to be handled
     * @return converted error response
     */
    fun getError(throwable: Throwable): Throwable {
        // Throwables that are not HttpException are returned as they are.
        var eventualError = throwable
        if (throwable is HttpException) {
            val response = throwable.response()
            // A missing response or any non-2xx response is replaced by the parsed service error.
            // If the body yields nothing, a JsonParseException is used, with the original as its
            // cause.
            if (response == null || !response.isSuccessful) {
                eventualError = ServiceError.parseErrorFromResponse(
                    throwable.response(),
                    ServiceError.UserServiceError::class.java
                )
                    ?: JsonParseException("StripeInfo error body is empty", throwable)
            }
        }
        return eventualError
    }

    /**
     * Rx calls this from onErrorResumeNext. Subclasses only decide what to emit, through onError.
     */
    override fun apply(throwable: Throwable): T? {
        return onError(getError(throwable))
    }

    abstract fun onError(error: Throwable): T?
}
