/*
 * Exposes entity data as a flow of synchronisation flags; each collect subscribes to the upstream
 * anew, wrapping the downstream in a SynchronisedCollector.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication

import com.quabevan.fifteen.ble.models.EntityData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ☀️ Synchronised flow wrapper
 */
internal class SynchronisedFlow(
    private val upstream: Flow<EntityData?>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(SynchronisedCollector(collector))
    }
}
