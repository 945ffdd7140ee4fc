/*
 * Uploads a file to cloud storage in two steps. generateGcsSignedUrl asks the backend to sign a
 * PUT for a path and bucket. uploadFile then sends the file bytes to the url that came back, using
 * the same octet-stream type the signing request declared.
 */
package io.quabevan.zoov.core.api.raw_data

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.api.raw_data.model.GcsSignedUrl
import io.quabevan.zoov.core.api.raw_data.model.GenerateGcsSignedUrlBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import java.io.File

object RawDataService {

    private val rawDataApi: RawDataAPI = RetrofitClientFactory.base.create(RawDataAPI::class.java)
    /**
     * The upload uses a different Retrofit client from the signing call.
     */
    private val gcsApi: GcsAPI = RetrofitClientFactory.retrofitNoAuthNoLogs.create(GcsAPI::class.java)

    suspend fun generateGcsSignedUrl(filePath: String, bucketType: GenerateGcsSignedUrlBody.BucketType): GcsSignedUrl
            = rawDataApi.generateGcsSignatureAsync(GenerateGcsSignedUrlBody("PUT", filePath, "application/octet-stream", bucketType.type)).await()

    suspend fun uploadFile(signedUrl: String, file: File): Response<Int>
            = gcsApi.uploadFileToGCS("application/octet-stream", signedUrl, file.asRequestBody("application/octet-stream".toMediaTypeOrNull())).await()
}
