package com.quabevan.fifteen.ble.internal.fusion.service.ota

import b2pp.ctrl.channel
import b2pp.ctrl.channel_op
import b2pp.ctrl.operation
import b2pp.update.ack
import b2pp.update.get_max_ack_frequency
import b2pp.update.go_for_update
import b2pp.update.update_error
import b2pp.update.update_message

import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.internal.FifteenCoroutineExceptionHandler
import com.quabevan.fifteen.ble.internal.fusion.model.firmware.BikeFirmware
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.BikeRepository
import com.quabevan.fifteen.ble.internal.fusion.service.api.file.FileService
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.B2ppChannelManager
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.B2ppMessageBuilder
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.B2ppSender
import com.quabevan.fifteen.ble.models.BikeData
import com.quabevan.fifteen.ble.models.OtaStatus
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

import okio.ByteString.Companion.toByteString

/**
 * Implements the OTA (Over-The-Air) firmware update process for the bike.
 *
 * This manager coordinates the download of the firmware, the creation of the
 * update session on the bike, and the chunked transfer of the firmware data.
 */
class OTAManager(
    private val channelManager: B2ppChannelManager,
    private val sender: B2ppSender?,
    private val bikeSerialNumber: Int,
    private val bikeData: MutableStateFlow<BikeData?>
) {
    /**
     * The complete ByteArray of the downloaded firmware file.
     */
    private lateinit var fileData: ByteArray

    /**
     * The total size (in bytes) of the firmware file.
     */
    private var fileSize: Int = 0

    /**
     * The CRC32 checksum of the firmware file.
     */
    private var fileCrc32: Int = 0

    /**
     * The size (in bytes) of each data chunk to be sent to the bike.
     */
    private var chunkSize: Int = 0

    /**
     * The total number of bytes sent to the bike so far.
     */
    private var bytesSent: Int = 0

    /**
     * Flag indicating whether the "End Of File" (EOF) command has been sent.
     */
    private var eofSent: Boolean = false

    /**
     * Flag to ensure that the file download is requested only once.
     */
    private var downloadRequested: Boolean = false

    /**
     * The frequency with which the bike expects an acknowledgment (ACK).
     */
    private var ackFrequency: Int = 0

    /**
     * The timestamp (in milliseconds) when the update process started.
     * Used for calculating the firmware update duration.
     */
    private var startTimeMillis: Long = Clock.System.now().toEpochMilliseconds()

    /**
     * Contains firmware information retrieved from the server.
     */
    internal lateinit var bikeFirmwareResponse: BikeFirmware

    /**
     * Indicates whether the update was cancelled.
     */
    private var cancelled: Boolean = false

    /**
     * The coroutine scope used to run asynchronous update tasks.
     * The dispatcher is restricted to a parallelism of one via `limitedParallelism(1)`
     * so that actions (download, sending chunks, etc.) execute sequentially
     * and avoid concurrent state modifications.
     */
    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO.limitedParallelism(1) +
                FifteenCoroutineExceptionHandler.coroutineExceptionHandler
    )

    /**
     * Mutex used to protect the handling of channel operations.
     */
    private val channelOpMutex = Mutex()

    /**
     * Mutex used for critical sections involving data chunk handling.
     */
    private val chunkMutex = Mutex()

    init {
        resetProgress()
        cancelled = false
        scope.launch { checkLatestFirmware() }
    }

    /**
     * Logically cancels the update in progress.
     * No cleanup of the communication channel is performed here.
     * Called when the bike sends a close operation for the channel.
     */
    fun cancelUpdate() {
        FifteenLog.i("cancelUpdateInternally", LOG_TAG)
        cancelled = true
        scope.launch { resetProgress() }
    }

    /**
     * Checks the latest firmware version available and initiates update if needed.
     */
    private suspend fun checkLatestFirmware() {
        val response = BikeRepository.getFirmware(bikeSerialNumber)
        if (response != null) {
            FifteenLog.i("Check last version available: ${response}", LOG_TAG)
            checkFirmwareNeeded(response.firmware)
        } else {
            FifteenLog.e("Unable to check last version", null, LOG_TAG)
        }
    }

    /**
     * Centralized function to clean up all OTA-related states and variables.
     */
    private fun resetProgress() {
        chunkSize = 0
        bytesSent = 0
        fileSize = 0
        fileCrc32 = 0
        eofSent = false
    }

    /**
     * Requests firmware download if not already requested.
     */
    private fun requestDownload(url: String) {
        // Used after a failure in `onFirmwareDownloaded` to retry fetching the file.
        resetProgress()
        if (!downloadRequested) {
            downloadRequested = true
            fetchFirmwareUpdate(url)
        } else {
            abortUpdate("Firmware file could not be processed")
        }
    }

    /**
     * Cancel the update and log with the passed error.
     */
    private fun abortUpdate(error: String) {
        bikeData.value = bikeData.value?.copy(otaStatus = OtaStatus.UploadingError("$error"))
        FifteenLog.i("Abort update - $error", LOG_TAG)
        channelManager.closeChannel(channel.UPDATE)
        resetProgress()
    }

    /**
     * Downloads the firmware file from the given URL and passes it to the handler.
     */
    private fun fetchFirmwareUpdate(url: String) {
        bikeData.value = bikeData.value?.copy(otaStatus = OtaStatus.Downloading(0))
        FifteenLog.i("Download firmware file", LOG_TAG)
        scope.launch {
            val progressListener: suspend (Long, Long) -> Unit = { bytesSentTotal, contentLength ->
                val progressPercentage = (bytesSentTotal.toFloat() * 100f / contentLength).toInt()
                FifteenLog.i("Downloading progress $progressPercentage", LOG_TAG, FifteenLog.LogPriority.DEBUG)
                bikeData.value = bikeData.value?.copy(otaStatus = OtaStatus.Downloading(progressPercentage))
            }
            val result = FileService.getFile(url, progressListener)
            if (result != null && !cancelled) {
                bikeData.value = bikeData.value?.copy(otaStatus = OtaStatus.DownloadingDone)
                onFirmwareDownloaded(url, result)
            } else {
                bikeData.value = bikeData.value?.copy(otaStatus = OtaStatus.DownloadingError)
            }
        }
    }

    /**
     * Handles reception of an ACK from the bike.
     * Finishes the update if EOF was already sent, otherwise continues sending.
     */
    fun onAckReceived(message: ack) {
        if (!message.ok) {
            abortUpdate("No ok on ack")
            FifteenLog.i("ack not ok $message", LOG_TAG)
            return
        }
        if (eofSent) {
            finishUpdate()
        } else {
            startProgressMonitor()
        }
    }

    /**
     * Completes the firmware update process.
     * Closes the update channel and reports the upload duration.
     */
    fun finishUpdate() {
        channelManager.closeChannel(channel.UPDATE)
        val endMillis = Clock.System.now().toEpochMilliseconds()
        val duration = endMillis - startTimeMillis
        val otaStatus = bikeData.value?.otaStatus
        if (otaStatus is OtaStatus.Uploading) {
            FifteenLog.i("FW Update Duration: ${duration / 1000} seconds - Rate: ${otaStatus.otaUploadRate} B/s", LOG_TAG)
        }
        bikeData.value = bikeData.value?.copy(otaStatus = OtaStatus.UploadingDone(duration))
    }

    /**
     * Reports the upload progress, then sends EOF or the next batch of chunks.
     */
    fun startProgressMonitor(): Job {
        return scope.launch {
            if (cancelled) return@launch
            val progress = OtaManagerHelper.getProgress(bytesSent, fileSize)
            val rate = OtaManagerHelper.getRateAsBytePerSecond(startTimeMillis, bytesSent).roundToInt()
            if (bikeData.value?.otaStatus is OtaStatus.Uploading && progress % 10 == 0) {
                FifteenLog.i("FW Update Progress: $progress%. Rate=$rate B/s", LOG_TAG)
            }
            bikeData.value = bikeData.value?.copy(otaStatus = OtaStatus.Uploading(progress, rate))
            if (bytesSent >= fileSize) {
                sendEof()
            } else {
                sendPendingChunks()
            }
        }
    }

    /**
     * Determines if a firmware update is needed compared to the latest version.
     * Triggers the OTA channel if applicable.
     */
    private fun checkFirmwareNeeded(response: BikeFirmware) {
        val currentVersion = bikeData.value?.firmwareVersion
        if (currentVersion == null) {
            FifteenLog.w("Unable to check firmware update, no bike information", LOG_TAG)
            return
        }
        // Store response for later use.
        this.bikeFirmwareResponse = response

        if (currentVersion.needsUpdateComparedTo(response.gteFirmwareVersionArray())) {
            FifteenLog.i("Needs firmware update ${currentVersion.prettyPrintVersion()} -> ${response.prettyPrintVersion()}", LOG_TAG)
            if (FifteenBleApplication.enableAutoFirmwareUpdate) {
                channelManager.openUpdateChannel()
            } else {
                FifteenLog.w("enableAutoFirmwareUpdate is false", LOG_TAG)
            }
        } else {
            FifteenLog.i("No firmware update needed  ${currentVersion.prettyPrintVersion()} -> ${response.prettyPrintVersion()}", LOG_TAG)
        }
    }

    /**
     * Handler called when GO FOR UPDATE is received from the bike.
     * Stores configuration and launches first chunk send.
     */
    private fun onGoForUpdate(message: go_for_update): Job {
        return scope.launch {
            if (message.error != update_error.UPDATE_NO_ERROR) {
                abortUpdate(message.error.name)
                return@launch
            }
            if (message.chunk_size <= 0 || message.ack_frequency <= 0) {
                abortUpdate("Invalid chunk size ${message.chunk_size} or ack frequency ${message.ack_frequency}")
                return@launch
            }
            ackFrequency = message.ack_frequency
            chunkSize = message.chunk_size

            FifteenLog.i("GO FOR UPDATE received - ackFrequency: $ackFrequency - chunkSize: $chunkSize", LOG_TAG)

            startTimeMillis = Clock.System.now().toEpochMilliseconds()
            bikeData.value = bikeData.value?.copy(otaStatus = OtaStatus.Uploading(0, 0), otaUploadStartMillis = startTimeMillis)
            sendPendingChunks()
        }
    }

    /**
     * Called when the bike reports its max ACK frequency.
     */
    private fun onMaxAckFrequency(message: get_max_ack_frequency) {
        sendFirmwareAvailable(message.ack_frequency)
    }

    /**
     * Called when firmware file is successfully downloaded.
     * Proceeds to store the file and start OTA transfer.
     */
    private fun onFirmwareDownloaded(url: String, fileContent: ByteArray) {
        try {
            FifteenLog.i("onFirmwareDownloaded", LOG_TAG)
            fileData = fileContent
            fileSize = fileContent.size
            fileCrc32 = OtaManagerHelper.crc32(fileData).toInt()
            startSendFile()
        } catch (e: Exception) {
            e.printStackTrace()
            requestDownload(url)
        }
    }

    /**
     * Called when update channel is successfully opened.
     * Starts the firmware download if the firmware information is available.
     */
    fun onChannelOpened() {
        FifteenLog.i("Update channel opened", LOG_TAG)
        if (!::bikeFirmwareResponse.isInitialized) {
            FifteenLog.i("Unable to start OTA update, bike firmware is not correctly setup", LOG_TAG)
            channelManager.closeChannel(channel.UPDATE)
            return
        }
        cancelled = false
        downloadRequested = false
        fetchFirmwareUpdate(bikeFirmwareResponse.url)
    }

    /**
     * Sends up to `ackFrequency` pending chunks to the bike.
     */
    private suspend fun sendPendingChunks() {
        var i = 0
        while ((i < ackFrequency) && (bytesSent < fileSize)) {
            sendNextChunk()
            i++
        }
    }

    /**
     * Sends the next chunk to the bike and increments send counter.
     * Uses Mutex to avoid concurrent chunk sending.
     */
    private suspend fun sendNextChunk() {
        chunkMutex.withLock {
            val chunkMessageData = if (chunkSize >= fileSize - bytesSent) {
                FifteenLog.i("Sending last chunk", LOG_TAG)
                fileData.copyOfRange(bytesSent, fileSize)
            } else {
                fileData.copyOfRange(bytesSent, bytesSent + chunkSize)
            }
            sender?.dispatch(B2ppMessageBuilder.buildChunkMessage(chunkMessageData.toByteString()))
            bytesSent += chunkMessageData.size
        }
    }

    /**
     * Sends EOF (End of File) to bike and sets internal EOF flag.
     */
    private fun sendEof() {
        FifteenLog.i("Send EOF", LOG_TAG)
        sender?.dispatch(B2ppMessageBuilder.buildEOFMessage())
        eofSent = true
    }

    /**
     * Sends FW available message with adapted ack frequency.
     */
    private fun sendFirmwareAvailable(bikeMaxAckFrequency: Int) {
        if (cancelled) return
        FifteenLog.i("Send <fw available> to bike, wait GO FOR UPDATE", LOG_TAG)
        sender?.dispatch(
            B2ppMessageBuilder.buildFWAvailableMessage(
                bikeFirmwareResponse.major,
                bikeFirmwareResponse.minor,
                bikeFirmwareResponse.bugfix,
                fileCrc32,
                fileSize,
                bikeMaxAckFrequency
            )
        )
    }

    /**
     * Handles channel operation (open/close) events from the bike with mutex protection.
     */
    internal suspend fun receiveChannelOpMessage(message: channel_op) {
        channelOpMutex.withLock {
            when (message.op) {
                operation.OPEN -> onChannelOpened()
                operation.CLOSE -> cancelUpdate()
                else -> {}
            }
        }
    }

    /**
     * Handles all OTA update messages from the bike.
     */
    internal fun receiveUpdateMessage(message: update_message) {
        when {
            message.b2pp_update_go_for_update != null -> {
                onGoForUpdate(message.b2pp_update_go_for_update)
            }

            message.b2pp_update_chunk != null -> {
                FifteenLog.i("OTA - CHUNK received", LOG_TAG)
            }

            message.b2pp_update_ack != null -> {
                onAckReceived(message.b2pp_update_ack)
            }

            message.max_ack_frequency != null -> {
                onMaxAckFrequency(message.max_ack_frequency)
            }
        }
    }

    /**
     * Starts sending the file to the bike depending on firmware version.
     */
    private fun startSendFile() {
        val currentVersion = bikeData.value?.firmwareVersion
        FifteenLog.i("startSendFile fw : $currentVersion", LOG_TAG)
        if (currentVersion == null) {
            sendFirmwareAvailable(1)
            return
        }
        sender?.dispatch(B2ppMessageBuilder.buildOtaGetAckNumber(UPDATE_CHUNKS_FREQ_MAX))
    }

    private companion object {
        const val LOG_TAG = "[B2PP][OTA]"
        /** Maximum supported ACK frequency for OTA chunk transmission. */
        const val UPDATE_CHUNKS_FREQ_MAX = 16
    }
}
