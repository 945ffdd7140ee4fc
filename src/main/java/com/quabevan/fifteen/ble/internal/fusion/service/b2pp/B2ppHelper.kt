/*
 * Frames byte messages with a two-byte big-endian length header, reads that length back, and
 * copies message bodies into a larger buffer, optionally dropping the header.
 * createMessageWithHeader and getMessageSizeFromHeader round-trip lengths up to 65535.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import com.quabevan.fifteen.ble.internal.fusion.util.extension.shl
import kotlin.text.toHexString

object B2ppHelper {
    const val B2PP_MESSAGE_HEADER_SIZE = 2

    @OptIn(ExperimentalStdlibApi::class)
    internal fun prettyPrintB2ppByte(data: ByteArray, name: String): String {
        return "$name - ${data.toHexString()}"
    }

    internal fun copyMessageToBuffer(
        destination: ByteArray,
        source: ByteArray,
        destStartPoint: Int,
        skipHeader: Boolean
    ): Int {
        val sourceStartPoint = if (skipHeader) B2PP_MESSAGE_HEADER_SIZE else 0
        // The copy is clamped to the room left in destination, so a 10-byte source with the header
        // skipped, copied into 5 free bytes, copies only 5.
        val toCopy = minOf(source.size - sourceStartPoint, destination.size - destStartPoint)
        source.copyInto(destination, destStartPoint, sourceStartPoint, sourceStartPoint + toCopy)
        // Returns the next write offset, so repeated calls append chunks in order.
        return destStartPoint + toCopy
    }

    internal fun createMessageWithHeader(message: ByteArray): ByteArray {
        val messageLength = message.size
        val result = ByteArray(messageLength + B2PP_MESSAGE_HEADER_SIZE)

        result[0] = ((messageLength.toInt() and 0xFF00) shr 8).toByte()
        result[1] = (messageLength.toInt() and 0x00FF).toByte()
        message.copyInto(result, B2PP_MESSAGE_HEADER_SIZE, 0, messageLength)
        return result
    }

    internal fun getMessageSizeFromHeader(bytes: ByteArray): Int? {
        if (bytes.size < B2PP_MESSAGE_HEADER_SIZE) return null
        val sizeTop = bytes[0] shl 8
        // Masking stops a negative byte from sign-extending over the high half.
        val sizeBottom = bytes[1].toInt() and 0xFF
        // Keeps the result in 0..65535; header bytes 0x01, 0x2C give 300.
        return (sizeTop or sizeBottom) and 0xFFFF
    }
}
