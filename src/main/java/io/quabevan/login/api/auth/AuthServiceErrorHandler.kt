/*
 * Turns a failed request's throwable into an error Single, in the shape of an Rx error-resume
 * function. Only an HttpException whose response is not successful is converted into a parsed auth
 * service error. Every other throwable is re-emitted unchanged.
 */
package io.quabevan.login.api.auth

import com.google.gson.JsonParseException

import io.quabevan.zoov.core.model.ServiceError
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import retrofit2.HttpException

class AuthServiceErrorHandler<T> : Function<Throwable, SingleSource<out T>> {
    override fun apply(throwable: Throwable): SingleSource<out T> {
        if (throwable is HttpException) {
            // A null response makes this test false, so that case also takes the parsing branch.
            return if (throwable.response()?.isSuccessful == true) {
                Single.error(throwable)
            } else {
                // When parsing yields null, a JsonParseException that wraps the original exception
                // is emitted instead.
                ServiceError.parseErrorFromResponse(
                    throwable.response(),
                    ServiceError.AuthServiceError::class.java
                )?.let {
                    Single.error(it)
                } ?: Single.error(
                    JsonParseException("StripeInfo error body is empty", throwable)
                )
            }
        }
        return Single.error(throwable)
    }
}
