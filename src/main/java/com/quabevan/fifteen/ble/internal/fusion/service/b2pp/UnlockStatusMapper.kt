package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects the source flow and emits one Boolean per Result.
 */
internal class UnlockStatusMapper(
    private val flow: Flow<Result<b2pp.parameter.locked_status>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collect the original flow, then map its 'locked_status' value to boolean.
        flow.collect(UnlockStatusMapperCollector(collector))
    }
}
