/*
 * Uploads a byte array with an HTTP PUT to the given URL, sending the application's API key header
 * and passing upload progress to the caller. The response body is read as Unit and discarded, so
 * success only means no exception was raised. Failures, including a malformed URL, come back as a
 * failed Result.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data

import com.quabevan.fifteen.ble.FifteenBleApplication
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.contentType

internal class GcsAPI(
    private val client: HttpClient
) {

    suspend fun uploadFileToGCS(
        url: String,
        file: ByteArray,
        progressListener: suspend (Long, Long) -> Unit
    ): kotlin.Result<Unit> {

        return runCatching {
            client.request(Url(url)) {
                method = HttpMethod.Put

                contentType(ContentType.Application.OctetStream)

                header("X-Zoov-ApiKey", FifteenBleApplication.apiKey)

                setBody(
                    ByteArrayContent(file, ContentType.Application.OctetStream)
                )

                // The total comes from the array size, so an 8192-byte file reports progress such
                // as 2048 of 8192.
                onUpload { bytesSentTotal, contentLength ->
                    progressListener(bytesSentTotal, contentLength)
                }
            }.body<Unit>()
        }

    }

}
