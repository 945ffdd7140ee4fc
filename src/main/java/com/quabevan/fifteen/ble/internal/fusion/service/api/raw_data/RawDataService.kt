/*
 * Prepares and performs raw file uploads through two HTTP clients: one for the JSON backend call
 * that issues signed URLs, and one set up for octet-stream bodies that sends the bytes. The
 * signed-URL request asks for PUT with the same octet-stream type, because a signed URL is bound
 * to the method and content type it was signed for.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data

import com.quabevan.fifteen.ble.internal.fusion.service.api.RemoteFactory
import com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model.BucketType
import com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model.GcsSignedUrl
import com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model.GenerateGcsSignedUrlBody
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlin.coroutines.cancellation.CancellationException

internal object RawDataService {
    private val api = RawDataAPI(RemoteFactory.getHttpClient(true, true))
    private val gcsApi = GcsAPI(RemoteFactory.getHttpClient(true, false, "application/octet-stream"))

    suspend fun generateGcsSignedUrl(filePath: String, bucketType: BucketType): GcsSignedUrl? {
        val request = GenerateGcsSignedUrlBody("PUT", filePath, "application/octet-stream", bucketType.type)
        FifteenLog.i("generateGcsSignedUrl", "[BIKE_FILE]")

        // onSuccess and onFailure are inline, so each return exits this function: success yields
        // the URL, while failure logs and yields null.
        api.generateGcsSignatureAsync(request).onSuccess {
            return it
        }.onFailure {
            FifteenLog.e(message = "generateGcsSignedUrl failed: ${it.message}", tag = "[HTTP]")
            return null
        }
        return null
    }

    /**
     * @param url Upload [url]
     * @param file The [ByteArray] of the file to upload
     * @param progressListener Listener notified of the upload progress
     */
    suspend fun uploadFile(url: String, file: ByteArray, progressListener: suspend (Long, Long) -> Unit): Result<Unit> {
        // uploadFileToGCS reports errors through its Result, but anything it throws is also turned
        // into Result.failure below.
        return try {
            FifteenLog.i("uploadFile started", "[BIKE_FILE]")
            val result = gcsApi.uploadFileToGCS(url, file, progressListener)

            if (result.isSuccess) {
                FifteenLog.i("uploadFile successful", "[BIKE_FILE]")
            } else {
                // Explicitly log the error from Result
                FifteenLog.e("uploadFile failed: ${result.exceptionOrNull()}", tag = "[BIKE_FILE]")
            }
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FifteenLog.e("uploadFile failed with exception: $e", tag = "[BIKE_FILE]")
            Result.failure(e)
        }
    }
}
