/*
 * Wraps a JSON response body in which both the payload and the error code are optional.
 */
package io.quabevan.zoov.core.api._base

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.ErrorCode

data class BaseApiResponse<T>(
    @SerializedName("code")
    val code: ErrorCode.TripErrorCode? = null,

    @SerializedName("data")
    val data: T? = null,
)
