/*
 * Rebuilds one log file for a single bike from a sequence of logs messages and saves it. A
 * new_file message starts an empty buffer, data messages append to it, and eof hands the header
 * and bytes to BikeFileHolder and BikeFileManager.saveFile before resetting. Abort and a channel
 * CLOSE only reset. Every message runs in its own IO coroutine under logMutex, so only one handler
 * at a time changes the header and buffer.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver

import b2pp.ctrl.channel_op
import b2pp.ctrl.operation
import b2pp.ctrl.product
import b2pp.logs.data_table
import b2pp.logs.logs_message
import b2pp.logs.new_file

import com.quabevan.fifteen.ble.internal.FifteenCoroutineExceptionHandler
import com.quabevan.fifteen.ble.internal.fusion.util.extension.plus
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

internal class BikeLogsManager(
    private val bikeId: Int
) {
    /**
     * startNewFile sets newFile and buffer together and close clears them together; data and eof
     * count only while both are set.
     */
    private var newFile: new_file? = null
    private var buffer: ByteArray? = null
    /**
     * Start time in epoch milliseconds, used only for the duration in the EOF log.
     */
    private var startTime: Long? = null
    private val logMutex: Mutex = Mutex()
    /**
     * Not taken at present: channel_op CLOSE takes logMutex, so it is serialized with log message
     * handling.
     */
    private val channelMutex: Mutex = Mutex()

    private fun appendData(dataTable: data_table) {
        // Chunks that arrive before new_file, or after a reset, are dropped.
        if (null == buffer || null == newFile) {
            FifteenLog.v("bike_logs - Ignore tram data, reason: new_file not received", "[BIKE_FILE]")
            return
        }

        // The decoded bytes and data_len both go to plus, which returns the new buffer.
        buffer = buffer!!.plus(dataTable.data_.toByteArray(), dataTable.data_len)

    }

    private fun startNewFile(newFile: new_file) {
        // A second new_file before EOF drops the bytes collected so far without saving them.
        buffer = ByteArray(0)
        this.newFile = newFile

        startTime = Clock.System.now().toEpochMilliseconds()
        FifteenLog.i(
            "bike_logs - Receiving new file. Bike: $bikeId, Timestamp: ${newFile.timestamp}",
            "[BIKE_FILE]",
            FifteenLog.LogPriority.DEBUG
        )
    }

    fun close() {
        newFile = null
        buffer = null
        startTime = null
    }

    fun receiveChannelOpMessage(message: channel_op) {
        // The undispatched start runs up to the lock on the caller's thread, so a CLOSE queues
        // behind messages already waiting.
        CoroutineScope(Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler).launch(start = CoroutineStart.UNDISPATCHED) {
            logMutex.withLock {
                when (message.op) {
                    // Every other operation is ignored.
                    operation.CLOSE -> close()
                    else -> {}
                }
            }
        }
    }

    fun receiveLogMessage(
        message: logs_message,
        modelName: product?
    ) {
        // Started undispatched, so messages queue on the mutex in the order they arrive.
        CoroutineScope(Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler).launch(start = CoroutineStart.UNDISPATCHED) {
            logMutex.withLock {
                // The checks run in this order, so a message that carries several fields is
                // handled as the first one that is set.
                when {
                    null != message.b2pp_logs_new_file -> startNewFile(
                        message.b2pp_logs_new_file!!
                    )

                    null != message.data_ -> appendData(message.data_!!)
                    null != message.eof -> {
                        // An EOF with no buffer saves nothing and only resets.
                        if (null != buffer) {
                            if (null != newFile) {
                                // Null when startTime is unset; otherwise a start at 1000 and an
                                // EOF at 3500 give 2500.
                                val receivingDuration = startTime?.let {
                                    Clock.System.now().toEpochMilliseconds() - it
                                }
                                FifteenLog.i(
                                    "bike_logs - EOF file received after $receivingDuration milli seconds, file size: ${buffer!!.size}",
                                    "[BIKE_FILE]"
                                )

                                val zoovBikeFileType = ZoovBikeFileType.LOGS
                                val bikeLogsFile =
                                    BikeFileHolder(bikeId, newFile!!, zoovBikeFileType, modelName)
                                BikeFileManager.saveFile(bikeLogsFile, buffer!!, zoovBikeFileType)
                            } else {
                                FifteenLog.v(
                                    "bike_logs - Ignore EOF, reason: new_file not present",
                                    "[BIKE_FILE]"
                                )
                            }
                        }
                        // The reset follows the save. If building the holder or saving throws, the
                        // reset is skipped and the state stays until the next new_file, abort or
                        // CLOSE.
                        close()
                    }

                    null != message.b2pp_logs_abort -> {
                        FifteenLog.i("bike_logs - Abort received", "[BIKE_FILE]")
                        close()
                    }

                    else -> FifteenLog.i("bike_logs - Uncovered MSG_NOT_SET", "[BIKE_FILE]")
                }
            }
        }
    }
}
