/*
 * Logs uncaught exceptions to the trip log for any coroutine launched with this element in its
 * context.
 */
package io.quabevan.zoov.view.map._loader.restitution

import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Passing CoroutineExceptionHandler's key lets the coroutine context find this element as its
 * exception handler.
 */
class RestitutionExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ZoovLog.TRIP.e("Error restitution $exception")
    }
}
