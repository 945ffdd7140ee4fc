/*
 * Holds an API call's outcome: Success with an optional body, or Failure with an optional error
 * code.
 */
package io.quabevan.zoov.core.utils.api

import io.quabevan.zoov.core.model.ErrorCode

sealed class FifteenApiResult<out T: Any?> {
    data class Success<T>(val body: T?) : FifteenApiResult<T>()

    data class Failure(
            val errorCode: ErrorCode.ZoovErrorCode?,
    ) : FifteenApiResult<Nothing>()
}
