/*
 * Republishes the service's entity data with the entity id and the new lock status as converted by
 * toLockStatus.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication

import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockStatus

/**
 * ☀️ Updates entity data with lock status changes
 */
internal class LockStatusEntityUpdater(
    private val service: OmniBleService
) {
    suspend operator fun invoke(lockStatus: OmniLockStatus) {
        service._entityData.emit(
            EntityData(
                id = service.entityId,
                isSynchronised = service._entityData.value?.isSynchronised == true,
                lockStatus = service.toLockStatus(lockStatus)
            )
        )
    }
}
