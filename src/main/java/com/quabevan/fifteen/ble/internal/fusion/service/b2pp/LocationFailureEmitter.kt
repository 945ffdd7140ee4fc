package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import kotlinx.coroutines.flow.FlowCollector

/** En cas d'erreur du flux getLocation, émet un Result.failure. */
internal class LocationFailureEmitter {
    suspend operator fun invoke(collector: FlowCollector<Result<Any?>>, e: Throwable) {
        // The cause e is dropped; collectors only see this generic message.
        collector.emit(Result.failure(Exception("getLocation failed")))
    }
}
