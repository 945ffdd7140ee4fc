/*
 * Takes secondary log statuses from a flow and writes each one into the manager's shared bike
 * data.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import com.quabevan.fifteen.ble.models.LogsStatus
import kotlinx.coroutines.flow.FlowCollector

/** Reporte chaque statut de logs secondaire dans logsStatusSecondary de bikeDataMutable. */
internal class SecondaryLogsStatusCollector(private val manager: B2ppChannelManager) :
    FlowCollector<LogsStatus> {
    override suspend fun emit(value: LogsStatus) = updateLogsStatus(value)

    suspend fun updateLogsStatus(status: LogsStatus) {
        // Nothing is emitted while bikeDataMutable is null, so a status that arrives before the
        // bike data is lost.
        if (manager.bikeDataMutable.value != null) {
            manager.bikeDataMutable.emit(manager.bikeData.value?.copy(logsStatusSecondary = status))
        }
    }
}
