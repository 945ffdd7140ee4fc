/*
 * Maps an RxJava error into a replacement source for onErrorResumeNext. getError swaps an
 * HttpException for a TripServiceError parsed from its response, or for a JsonParseException
 * wrapping the original when parsing yields null, and passes any other throwable unchanged. apply
 * then hands the result to the subclass's onError, which only decides what kind of failed source
 * to build.
 */
package io.quabevan.zoov.api.trip

import com.google.gson.JsonParseException
import io.quabevan.zoov.core.model.ServiceError
import io.reactivex.functions.Function
import retrofit2.HttpException

abstract class TripServiceErrorHandler<T> : Function<Throwable, T> {
    fun getError(throwable: Throwable): Throwable {
        var err = throwable;
        if (throwable is HttpException) {
            val response = throwable.response()
            if (response == null || !response.isSuccessful) {
                val errorBody: ServiceError.TripServiceError? = ServiceError.parseErrorFromResponse<ServiceError.TripServiceError>(throwable.response(), ServiceError.TripServiceError::class.java);
                err = errorBody ?: JsonParseException("StripeInfo error body is empty", throwable);
            }
        }
        return err
    }

    override fun apply(throwable: Throwable): T {
        return onError(getError(throwable));
    }

    abstract fun onError(error: Throwable): T;
}
