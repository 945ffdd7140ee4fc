/*
 * Turns a successful lock response into state updates. It first publishes Lock on the service's
 * lock status flow. It then publishes a new OmniInfo built from the packet's timestamp and ride
 * time, with the service's current time as the lock timestamp.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication

import com.quabevan.fifteen.ble.omni.ble_communication.models.CommandResult
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockPacketData
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockStatus
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockToAppPacketData
import com.quabevan.fifteen.ble.omni.model.OmniInfo
import com.quabevan.fifteen.ble.omni.model.OmniLockInfo
import kotlinx.coroutines.CoroutineScope

/**
 * ☀️ Handles lock response packets from OMNI
 */
@OptIn(ExperimentalUnsignedTypes::class)
internal class LockResponseHandler(
    private val data: OmniLockPacketData,
    private val service: OmniBleService
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Both casts are preconditions: a packet that is not a ReceivedPacket carrying a Lock
        // throws ClassCastException.
        val received = (data as OmniLockPacketData.ReceivedPacket).data
        val lock = received as OmniLockToAppPacketData.Lock

        // Any non-success result returns here without emitting anything.
        if (lock.lockResult != CommandResult.Success) return

        service.lockStatusFlow.emit(OmniLockStatus.Lock)
        service.omniInfoState.emit(
            OmniInfo(
                lockInfo = OmniLockInfo(
                    lockStatus = OmniLockStatus.Lock.rawValue.toInt(),
                    rideTimestamp = lock.timestamp.toInt(),
                    lockTimestamp = service.currentTimestamp(),
                    rideTime = lock.rideTime.toInt()
                )
            )
        )
    }
}
