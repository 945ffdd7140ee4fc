/*
 * Wraps each call in a request line logged before it proceeds and a response line logged after it.
 * Bodies are added only while printBody is set. Network failures are logged and then rethrown
 * unchanged.
 */
package io.quabevan.zoov.core.api

import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer

/**
 * Logs each call through [logger]: the request line, then the response code, URL and duration,
 * or the failure. With [printBody], textual request and response bodies are logged too (the
 * response body is peeked, so it still reaches the caller).
 */
class HttpLoggingInterceptor(private val logger: (String) -> Unit) : Interceptor {

    /**
     * Read on every intercept, so a change applies from the next call.
     */
    var printBody: Boolean = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger("--> ${request.method} ${request.url}")
        val requestBody = request.body
        // A missing content type counts as text. The request body is written into a separate
        // buffer for logging.
        if (printBody && requestBody != null && isText(requestBody.contentType())) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            logger(buffer.readString(charsetOf(requestBody.contentType())))
        }

        // Timing starts after the request log, so it covers only the rest of the chain and the
        // network.
        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            logger("<-- HTTP FAILED: ${request.method} ${request.url} $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        // response.request.url can differ from request.url when a later step in the chain follows
        // a redirect.
        logger("<-- ${response.code} ${response.message} ${request.method} ${response.request.url} (${tookMs}ms)")

        val responseBody = response.body
        // A length of 0 skips logging, while -1 (unknown) still logs. peekBody copies at most 256
        // KiB, so a longer body is logged cut short.
        if (printBody && responseBody != null && responseBody.contentLength() != 0L && isText(responseBody.contentType())) {
            logger(response.peekBody(MAX_BODY_BYTES).string())
        }
        return response
    }

    /**
     * Examples: text/plain, application/json and application/problem+xml pass, but image/png does
     * not.
     */
    private fun isText(contentType: MediaType?): Boolean =
        contentType == null || contentType.type == "text" ||
            contentType.subtype.contains("json") || contentType.subtype.contains("xml") ||
            contentType.subtype == "x-www-form-urlencoded"

    /**
     * Falls back to UTF-8 when the type is absent or names no charset.
     */
    private fun charsetOf(contentType: MediaType?): Charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

    companion object {
        private const val MAX_BODY_BYTES = 256L * 1024
    }
}
