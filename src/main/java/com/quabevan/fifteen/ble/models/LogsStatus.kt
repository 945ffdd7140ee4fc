/*
 * Sealed set of log upload states: initial, nothing to upload, progress, error and done.
 */
package com.quabevan.fifteen.ble.models

sealed class LogsStatus {

    data object Init : LogsStatus()
    data object NoFilesToUpload : LogsStatus()
    data class Uploading(val logsUploadProgress: Int) : LogsStatus()
    data class UploadingError(val error: String) : LogsStatus()
    data object UploadingDone : LogsStatus()
}
