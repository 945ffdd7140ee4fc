package com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver

import com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model.BucketType
import com.quabevan.fifteen.ble.internal.fusion.util.ConstantUtils
import korlibs.time.DateTime
import kotlinx.coroutines.Job
import okio.Path
import okio.Path.Companion.toPath

/**
 * Kind of file received from the bike. Received files are saved under [filesDirectory], moved to
 * [zipDirectory] for the upload batch and sent as a zip to [bucket].
 */
internal enum class ZoovBikeFileType(
    val folder: String,
    val zipFolder: String,
    val bucket: BucketType
) {
    RAW_DATA("raw_data", "raw_data_zip", BucketType.RAW_DATA),
    LOGS("bike_logs", "bike_logs_zip", BucketType.LOGS);

    val fileExtension: String = ConstantUtils.EXTENSION_ZRD

    /**
     * Created on access, so files can be opened in it and it can be listed even after a
     * successful upload deleted it.
     */
    val filesDirectory: Path
        get() = "${getCacheDirectoryPath()}/$folder".toPath().also {
            BikeFileManager.filesystem().createDirectories(it)
        }

    val zipDirectory: Path
        get() = "${getCacheDirectoryPath()}/$zipFolder/zip/".toPath().also {
            BikeFileManager.filesystem().createDirectories(it)
        }

    /**
     * Kept beside [zipDirectory], not in it, so it is never zipped with the files.
     */
    val zipFile: Path
        get() = "${getCacheDirectoryPath()}/$zipFolder/$zipFolder.zip".toPath()

    /**
     * Set while an upload batch of this type runs.
     */
    var lastUploadStarted: DateTime? = null
    var job: Job? = null
}
