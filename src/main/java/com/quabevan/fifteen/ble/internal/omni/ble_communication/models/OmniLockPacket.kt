/*
 * Builds and parses lock packets laid out as STX 0xFE, a random byte sent plus 0x32, then key,
 * command, length and data, all XORed with that random byte, then a CRC-16. One constructor wraps
 * outgoing data and a key for buildEncryptedPacket. The other decodes a received notification, and
 * if it has no STX, is too short or fails the CRC, it returns early and the defaults stay. Both
 * directions compute the CRC over the encrypted bytes from STX through the data. Building
 * therefore encrypts before the CRC, and parsing checks the CRC before decrypting.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication.models

import com.quabevan.fifteen.ble.internal.fusion.util.log.FifteenTags.BLE
import com.quabevan.fifteen.ble.omni.ble_communication.helper.CrcHelper
import com.quabevan.fifteen.ble.omni.ble_communication.helper.HexHelper
import com.quabevan.fifteen.ble.omni.ble_communication.models.AppToOmniLockPacketData
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockPacketData
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockToAppPacketData
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlin.experimental.xor

internal class OmniLockPacket {
    /**
     * These defaults (Unknown, NotSet, key 0) remain whenever the parsing constructor returns
     * early.
     */
    var cmd: OmniLockCommand = OmniLockCommand.Unknown
    var packetData: OmniLockPacketData = OmniLockPacketData.NotSet
    var communicationKey: Byte = 0

    /**
     * Outgoing packet: the command comes from the data's associated command, and nothing is
     * encrypted until buildEncryptedPacket.
     */
    constructor(appToOmniLockPacketData: AppToOmniLockPacketData, key: Byte) {
        communicationKey = key
        cmd = appToOmniLockPacketData.assocciatedCmd
        packetData = OmniLockPacketData.SendPacket(appToOmniLockPacketData)
        FifteenLog.i("OmniLockPacket constructor secret key set", BLE, FifteenLog.LogPriority.DEBUG)
    }

    /**
     * Incoming packet: any bytes before the first 0xFE are skipped, and any bytes past the
     * declared length are ignored.
     */
    constructor(encryptedPacket: ByteArray) {

        // truncate data from STX initially
        val truncated = trimToStx(encryptedPacket) ?: return
        FifteenLog.i("truncated data = ${truncated.toHexString(HexHelper.noprefixHexFormatUppercase)}", BLE, FifteenLog.LogPriority.DEBUG)

        // check header length
        if (truncated.size < 5) {
            FifteenLog.i("packet to short for header actual data length ${truncated.size}", BLE)
            return
        }

        // decrypt packet
        val num = (truncated[1] - 0x32).toByte()
        FifteenLog.i("decrypt packet num ${num.toHexString(HexHelper.noprefixHexFormat)}", BLE, FifteenLog.LogPriority.DEBUG)
        // num is byte 1 minus the 0x32 send offset, wrapping as a Byte. A received 0x22 gives
        // 0xF0, because 0x22 - 0x32 = -0x10. XOR with num then decodes key, command and length.
        val key = truncated[2] xor num
        FifteenLog.i("decrypt packet key received", BLE, FifteenLog.LogPriority.DEBUG)
        val receivedCmd = truncated[3] xor num
        FifteenLog.i("decrypt packet cmd ${receivedCmd.toHexString(HexHelper.noprefixHexFormat)}", BLE, FifteenLog.LogPriority.DEBUG)
        val dataLength = truncated[4] xor num
        FifteenLog.i("decrypt packet len ${dataLength.toHexString(HexHelper.noprefixHexFormat)}", BLE, FifteenLog.LogPriority.DEBUG)
        val expectedDataLen = dataLength.toInt() and 0xFF
        // The total frame length, for example 5 + 4 + 2 = 11 bytes when the decoded length is 4.
        val expectedPacketLen = 5 + expectedDataLen + 2

        // check received data length
        if (truncated.size < expectedPacketLen) {
            FifteenLog.i("packet to short expected data length $expectedPacketLen actual data length ${truncated.size}", BLE)
            return
        }

        // CRC Check: CRC-16 over STX..data as received, then 2 CRC bytes (high byte first)
        val dataWithStx = truncated.copyOfRange(0, 6 + expectedDataLen - 1)
        val receivedCRC = truncated.copyOfRange(5 + expectedDataLen, expectedPacketLen)
        if (!CrcHelper.isCrcValide(dataWithStx, receivedCRC)) {
            FifteenLog.i("CRC not verified", BLE)
            return
        }

        // PacketData
        val dataArray = ByteArray(expectedDataLen)
        // Decrypts exactly len bytes, indices 5 through 4 + len.
        for (idx in 5..<6 + expectedDataLen - 1) {
            val byte = (truncated[idx] xor num)
            dataArray[idx - 5] = byte
            FifteenLog.i("decrypt data at index $idx ${byte.toHexString(HexHelper.noprefixHexFormat)}", BLE, FifteenLog.LogPriority.DEBUG)
        }
        FifteenLog.i("data ${dataArray.toHexString(HexHelper.noprefixHexFormat)}  dataValue.size = ${dataArray.size}", BLE, FifteenLog.LogPriority.DEBUG)

        // An unrecognised command byte still yields a ReceivedPacket, parsed as Unknown.
        val omniCmd = OmniLockCommand.entries.firstOrNull { it.rawValue == receivedCmd } ?: OmniLockCommand.Unknown

        cmd = omniCmd
        packetData = OmniLockPacketData.ReceivedPacket(OmniLockToAppPacketData.parseReceivedData(dataArray, omniCmd))
        // The decrypted byte 2, which OmniBleService stores as its communicationKey on a key
        // response.
        communicationKey = key
    }

    /**
     * Keeps the low 16 bits, high byte first, so 0x1234 gives 0x12, 0x34.
     */
    fun numberToByteArray(data: Number) = byteArrayOf(
        (data.toLong() shr Byte.SIZE_BITS).toByte(),
        data.toLong().toByte(),
    )

    /**
     * A received packet returns an empty array. The fields are written in plain form first, then
     * encrypted, and the CRC is computed over the encrypted 5 + len bytes and appended, for a
     * total of len + 7 bytes.
     */
    fun buildEncryptedPacket(num: Byte): ByteArray {
        FifteenLog.i("buildEncryptedPacket num = ${num.toHexString(HexHelper.noprefixHexFormatUppercase)}", BLE, FifteenLog.LogPriority.DEBUG)
        val packetData = packetData
        if (packetData !is OmniLockPacketData.SendPacket) return byteArrayOf()
        val realData = packetData.data
        // Header + CRN + Key + CMD + Len + Data + CRC16
        val byteArrayWithoutCRC = ByteArray(5 + realData.dataLength)
        writeStx(byteArrayWithoutCRC)
        writeRandomByte(byteArrayWithoutCRC, num)
        writeCommunicationKey(byteArrayWithoutCRC)
        writeCommand(byteArrayWithoutCRC, cmd.rawValue)
        writeDataLength(byteArrayWithoutCRC, realData.dataLength)
        writeBikeData(byteArrayWithoutCRC, realData.data.toByteArray())
        encryptData(byteArrayWithoutCRC, realData.dataLength.toInt(), num)
        val crcBytes = byteArrayWithoutCRC.copyOfRange(0, byteArrayWithoutCRC.size)
        val crc16 = (numberToByteArray(CrcHelper.getCrc16(crcBytes))).let { byteArrayOf(it[0], it[1]) }
        val byteArrayWithCRC = ByteArray(byteArrayWithoutCRC.size + 2)

        for (i in 0..(byteArrayWithoutCRC.size - 1)) {
            byteArrayWithCRC[i] = byteArrayWithoutCRC[i]
        }
        writeCrc(byteArrayWithCRC, crc16)

        return byteArrayWithCRC
    }

    /**
     * The data starts at index 5, right after the 5-byte header.
     */
    private fun writeBikeData(data: ByteArray, dataValue: ByteArray) {
        for (i in dataValue.indices) {
            data[i + 5] = dataValue[i]
        }
    }

    /**
     * This is the same 0xFE marker that trimToStx searches for on receipt.
     */
    private fun writeStx(data: ByteArray) {
        data[0] = 0xFE.toByte()
    }

    private fun writeCommunicationKey(data: ByteArray) {
        data[2] = communicationKey
    }

    private fun writeCommand(data: ByteArray, cmd: Byte) {
        data[3] = cmd
    }

    private fun writeDataLength(data: ByteArray, dataLength: Byte) {
        data[4] = dataLength
    }

    private fun writeCrc(data: ByteArray, crc16: ByteArray) {
        data[data.size - 2] = crc16[0]
        data[data.size - 1] = crc16[1] // last byte
    }

    private fun writeRandomByte(data: ByteArray, randomByte: Byte) {
        data[1] = randomByte
    }

    /**
     * num 0xF0 (-16) is sent as -16 + 0x32 = 0x22. The XOR covers indices 2 through 4 + size,
     * which are the key, command, length and size data bytes.
     */
    private fun encryptData(data: ByteArray, size: Int, num: Byte) {
        data[1] = (data[1] + 0x32).toByte() // random byte is sent offset by 0x32
        for (i in 2..(4 + size)) { // encrypts everything from [2] (key) through the data, CRC not encrypted
            data[i] = data[i] xor num
        }
    }

    /**
     * Uses the first 0xFE. With none, null makes the parsing constructor keep its defaults.
     */
    private fun trimToStx(data: ByteArray): ByteArray? {
        val stx = data.indexOf(0xFE.toByte())
        // If STX found truncate to bytes from STX
        val truncated = if (stx == -1) {
            FifteenLog.i("STX not found in received data", BLE)
            return null
        } else {
            data.copyOfRange(stx, data.size)
        }
        return truncated
    }

    companion object
}
