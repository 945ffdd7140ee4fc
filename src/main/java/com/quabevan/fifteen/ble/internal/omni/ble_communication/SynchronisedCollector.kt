/*
 * Maps each entity data value to its isSynchronised flag and forwards it downstream; a null entity
 * is forwarded as null, not false.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication

import com.quabevan.fifteen.ble.models.EntityData
import kotlinx.coroutines.flow.FlowCollector

/**
 * ☀️ Collector for synchronised events
 */
internal class SynchronisedCollector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<EntityData?> {
    override suspend fun emit(value: EntityData?) {
        val sync = value?.isSynchronised
        collector.emit(sync)
    }
}
