/*
 * Obtains a signed cloud-storage URL from the backend by POSTing a JSON request body with the
 * application's API key header and decoding the reply as a GcsSignedUrl.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data

import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model.GcsSignedUrl
import com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model.GenerateGcsSignedUrlBody

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Url
import io.ktor.http.contentType

internal class RawDataAPI(private val client: HttpClient) {
    suspend fun generateGcsSignatureAsync(
        request: GenerateGcsSignedUrlBody
    ): Result<GcsSignedUrl> = runCatching {
        client.post(Url("${FifteenBleApplication.url}/raw_data/generateGCSSignedURL")) {
            contentType(ContentType.Application.Json)
            setBody(request)
            header("X-Zoov-ApiKey", FifteenBleApplication.apiKey)
        }.body<GcsSignedUrl>()
    }
}
