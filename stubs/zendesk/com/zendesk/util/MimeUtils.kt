// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package com.zendesk.util

import java.net.URLConnection

object MimeUtils {
    private val known = mapOf(
        "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
        "webp" to "image/webp", "heic" to "image/heic", "bmp" to "image/bmp",
        "txt" to "text/plain", "log" to "text/plain", "json" to "application/json",
        "pdf" to "application/pdf", "mp4" to "video/mp4", "zip" to "application/zip",
    )

    /** The MIME type for a file extension (without the dot); "application/octet-stream" when unknown. */
    @JvmStatic
    fun guessMimeTypeFromExtension(extension: String?): String {
        val ext = extension?.trim()?.removePrefix(".")?.lowercase().orEmpty()
        if (ext.isEmpty()) return "application/octet-stream"
        return known[ext] ?: URLConnection.guessContentTypeFromName("file.$ext") ?: "application/octet-stream"
    }
}
