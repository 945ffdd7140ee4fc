/*
 * Computes figures for a byte transfer: a CRC-32 checksum, whole-percent progress and a rate
 * measured against the current clock; crc32 rebuilds its lookup table through buildCrcTable on
 * each call.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.ota

import kotlin.math.roundToInt

import kotlinx.datetime.Clock

object OtaManagerHelper {
    /** CRC-32 lookup table for the reflected polynomial 0xEDB88320. */
    fun buildCrcTable(): LongArray {
        val table = LongArray(256)
        for (i in table.indices) {
            var r = i.toLong()
            for (j in 0..7) {
                r = if (r and 1L != 0L) {
                    (r ushr 1) xor 0xedb88320L
                } else {
                    r ushr 1
                }
            }
            table[i] = r
        }
        return table
    }

    internal fun crc32(bytes: ByteArray): Long {
        val crcTable = buildCrcTable()
        // The register starts with all 32 bits set and is inverted at the end, and the 0xff mask
        // turns sign-extended negative bytes into table indices 0 to 255.
        var crc = 4294967295L
        for (i in bytes.indices) {
            crc = crc ushr 8 xor crcTable[((crc xor bytes[i].toLong()) and 0xffL).toInt()]
        }
        return crc xor 0xffffffffL
    }

    /**
     * Example: 512 of 2048 bytes gives 25. A zero totalBytes gives 0.
     */
    internal fun getProgress(sentBytes: Int, totalBytes: Int): Int {
        if (totalBytes == 0) return 0
        return ((sentBytes.toFloat() * 100 / totalBytes.toFloat()).roundToInt())
    }

    /**
     * Example: 2048 bytes over 500 elapsed milliseconds gives 4096.0; zero elapsed time yields a
     * float infinity or NaN rather than an exception.
     */
    internal fun getRateAsBytePerSecond(startMillis: Long, sentBytes: Int): Float =
        (sentBytes.toFloat() / (Clock.System.now().toEpochMilliseconds() - startMillis)) * 1000
}
