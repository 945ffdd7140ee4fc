// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package com.zendesk.service

/**
 * Why a call failed: an HTTP answer other than 2xx ([status] its code, [responseBody] its body), or
 * no answer at all ([status] -1, [reason] the I/O or setup error).
 */
class ErrorResponse(
    val reason: String?,
    val status: Int,
    val url: String?,
    val responseBody: String?,
    /** The answer's Content-Type, or null. */
    val responseBodyType: String?,
    val responseHeaders: Map<String, List<String>>,
) {
    override fun toString() = "ErrorResponse(status=$status, reason=$reason, url=$url)"
}
