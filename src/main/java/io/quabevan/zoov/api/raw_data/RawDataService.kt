/*
 * Gets a signed upload URL from the backend, then PUTs a file's raw bytes to that URL. The
 * signature request goes through the base Retrofit client, and the upload goes through a separate
 * client. Callers call generateGcsSignedUrl first and pass its returned url to uploadFile.
 */
package io.quabevan.zoov.api.raw_data

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.api.raw_data.GcsAPI
import io.quabevan.zoov.core.api.raw_data.RawDataAPI
import io.quabevan.zoov.core.api.raw_data.model.GcsSignedUrl
import io.quabevan.zoov.core.api.raw_data.model.GenerateGcsSignedUrlBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import java.io.File

object RawDataService {

    private val rawDataApi: RawDataAPI = RetrofitClientFactory.base.create(RawDataAPI::class.java)
    private val gcsApi: GcsAPI = RetrofitClientFactory.retrofitNoAuthNoLogs.create(GcsAPI::class.java)

    suspend fun generateGcsSignedUrl(
        filePath: String,
        bucketType: GenerateGcsSignedUrlBody.BucketType
    ): GcsSignedUrl {
        // The method and content type asked for here match the PUT and "application/octet-stream"
        // body that uploadFile sends.
        val request = GenerateGcsSignedUrlBody("PUT", filePath, "application/octet-stream", bucketType.type)
        return rawDataApi.generateGcsSignatureAsync(request).await()
    }

    suspend fun uploadFile(url: String, file: File): Response<Int> {
        val requestBody = file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        // The content type goes both as an explicit header argument and as the body's media type.
        return gcsApi.uploadFileToGCS("application/octet-stream", url, requestBody).await()
    }
}
