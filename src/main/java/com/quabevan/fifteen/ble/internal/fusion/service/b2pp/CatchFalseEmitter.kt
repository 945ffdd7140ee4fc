package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import kotlinx.coroutines.flow.FlowCollector

/**
 * A catch block that emits false to the collector in case of an error.
 */
internal class CatchFalseEmitter {
    /**
     * The error is dropped, so collectors see false but never the cause.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        collector.emit(false)
    }
}
