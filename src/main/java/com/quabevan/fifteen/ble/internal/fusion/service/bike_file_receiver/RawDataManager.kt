/*
 * Collects one raw-data file for a single bike from a stream of raw data messages and saves it on
 * EOF. receiveRawMessage launches an IO coroutine for each message, takes the mutex and passes the
 * message to handleNewFile, handleData, handleEof or handleAbort, which share the header, buffer
 * and start time. A file is saved only when new_file comes first, then data, then eof. An abort or
 * a close discards it.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver

import b2pp.ctrl.product
import b2pp.raw_data.data_table
import b2pp.raw_data.raw_data_message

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

internal class RawDataManager(private val bikeId: Int) {
    private var newFile: b2pp.raw_data.new_file? = null
    private var buffer: ByteArray? = null
    private var startTime: Long? = null

    /**
     * Guards newFile, buffer and startTime, and every message handler runs while it is held.
     */
    private val mutex: Mutex = Mutex()

    fun receiveRawMessage(
        message: raw_data_message,
        modelName: product?
    ) {
        // Started undispatched, so messages queue on the mutex in the order they arrive.
        CoroutineScope(Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler).launch(start = CoroutineStart.UNDISPATCHED) {
            // The undispatched start reaches this lock on the caller's thread, so messages queue
            // in the order they arrive.
            mutex.withLock {
                when {
                    // The first set field wins, in the order new_file, data, eof, abort.
                    null != message.b2pp_raw_data_new_file -> handleNewFile(
                        message.b2pp_raw_data_new_file!!
                    )

                    null != message.data_ -> handleData(message.data_!!)
                    null != message.eof -> handleEof(modelName)
                    null != message.b2pp_raw_data_abort -> handleAbort()
                    else -> FifteenLog.i("Uncovered MSG_NOT_SET", "[BIKE_FILE][RAW_DATA]")
                }
            }
        }
    }

    private fun handleNewFile(newFile: b2pp.raw_data.new_file) {
        FifteenLog.i("handleNewFile", "[BIKE_FILE]")

        // Starting again before EOF discards any bytes already buffered.
        buffer = ByteArray(0)
        this.newFile = newFile

        startTime = Clock.System.now().toEpochMilliseconds()
        FifteenLog.i(
            "Receiving new file. Bike: $bikeId, Timestamp: ${newFile.timestamp}",
            "[BIKE_FILE][RAW_DATA]"
        )
    }

    private fun handleData(dataTable: data_table) {
        FifteenLog.i("handleData", "[BIKE_FILE]")
        // Chunks that arrive before new_file, or after a reset, are dropped.
        if (null == buffer || null == newFile) {
            FifteenLog.v(
                "Ignore tram data, reason: new_file not received",
                "[BIKE_FILE][RAW_DATA]"
            )
            return
        }
        // Logs the decoded byte count next to data_len, the length that plus receives.
        FifteenLog.i(
            "dataTable data_ size = ${dataTable.data_.toByteArray().size}, dataTable.data_len = ${dataTable.data_len}",
            "[BIKE_FILE][RAW_DATA]"
        )
        buffer = buffer?.plus(dataTable.data_.toByteArray(), dataTable.data_len)
    }

    private fun handleEof(
        modelName: product?
    ) {
        FifteenLog.i("handleEof", "[BIKE_FILE]")
        // Saving needs both buffer and header; with no buffer, nothing is saved or logged.
        buffer?.let { buffer ->
            newFile?.let { file ->
                val receivingDuration = startTime?.let {
                    Clock.System.now().toEpochMilliseconds() - it
                }

                FifteenLog.i(
                    "EOF file received after $receivingDuration milli seconds, file size: ${buffer.size}",
                    "[BIKE_FILE][RAW_DATA]"
                )

                val zoovBikeFileType = ZoovBikeFileType.RAW_DATA
                // The file name takes the current time, not the header timestamp.
                val bikeRawDataFile = BikeFileHolder(bikeId, file, zoovBikeFileType, modelName)
                BikeFileManager.saveFile(bikeRawDataFile, buffer, zoovBikeFileType)
            } ?: FifteenLog.v("Ignore EOF, reason: new_file not present", "[BIKE_FILE][RAW_DATA]")
        }
        // Resets after every EOF, so a repeated EOF finds nothing to save.
        close()
    }

    private fun handleAbort() {
        FifteenLog.i("handleAbort", "[BIKE_FILE]")
        FifteenLog.i("Abort received", "[BIKE_FILE][RAW_DATA]")
        close()
    }

    /**
     * Public and takes no lock, unlike the message handlers.
     */
    fun close() {
        newFile = null
        buffer = null
        startTime = null
    }
}
