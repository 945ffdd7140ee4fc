/*
 * Collects bike log files and raw-data files from disk, packs them into zip archives in memory and
 * uploads them through signed URLs. Upload progress and results are published on two state flows.
 * startLoop starts one background coroutine that runs uploadFilesBatchGlobal at once and then
 * every two minutes. That function starts uploadFilesBatch for each enabled file type. Each batch
 * first re-sends a zip file left on disk, then moves settled files into the zip directory, zips
 * them and uploads them. ZoovBikeFileType holds the shared lastUploadStarted and job fields that
 * keep batches of the same type from overlapping.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver

import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.internal.FifteenCoroutineExceptionHandler
import com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.RawDataService
import com.quabevan.fifteen.ble.models.LogsStatus
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import korlibs.io.file.std.MemoryVfsMix
import korlibs.io.file.std.createZipFromTree
import korlibs.time.DateTime
import korlibs.time.minutes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import okio.use

internal object BikeFileManager {

    /**
     * Holds the latest state of the log batches; it stays null until the first batch emits Init.
     */
    val bikeFileStatus: MutableStateFlow<LogsStatus?> = MutableStateFlow(null)
    /**
     * Holds the latest state of the raw-data batches; it is null until a raw-data batch first
     * runs.
     */
    val rawDataStatus: MutableStateFlow<LogsStatus?> = MutableStateFlow(null)

    /**
     * All disk access in this object goes through this function, which returns okio's real system
     * filesystem.
     */
    fun filesystem(): FileSystem = FileSystem.SYSTEM

    /**
     * Reads each direct child of folder fully into memory and makes it one zip entry, then builds
     * the zip archive in memory.
     */
    private suspend fun zipFolder(folder: String, fileType: ZoovBikeFileType): ByteArray {
        return MemoryVfsMix(
            filesystem().list(folder.toPath()).associate { filePath ->
                FifteenLog.i("folder children path = $filePath", "[BIKE_FILE]")
                val fileContent = filesystem().source(filePath).use { source ->
                    source.buffer().use { it.readByteArray() }
                }
                val zipFilePath = fileType.zipFolder + "/" + filePath.name.replace('@', '/')
                zipFilePath to fileContent.also {
                    FifteenLog.i("file size = ${it.size}", "[BIKE_FILE]")
                }
            }
        ).createZipFromTree()
    }

    /**
     * When this is non-null, the loop is already running and any later startLoop call returns at
     * once.
     */
    private var loopJob: Job? = null

    fun startLoop() {
        // The two flags are read only here to decide whether to start; uploadFilesBatchGlobal
        // checks them again on every cycle.
        if ((!FifteenBleApplication.enableRawDataLog && !FifteenBleApplication.enableBikeLog) || loopJob != null) return
        loopJob = CoroutineScope(Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler).launch {
            uploadFilesBatchGlobal()
            @Suppress("MagicNumber")
            while (true) {
                // The wait is 120,000 ms, which is two minutes. uploadFilesBatch only launches a
                // job and returns, so the wait runs from that launch and not from the end of the
                // upload.
                delay(120_000L)
                uploadFilesBatchGlobal()
            }
        }
    }

    fun saveFile(zrd: BikeFileHolder, rawData: ByteArray, fileType: ZoovBikeFileType) {
        FifteenLog.i("${fileType.folder} - Saving new file", tag = "[BIKE_FILE]")
        // Writes the bytes from offset 0 of the handle held by zrd; the handle is not closed here.
        zrd.file.write(0L, rawData, 0, rawData.size)
        FifteenLog.i(
            message = "${fileType.folder} - Saved zrd file at ${zrd.filePath.parent}/${zrd.filePath.name}",
            tag = "[BIKE_FILE]"
        )
    }

    /**
     * Returns true only when a signed URL was obtained and the upload succeeded; every other
     * failure is logged and returns false. Cancellation is rethrown so that cancelling the job
     * still stops it.
     */
    private suspend fun uploadFile(
        zipByteArray: ByteArray,
        fileType: ZoovBikeFileType,
        logsStatus: MutableStateFlow<LogsStatus?>
    ): Boolean {
        val zipFile = fileType.zipFile
        FifteenLog.i("uploadFile", tag = "[BIKE_FILE]")
        FifteenLog.i("${fileType.folder} - Trying to upload file \"${zipFile.name}\"", tag = "[BIKE_FILE]")
        // Turns the bytes sent into a whole percentage, so 512 of 2048 bytes emits Uploading(25).
        val progressListener: suspend (bytesSentTotal: Long, contentLength: Long) -> Unit =
            { bytesSentTotal, contentLength ->
                @Suppress("MagicNumber")
                val progress = (bytesSentTotal * 100f / contentLength).toInt()
                FifteenLog.i("Uploading progress $progress", tag = "[BIKE_FILE]", FifteenLog.LogPriority.DEBUG)
                logsStatus.emit(LogsStatus.Uploading(progress))
            }

        return try {
            // The object name is "compressed/<epoch millis>.zip", taken at the moment of the
            // upload.
            val fileName = "compressed/" + Clock.System.now().toEpochMilliseconds() + ".zip"
            val responseUrl = RawDataService.generateGcsSignedUrl(fileName, fileType.bucket)

            FifteenLog.i("responseUrl = $responseUrl", tag = "[BIKE_FILE]")
            // A missing signed url or a failed upload throws, so the files are kept for a retry.
            responseUrl?.let { url ->
                RawDataService.uploadFile(
                    url = url.url,
                    file = zipByteArray,
                    progressListener = progressListener
                ).getOrThrow()
            } ?: error("no signed url")

            FifteenLog.i("${fileType.folder} - Succeed upload of file \"${zipFile.name}\"", tag = "[BIKE_FILE]")
            // Clearing the zip directory after a successful upload keeps its files from being
            // added again to the next batch.
            filesystem().deleteRecursively(fileType.zipDirectory)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            FifteenLog.e(
                message = "${fileType.folder} - Failed to upload file \"${zipFile.name}\"",
                throwable = t,
                tag = "[BIKE_FILE]",
            )
            false
        }
    }

    /**
     * Launches the batch as a separate job and returns without waiting for it to finish.
     */
    private suspend fun uploadFilesBatch(fileType: ZoovBikeFileType, logsStatus: MutableStateFlow<LogsStatus?>) {
        FifteenLog.i("${fileType.folder} - Request to create a new upload batch", tag = "[BIKE_FILE]")
        logsStatus.emit(LogsStatus.Init)
        // A non-null start time means an earlier job may still be running. A batch started 4
        // minutes ago is newer than the cutoff and blocks this call; one started 12 minutes ago is
        // cancelled and replaced.
        fileType.lastUploadStarted?.also {
            val timeOut = DateTime.now().minus(10.minutes)
            FifteenLog.i(
                "fileType.lastUploadStarted : ${fileType.lastUploadStarted}" +
                        " , timeOut $timeOut", tag = "[BIKE_FILE]"
            )
            if (it > timeOut) {
                FifteenLog.i(
                    "${fileType.folder} - Last batch still in progress (less then 10min) - $it",
                    tag = "[BIKE_FILE]"
                )
                return
            } else {
                FifteenLog.w(
                    "${fileType.folder} - Last batch still in progress but too old -> cancel (more then 10min) - $it",
                    tag = "[BIKE_FILE]"
                )
                fileType.job?.cancel()
            }
        }
        // The new job replaces fileType.job, so the next timeout check cancels this job.
        fileType.job = CoroutineScope(Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler).launch {
            try {
                // The start time is set before any work so that a call arriving during this batch
                // finds it and returns.
                fileType.lastUploadStarted = DateTime.now()
                FifteenLog.i("uploadFilesBatch update lastUploadStarted = ${fileType.lastUploadStarted}",
                    tag = "[BIKE_FILE]")
                val zipFile = fileType.zipFile

                // A zip file left on disk is uploaded before any new files are gathered. If that
                // upload fails, the marker is cleared and the job stops, and the new files wait
                // for the next cycle.
                if (filesystem().exists(zipFile)) {
                    FifteenLog.i("uploadFilesBatch zipFile.exists", tag = "[BIKE_FILE]")
                    val zipContent: ByteArray = filesystem().openReadOnly(zipFile).use { handle ->
                        val size = handle.size().toInt()
                        ByteArray(size).also { handle.read(0L, it, 0, size) }
                    }

                    // On success, uploadFile has already cleared the zip directory, and the job
                    // goes on to build a new batch.
                    val uploadSuccess = uploadFile(zipContent, fileType, logsStatus)
                    if (uploadSuccess) {
                        logsStatus.emit(LogsStatus.UploadingDone)
                    } else {
                        fileType.lastUploadStarted = null
                        val errorMessage = "Failed to upload last batch"
                        FifteenLog.e(
                            errorMessage,
                            RuntimeException("${fileType.folder} - $errorMessage"),
                            tag = "[BIKE_FILE]"
                        )
                        logsStatus.emit(LogsStatus.UploadingError(errorMessage))
                        return@launch
                    }
                }

                // The returned list also holds files already in the zip directory, so it is empty
                // only when neither directory held any eligible file.
                val addedFiles = moveFilesToZipFolder(fileType)
                if (addedFiles.isEmpty()) {
                    FifteenLog.i("uploadFilesBatch addedFiles is Empty", tag = "[BIKE_FILE]")
                    logsStatus.emit(LogsStatus.NoFilesToUpload)
                    fileType.lastUploadStarted = null
                    return@launch
                }
                FifteenLog.i("${fileType.zipFolder} - Start new batch", tag = "[BIKE_FILE]")

                // The folder zipped here is the "zip" folder for this type under the cache
                // directory.
                val zipFolderPath = getCacheDirectoryPath() + "/${fileType.zipFolder}/zip/"
                val zipByteArray = zipFolder(zipFolderPath, fileType)
                FifteenLog.i("zip size = ${zipByteArray.size}", tag = "[BIKE_FILE]")
                val uploadSuccess = uploadFile(zipByteArray, fileType, logsStatus)
                if (!uploadSuccess) {
                    logsStatus.emit(LogsStatus.UploadingError("Failed to upload new batch"))
                } else {
                    logsStatus.emit(LogsStatus.UploadingDone)
                }
                // The marker is cleared on both outcomes. After a failure, the moved files stay in
                // the zip directory and are picked up again on the next cycle.
                fileType.lastUploadStarted = null
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                fileType.lastUploadStarted = null
                FifteenLog.e("error during uploadFilesBatch", t, tag = "[BIKE_FILE]")
                // Any other error also clears the marker and reports the throwable's message, or
                // an empty string if it has none.
                logsStatus.emit(LogsStatus.UploadingError(t.message ?: ""))
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun uploadFilesBatchGlobal() {
        FifteenLog.i("uploadFilesBatchGlobal", tag = "[BIKE_FILE]")
        if (FifteenBleApplication.enableRawDataLog) {
            uploadFilesBatch(ZoovBikeFileType.RAW_DATA, rawDataStatus)
        }
        if (!FifteenBleApplication.enableBikeLog) {
            return
        }
        uploadFilesBatch(
            ZoovBikeFileType.LOGS,
            bikeFileStatus
        )
    }

    /**
     * Returns every file already in the zip directory plus at most 25 newly moved files.
     */
    private fun moveFilesToZipFolder(fileType: ZoovBikeFileType): ArrayList<BikeFileHolder> {
        val zipDirectory = fileType.zipDirectory
        val filesDirectory = fileType.filesDirectory
        FifteenLog.i(
            "moveFileToZipFolder ZipDirectory : $zipDirectory, FilesDirectory : $filesDirectory",
            tag = "[BIKE_FILE]"
        )
        val allFiles = ArrayList<BikeFileHolder>()

        // Add existing files from the zip folder
        filesystem().list(zipDirectory).forEach { file ->
            allFiles.add(BikeFileHolder(file))
        }

        // Only files created more than 5 seconds ago, in listing order
        val newFiles = filesystem().list(filesDirectory)
            .filter { file ->
                filesystem().metadata(file).createdAtMillis.let {
                    (it ?: 0L) < Clock.System.now().toEpochMilliseconds() - 5000
                }
            }

        // Move new files into the zip folder and take at most 25 of them
        newFiles.take(25).forEach { oldPath ->
            val newPath = "${zipDirectory}/${oldPath.name}".toPath().also {
                // openReadWrite creates an empty target file. copy then fills it, and only after
                // that is the source deleted.
                filesystem().openReadWrite(it).close()
            }
            filesystem().copy(oldPath, newPath)
            filesystem().deleteRecursively(oldPath)
            allFiles.add(BikeFileHolder(newPath))
        }
        return allFiles
    }
}
