/*
 * Turns any Throwable into a user-facing message. Errors of the requested ServiceError subtype go
 * through ErrorCode.getUserMessage, network I/O failures map to the no-internet string, and
 * anything else maps to a generic error string.
 */
@file:JvmName("ServiceErrorKt")

package io.quabevan.zoov.core.model

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.core.R
import io.quabevan.zoov.core.utils.log.ZoovLog
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

inline fun <reified T : ServiceError> Throwable.handleError(appCtx: Context, bikeId: Int = 0, function : (t : T) -> Boolean = { _ -> false }): String? {
    return when (this) {
        is T -> {
            // A handler that returns true marks the error as handled, and null is returned so no
            // message is shown; the default handler returns false.
            if (function(this)) null
            else ErrorCode.getUserMessage(appCtx, this, bikeId)
        }
        else -> when (this) {
            is UnknownHostException, is IOException, is SocketTimeoutException -> appCtx.getString(
                    R.string.error_no_internet
            )
            else -> appCtx.getString(
                    R.string.error_message_error_occurred
            )
        }
    }
}

inline fun <reified T : ServiceError> Throwable.handleError(appCtx: Context, bikeId: Int = 0): String {
    return when (this) {
        is T -> ErrorCode.getUserMessage(appCtx, this, bikeId)
        is UnknownHostException, is IOException, is SocketTimeoutException -> {
            // Only this overload logs network failures and reports them to Crashlytics before
            // returning the message.
            ZoovLog.getAPI().e("ServiceError handle error", this)
            FirebaseCrashlytics.getInstance().recordException(this)
            appCtx.getString(
                    R.string.error_no_internet
            )
        }
        else -> appCtx.getString(
                R.string.error_message_error_occurred
        )
    }
}
