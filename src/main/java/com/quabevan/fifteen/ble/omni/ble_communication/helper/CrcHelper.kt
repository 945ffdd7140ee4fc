package com.quabevan.fifteen.ble.omni.ble_communication.helper

/**
 * CRC of the Omni lock frames: CRC-16/MODBUS (reflected polynomial 0xA001, initial value 0xFFFF,
 * no final XOR), computed over the frame as sent (STX through the XOR-ed data) and written after
 * it high byte first. Check value: "123456789" gives 0x4B37.
 */
object CrcHelper {

    fun getCrc16(data: ByteArray): Int {
        var crc = 0xFFFF
        for (byte in data) {
            crc = crc xor (byte.toInt() and 0xFF)
            repeat(8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return crc
    }

    /** True when [crc] (2 bytes, high byte first) is the CRC-16 of [data]. */
    fun isCrcValide(data: ByteArray, crc: ByteArray): Boolean {
        if (crc.size != 2) return false
        val received = ((crc[0].toInt() and 0xFF) shl 8) or (crc[1].toInt() and 0xFF)
        return received == getCrc16(data)
    }
}
