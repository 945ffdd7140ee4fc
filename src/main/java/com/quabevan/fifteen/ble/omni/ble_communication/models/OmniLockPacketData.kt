package com.quabevan.fifteen.ble.omni.ble_communication.models

sealed class OmniLockPacketData {
    data object NotSet: OmniLockPacketData()
    data class SendPacket(val data: AppToOmniLockPacketData): OmniLockPacketData()
    data class ReceivedPacket(val data: OmniLockToAppPacketData): OmniLockPacketData()

    /**
     * The payload bytes of the packet (named apart from the subclasses' own `data`).
     * NotSet carries no packet, so it yields an empty byte list rather than null.
     */
    val bytes: List<Byte>
        get() = when(this){
            is NotSet -> listOf()
            is ReceivedPacket -> data.data
            is SendPacket -> data.data
        }
}
