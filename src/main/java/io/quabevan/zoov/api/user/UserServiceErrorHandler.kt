/*
 * Turns an RxJava error into a fallback value: apply passes the throwable through getError and
 * hands the result to the subclass's onError. An HttpException with a missing or unsuccessful
 * response is replaced by a parsed UserServiceError. When parsing yields nothing, it becomes a
 * JsonParseException wrapping the original. Other throwables pass through unchanged.
 */
package io.quabevan.zoov.api.user

import com.google.gson.JsonParseException
import io.quabevan.zoov.core.model.ServiceError
import io.reactivex.functions.Function
import retrofit2.HttpException

abstract class UserServiceErrorHandler<T> : Function<Throwable, T> {
    fun getError(throwable: Throwable): Throwable {
        var error = throwable
        if (throwable is HttpException) {
            val response = throwable.response()
            if (response == null || !response.isSuccessful) {
                error = ServiceError.parseErrorFromResponse(
                    throwable.response(),
                    ServiceError.UserServiceError::class.java
                ) ?: JsonParseException("StripeInfo error body is empty", throwable)
            }
        }
        return error
    }
    override fun apply(throwable: Throwable): T {
        return onError(getError(throwable))
    }

    abstract fun onError(error: Throwable): T
}
