package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import kotlinx.coroutines.flow.FlowCollector

// Catch handler for the battery unlock flow
internal class UnlockCatchFalseEmitter {
    /**
     * The error is neither logged nor rethrown; downstream receives one false instead.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        // In case of any upstream error, assume the battery is not unlocked.
        collector.emit(false)
    }
}
