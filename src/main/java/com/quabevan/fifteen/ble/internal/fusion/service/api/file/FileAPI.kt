/*
 * Downloads a URL as raw bytes over the injected Ktor client, sending the application's API key
 * header and passing download progress to the caller. Any failure, from parsing the URL to reading
 * the body, is returned as a failed Result instead of being thrown.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.file

import com.quabevan.fifteen.ble.FifteenBleApplication
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.contentType

internal class FileAPI(
    private val client: HttpClient
) {
    suspend fun getFile(
        url: String,
        progressListener: suspend (Long, Long) -> Unit
    ): kotlin.Result<ByteArray> {
        return runCatching {
            client.request(Url(url)) {
                method = HttpMethod.Get

                contentType(ContentType.Application.OctetStream)
                header("X-Zoov-ApiKey", FifteenBleApplication.apiKey)

                // Called as chunks arrive with bytes received so far and the expected total.
                onDownload { bytesSentTotal, contentLength ->
                    progressListener(bytesSentTotal, contentLength)
                }
            }.body<ByteArray>()
        }

    }
}
