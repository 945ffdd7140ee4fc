package com.quabevan.fifteen.ble.utils.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Cancels the scope and logs which one, so stops can be followed in the SDK logs.
 */
internal fun cancelWithLog(scope: CoroutineScope, name: String) {
    FifteenLog.d("cancel $name", "[COROUTINE]")
    scope.cancel(name)
}

internal fun Job.cancelWithLog(name: String) {
    FifteenLog.d("cancel $name", "[COROUTINE]")
    cancel(name)
}
