package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import com.quabevan.fifteen.ble.models.StackStatus
import kotlinx.coroutines.flow.FlowCollector

/** Émet StackStatus.UNKNOWN lorsque le flux d'origine se termine en erreur. */
internal class StackedTimeoutHandler {
    /**
     * The error e is ignored; every failure, whatever its cause, becomes UNKNOWN.
     */
    suspend operator fun invoke(collector: FlowCollector<StackStatus>, e: Throwable) {
        collector.emit(StackStatus.UNKNOWN)
    }
}
