/*
 * Declares the POST that asks the backend for a signed storage URL, returned as a Deferred for the
 * caller to await.
 */
package io.quabevan.zoov.core.api.raw_data

import io.quabevan.zoov.core.api.raw_data.model.GcsSignedUrl
import io.quabevan.zoov.core.api.raw_data.model.GenerateGcsSignedUrlBody
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST

interface RawDataAPI {

    @POST("raw_data/generateGCSSignedURL")
    fun generateGcsSignatureAsync(@Body request: GenerateGcsSignedUrlBody) : Deferred<GcsSignedUrl>
}
