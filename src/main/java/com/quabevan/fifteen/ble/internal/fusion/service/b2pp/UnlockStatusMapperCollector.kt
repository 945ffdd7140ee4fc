package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import kotlinx.coroutines.flow.FlowCollector

// Dedicated collector for flow transformations
internal class UnlockStatusMapperCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Result<b2pp.parameter.locked_status>> {
    /**
     * A failed Result becomes false instead of throwing, so failures reach downstream as ordinary
     * values.
     */
    override suspend fun emit(value: Result<b2pp.parameter.locked_status>) {
        // A value is only 'unlocked' if the result is successful and the status is exactly UNLOCKED.
        val isUnlocked = value.isSuccess && value.getOrNull() == b2pp.parameter.locked_status.UNLOCKED
        collector.emit(isUnlocked)
    }
}
