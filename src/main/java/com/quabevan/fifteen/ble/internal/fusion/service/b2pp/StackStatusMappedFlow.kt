package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import com.quabevan.fifteen.ble.models.StackStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** Convertit chaque résultat en StackStatus ; un échec ou une valeur nulle donne UNKNOWN via `?:`. */
internal class StackStatusMappedFlow(
    private val source: Flow<Result<StackStatus>>,
) : Flow<StackStatus> {

    override suspend fun collect(collector: FlowCollector<StackStatus>) {
        // A failed Result becomes UNKNOWN instead of throwing, so the flow keeps emitting and
        // collectors never see the exception.
        val mapped = source.map { it.getOrNull() ?: StackStatus.UNKNOWN }
        mapped.collect(collector)
    }
}
