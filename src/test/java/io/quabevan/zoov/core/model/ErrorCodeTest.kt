/*
 * Checks that a server error body {status, message, code} turns into an ErrorCode along two paths:
 * the generic parseFifteenApiResponse, and the trip or user service error handlers fed the same
 * response wrapped in an HttpException. ErrorCode.getUserMessage then maps the resulting error to
 * a string resource. A code found in neither list, and code 0, both end as a Failure with a null
 * code, which yields the generic message.
 */
package io.quabevan.zoov.core.model

import android.content.Context
import io.quabevan.zoov.api.trip.TripServiceErrorHandlerSingle
import io.quabevan.zoov.api.user.UserServiceErrorHandlerSingle
import io.quabevan.zoov.core.R
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.core.utils.api.parseFifteenApiResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

/** A server error body {status, message, code} becomes the error code of its kind and that code's message. */
@RunWith(RobolectricTestRunner::class)
class ErrorCodeTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Response.error gives an unsuccessful Response with this status and JSON body, the shape both
     * parsing paths receive.
     */
    private fun errorResponse(status: Int, body: String): Response<Any> =
        Response.error(status, body.toResponseBody("application/json; charset=utf-8".toMediaType()))

    @Test
    fun tripCodeBecomesTripErrorCodeAndItsMessage() {
        val body = """{"status":409,"message":"The stack is full","code":4001}"""

        // 4001 is no user code, so the generic parse goes on to the trip codes.
        assertEquals(FifteenApiResult.Failure(ErrorCode.TripErrorCode.STACK_FULL), errorResponse(409, body).parseFifteenApiResponse())

        // The handler takes the error code from the body's code field and keeps the HTTP status
        // apart in error.status.
        val error = TripServiceErrorHandlerSingle<Any>().getError(HttpException(errorResponse(409, body))) as ServiceError.TripServiceError
        assertEquals(ErrorCode.TripErrorCode.STACK_FULL, error.code)
        assertEquals(409, error.status)
        // The message comes from the string resource of the matched code.
        assertEquals(context.getString(R.string.error_code_trip_stack_full), ErrorCode.getUserMessage(context, error, 0))
    }

    @Test
    fun userCodeBecomesUserErrorCodeAndItsMessage() {
        val body = """{"status":400,"message":"Email already added","code":2001}"""

        // 2001 is found among the user codes directly.
        assertEquals(FifteenApiResult.Failure(ErrorCode.UserErrorCode.EMAIL_ALREADY_ADDED), errorResponse(400, body).parseFifteenApiResponse())

        val error = UserServiceErrorHandlerSingle<Any>().getError(HttpException(errorResponse(400, body))) as ServiceError.UserServiceError
        assertEquals(ErrorCode.UserErrorCode.EMAIL_ALREADY_ADDED, error.code)
        assertEquals(context.getString(R.string.error_code_user_email_already_added), ErrorCode.getUserMessage(context, error, 0))
    }

    @Test
    fun unknownOrZeroCodeGivesTheGenericMessage() {
        val unknown = """{"status":500,"message":"Something new","code":9999}"""

        // 9999 matches no code; the next line shows a body with code 0 and no message gives the
        // same null failure.
        assertEquals(FifteenApiResult.Failure(null), errorResponse(500, unknown).parseFifteenApiResponse())
        assertEquals(FifteenApiResult.Failure(null), errorResponse(400, """{"status":400,"code":0}""").parseFifteenApiResponse())

        // Even the trip handler yields a TripServiceError with a null code here, so callers must
        // handle a missing code.
        val error = TripServiceErrorHandlerSingle<Any>().getError(HttpException(errorResponse(500, unknown))) as ServiceError.TripServiceError
        assertEquals(null, error.code)
        // A null code falls back to the generic error_message_error_occurred.
        assertEquals(context.getString(R.string.error_message_error_occurred), ErrorCode.getUserMessage(context, error, 0))
    }
}
