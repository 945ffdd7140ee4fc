/*
 * Turns a Retrofit response into a FifteenApiResult: success wraps the possibly null body, and
 * failure carries an error code read from the error body, or null.
 */
package io.quabevan.zoov.core.utils.api

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.model.ServiceError
import retrofit2.Response

fun <T : Any> Response<out T?>.parseFifteenApiResponse(): FifteenApiResult<T> {
    val response = this
    return try {
        if (response.isSuccessful) {
            FifteenApiResult.Success(response.body())
        } else {
            // The error body can only be read once
            val errorBody = response.errorBody()?.string()
            // The body is parsed as user, trip and auth errors in that order; the first whose code
            // is non-null with a value other than 0 wins.
            val responseType = errorBody?.let { body ->
                listOf(
                        ServiceError.UserServiceError::class.java,
                        ServiceError.TripServiceError::class.java,
                        ServiceError.AuthServiceError::class.java,
                )
                        .map { RetrofitClientFactory.gson.fromJson(body, it) }
                        .filter {
                            it.code != null && it.code?.value != 0
                        }.getOrNull(0)
            }

            if (responseType != null) {
                FifteenApiResult.Failure(responseType.code)
            } else {
                FifteenApiResult.Failure(null)
            }
        }
    } catch (e: Exception) {
        // Any exception, such as malformed JSON in the error body, yields a Failure with no code.
        FifteenApiResult.Failure(null)
    }
}
