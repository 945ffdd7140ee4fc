/*
 * Sealed set of update states covering file download (rate, error, done) and upload (progress with
 * rate, error, duration when done), plus Init.
 */
package com.quabevan.fifteen.ble.models

sealed class OtaStatus {

    /**
     * ota
     */
    class UploadingError(val error: String) : OtaStatus()
    data object Init: OtaStatus()

    /**
     * files download
     */
    data class Downloading(val otaDownloadRate: Int) : OtaStatus()
    data object DownloadingError : OtaStatus()
    data object DownloadingDone : OtaStatus()

    /**
     * files upload
     */
    class Uploading(val otaUploadProgress: Int, val otaUploadRate: Int): OtaStatus()
    /**
     * Not a data class, so two instances with the same duration are not equal.
     */
    class UploadingDone(val otaUploadDuration: Long): OtaStatus()
}
