/*
 * Turns an unlock response into state updates and an unlock outcome event. On success it publishes
 * Unlock on the lock status flow. It also publishes an OmniInfo whose ride and lock timestamps
 * both take the packet's timestamp. For every result it then emits the outcome on unlockEvents.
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
 * ☀️ Handles unlock response packets
 */
@OptIn(ExperimentalUnsignedTypes::class)
internal class UnlockResponseHandler(
    private val data: OmniLockPacketData,
    private val service: OmniBleService
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A packet that is not a ReceivedPacket carrying an UnlockResponse throws
        // ClassCastException here.
        val unlock = (data as OmniLockPacketData.ReceivedPacket)
            .data as OmniLockToAppPacketData.UnlockResponse

        if (unlock.unlockResult == CommandResult.Success) {
            service.lockStatusFlow.emit(OmniLockStatus.Unlock)
            service.omniInfoState.emit(
                OmniInfo(
                    lockInfo = OmniLockInfo(
                        lockStatus = OmniLockStatus.Unlock.rawValue.toInt(),
                        rideTimestamp = unlock.timestamp.toInt(),
                        lockTimestamp = unlock.timestamp.toInt()
                    )
                )
            )
        }

        // Any non-success result is reported as Lock, so listeners receive Lock rather than
        // Unlock.
        val result =
            if (unlock.unlockResult == CommandResult.Success)
                OmniLockStatus.Unlock
            else
                OmniLockStatus.Lock   // fail

        service.unlockEvents.emit(result)
    }
}
