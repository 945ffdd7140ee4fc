/*
 * Acts as a coroutine context element that logs an uncaught exception on the trip log.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TripExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ZoovLog.TRIP.e(exception)
        // After logging, the exception is thrown again instead of being swallowed.
        throw exception
    }
}
