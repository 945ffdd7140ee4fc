/*
 * Holds one shared coroutine exception handler. It logs each uncaught exception at error level
 * with its coroutine context, then passes both to the callback set on FifteenBleApplication.
 * IKableBLE adds this handler to its peripheral scope, so failures there reach the host app.
 */
package com.quabevan.fifteen.ble.internal

import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal object FifteenCoroutineExceptionHandler {
    val coroutineExceptionHandler: CoroutineExceptionHandler = object :
        CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            FifteenLog.e(
                "coroutineExceptionHandler caught exception $exception in this coroutineContext $coroutineContext",
                exception,
                "[EXCEPTION]"
            )
            // The callback is read at each failure, so setting a new one later takes effect.
            FifteenBleApplication.coroutineExceptionHandlerCallback(coroutineContext, exception)
        }
    }

}
