/*
 * Encodes and decodes the lock's framed packets: STX 0xFE, a seed byte, key, command, data length,
 * data and a 2-byte CRC. The byte-array constructor finds STX, recovers the seed, XOR-decodes the
 * fields, checks the CRC and fills cmd, packetData and communicationKey. Any failed check returns
 * early and leaves the defaults Unknown, NotSet and 0. The other constructor stores outgoing data
 * and a key, and buildEncryptedPacket later serialises them with a caller-chosen seed, so it
 * yields bytes only for packets built that way.
 */
package com.quabevan.fifteen.ble.omni.ble_communication.models

import com.quabevan.fifteen.ble.omni.ble_communication.helper.CrcHelper
import com.quabevan.fifteen.ble.omni.ble_communication.helper.HexHelper
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlin.experimental.xor

class OmniLockPacket {

    var cmd: OmniLockCommand = OmniLockCommand.Unknown

    var packetData: OmniLockPacketData = OmniLockPacketData.NotSet

    var communicationKey: Byte = 0x0

    /**
     * Parses a received frame; each validation failure logs and returns, so callers get a packet
     * that still holds the field defaults.
     */
    constructor(encryptedPacket: ByteArray) {
        // Bytes before the first STX are dropped; if there is no STX, nothing is set.
        val decryptedPacketWithoutCrc =
            extractPacket(encryptedPacket) ?: return

        // Five header bytes are needed before the seed, key, command and length can be read.
        if (decryptedPacketWithoutCrc.size < 5) {
            FifteenLog.i(
                "packet to short " +
                        "actual data length ${decryptedPacketWithoutCrc.size}",
                "[BLE]"
            )
            return
        }

        FifteenLog.i(
            "truncated data = ${
                decryptedPacketWithoutCrc.toHexString(HexHelper.noprefixHexFormatUppercase)
            }",
            "[BLE]"
        )

        // The sender stores seed plus 50 in byte 1, so a byte of 0x35 yields seed 0x03, which then
        // unmasks byte 2 onward.
        val num: Byte = (decryptedPacketWithoutCrc[1] - 50).toByte()
        FifteenLog.i(
            "decrypt packet num ${
                num.toHexString(HexHelper.noprefixHexFormat)
            }",
            "[BLE]"
        )

        val key: Byte = decryptedPacketWithoutCrc[2] xor num
        FifteenLog.i(
            "decrypt packet key <hidden>",
            "[BLE]"
        )

        val commandByte: Byte = decryptedPacketWithoutCrc[3] xor num
        FifteenLog.i(
            "decrypt packet cmd ${
                commandByte.toHexString(HexHelper.noprefixHexFormat)
            }",
            "[BLE]"
        )

        val dataSize: Byte = decryptedPacketWithoutCrc[4] xor num
        FifteenLog.i(
            "decrypt packet len ${
                dataSize.toHexString(HexHelper.noprefixHexFormat)
            }",
            "[BLE]"
        )


        // Byte is signed, so a decoded length above 0x7F reads as negative and is rejected.
        if (dataSize < 0) {
            FifteenLog.i(
                "invalid data length ${dataSize.toInt()}",
                "[BLE]"
            )
            return
        }

        // For a length of 3 the frame must hold 5 + 3 + 2 = 10 bytes; extra trailing bytes are
        // ignored.
        if (decryptedPacketWithoutCrc.size < 5 + dataSize + 2) {
            FifteenLog.i(
                "packet to short " +
                        "expected data length ${5 + dataSize + 2} " +
                        "actual data length ${decryptedPacketWithoutCrc.size}",
                "[BLE]"
            )
            return
        }

        // The CRC covers the header and data as received, still XOR-masked, matching how
        // buildEncryptedPacket computes it over the encrypted bytes.
        val dataValue = decryptedPacketWithoutCrc.copyOfRange(0, 5 + dataSize)
        val crc = decryptedPacketWithoutCrc.copyOfRange(5 + dataSize, 5 + dataSize + 2)

        if (!CrcHelper.isCrcValide(dataValue, crc)) {
            FifteenLog.i("CRC not verified", "[BLE]")
            return
        }

        val data = ByteArray(dataSize.toInt())
        for (i in 5 until 5 + dataSize) {
            data[i - 5] = decryptedPacketWithoutCrc[i] xor num
            FifteenLog.i(
                "decrypt data at index $i ${
                    data[i - 5].toHexString(HexHelper.noprefixHexFormat)
                }",
                "[BLE]"
            )
        }

        FifteenLog.i(
            "data ${data.toHexString(HexHelper.noprefixHexFormat)}  " +
                    "dataValue.size = ${dataSize.toInt()}",
            "[BLE]"
        )

        // A command byte that matches no entry becomes Unknown, and the data is still handed to
        // the parser with that command.
        val omniLockCmd: OmniLockCommand =
            OmniLockCommand.entries.firstOrNull { it.rawValue == commandByte } ?: OmniLockCommand.Unknown

        cmd = omniLockCmd

        packetData = OmniLockPacketData.ReceivedPacket(
            omniLockToAppPacketData = OmniLockToAppPacketData.parseReceivedData(
                rawValue = data,
                cmd = omniLockCmd
            )
        )
        communicationKey = key
    }

    /**
     * Holds outgoing data; nothing is encoded until buildEncryptedPacket is called with a seed.
     */
    constructor (appToOmniLockPacketData: AppToOmniLockPacketData, key: Byte) {
        communicationKey = key
        cmd = appToOmniLockPacketData.assocciatedCmd
        packetData = OmniLockPacketData.SendPacket(appToOmniLockPacketData)

        FifteenLog.i(
            "OmniLockPacket constructor " +
                    "secret key = <hidden>",
            "[BLE]"
        )
    }

    private fun writeCommand(data: ByteArray, cmd: Byte) {
        data[3] = cmd
    }

    private fun writeCrc(data: ByteArray, value: ByteArray) {
        data[(data.size - 2)] = value[0]
        data[(data.size - 1)] = value[1]
    }

    private fun writeKey(data: ByteArray) {
        data[2] = communicationKey
    }

    private fun writeDataLength(data: ByteArray, dataLen: Byte) {
        data[4] = dataLen
    }

    private fun writeData(data: ByteArray, value: ByteArray) {
        for (i in value.indices) {
            data[i + 5] = value[i]
        }
    }

    private fun writeRandomByte(data: ByteArray, value: Byte) {
        data[1] = value
    }

    private fun writeStx(data: ByteArray) {
        data[0] = 0xFE.toByte()
    }

    /**
     * Byte 1 gets seed plus 50, the inverse of the subtraction in the receiving constructor. Then
     * key, command, length and data, at indexes 2 through dataLen + 4, are XORed with the seed,
     * while STX stays unmasked.
     */
    private fun applyEncryption(data: ByteArray, dataLen: Int, randomSeed: Byte) {
        data[1] = (data[1] + 50).toByte()
        val encryptedBytesEndIndex = dataLen + 4
        for (i in 2..encryptedBytesEndIndex) {
            data[i] = (data[i] xor randomSeed)
        }
    }

    /**
     * Builds the encrypted packet to be sent to the bike:
     * STX, random byte, key, command, data length, data and a 2-byte CRC.
     */
    fun buildEncryptedPacket(num: Byte): ByteArray {
        FifteenLog.i(
            "buildEncryptedPacket " +
                    "num = ${num.toHexString(HexHelper.noprefixHexFormatUppercase)}",
            "[BLE]"
        )

        // Packets decoded from received bytes have no outgoing data, so they serialise to an empty
        // array.
        if (packetData !is OmniLockPacketData.SendPacket) {
            return byteArrayOf()
        }

        val omniBikeSendPacketData =
            (packetData as OmniLockPacketData.SendPacket).data

        val dataLen = omniBikeSendPacketData.dataLength + 5 //1 stx + 1 random byte + 1 key + 1 cmd + 1 data size

        //allocate the header and the data bytes
        val data = ByteArray(dataLen)

        //generate packet


        //write stx
        writeStx(data = data)

        //write random byte
        writeRandomByte(data = data, value = num)

        //write key (CPUID + Lock ID)
        writeKey(data = data)

        //write command
        writeCommand(data = data, cmd = cmd.rawValue)

        //write data length
        writeDataLength(data = data, dataLen = omniBikeSendPacketData.dataLength)

        //write packet data
        writeData(data = data, value = omniBikeSendPacketData.data.toByteArray())

        //apply encrytpion
        applyEncryption(data = data, dataLen = omniBikeSendPacketData.dataLength.toInt(), randomSeed = num)

        //CRC
        // 1 stx + 1 random byte + 1 key + 1 cmd + 1 data size + data bytes + 2 CRC
        val truncatedCrc = ByteArray(omniBikeSendPacketData.dataLength + 7)
        // The frame is copied into a buffer two bytes longer; for 3 data bytes that is 8 frame
        // bytes, with the CRC going in slots 8 and 9.
        for (i in 0 until dataLen) {
            truncatedCrc[i] = data[i]
        }

        // The CRC is taken over the encrypted header and data only, before the two CRC bytes
        // exist.
        val crc16 = CrcHelper.getCrc16(data = data)
        val crc = numberToByteArray(crc16)

        FifteenLog.i(
            crc16.toHexString(HexHelper.noprefixHexFormatUppercase),
            "[BLE]"
        )

        FifteenLog.i(
            "CRC " +
                    "${crc[0].toHexString(HexHelper.noprefixHexFormatUppercase)}" +
                    "${crc[1].toHexString(HexHelper.noprefixHexFormatUppercase)}",
            "[BLE]"
        )

        // writeCrc fills the last two slots, high byte first, as numberToByteArray returns them.
        writeCrc(data = truncatedCrc, value = crc)

        return truncatedCrc
    }


    /**
     * Searches for the start byte (0xFE) in the given data and extracts the portion of the data
     * from that point onwards.
     * If the start byte is not found, it returns null.
     */
    private fun extractPacket(data: ByteArray): ByteArray? {
        // Only the first 0xFE counts; a later 0xFE inside the frame is treated as ordinary
        // content.
        val indexOfFirstStx: Int = data.indexOf(STX)
        return if (indexOfFirstStx != -1) {
            data.copyOfRange(indexOfFirstStx, data.size)
        } else {
            FifteenLog.i("STX not found in received data", "[BLE]")
            null
        }
    }

    /**
     * Returns the two lowest bytes of the number, high byte first.
     */
    fun numberToByteArray(data: Number): ByteArray {
        // For 0x1234 this yields {0x12, 0x34}; higher bits are dropped, so 0x12345 gives {0x23,
        // 0x45}.
        val value = data.toLong()
        val byteArray = ByteArray(2)
        byteArray[0] = (value shr 8).toByte()
        byteArray[1] = value.toByte()

        return byteArray
    }

    companion object {
        private const val STX: Byte =
            0xFE.toByte()
    }

}
