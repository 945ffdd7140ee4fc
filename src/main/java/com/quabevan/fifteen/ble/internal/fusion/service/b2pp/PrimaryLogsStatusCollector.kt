/*
 * Takes log statuses from a flow and copies each one into the manager's shared bike data.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import com.quabevan.fifteen.ble.models.LogsStatus
import kotlinx.coroutines.flow.FlowCollector

/** Reporte chaque statut de logs dans logsStatus de bikeDataMutable. */
internal class PrimaryLogsStatusCollector(private val manager: B2ppChannelManager) :
    FlowCollector<LogsStatus> {
    override suspend fun emit(value: LogsStatus) = updateLogsStatus(value)

    suspend fun updateLogsStatus(status: LogsStatus) {
        // While bikeDataMutable holds null, the status is dropped, so a status alone never creates
        // bike data.
        if (manager.bikeDataMutable.value != null) {
            manager.bikeDataMutable.emit(manager.bikeData.value?.copy(logsStatus = status))
        }
    }
}
