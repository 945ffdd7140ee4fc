/*
 * Bridges the Zendesk upload callback to a suspended coroutine. On every outcome the temporary
 * copy is deleted and the continuation resumes once: with the response on success, or with null on
 * error or an empty response.
 */
package io.quabevan.zoov.zendesk.utils

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import io.quabevan.zoov.core.utils.log.ZoovLog
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import zendesk.support.UploadResponse

internal class UploadAttachmentCallback(
    private val tempFile: File,
    private val file: File,
    private val continuation: Continuation<UploadResponse?>
) : ZendeskCallback<UploadResponse>() {
    override fun onError(errorResponse: ErrorResponse?) {
        tempFile.delete()
        // Resuming with null instead of an exception makes the suspended upload return null rather
        // than throw.
        continuation.resume(null)
        ZoovLog.SUPPORT.e(Throwable("Upload Attachment on Zendesk: error: ${errorResponse?.reason} - ${errorResponse?.responseBody}"))
    }

    override fun onSuccess(uploadResponse: UploadResponse?) {
        tempFile.delete()
        uploadResponse?.let {
            ZoovLog.SUPPORT.i("Upload Attachment on Zendesk: success (file=${file}, resp=$uploadResponse)")
            continuation.resume(uploadResponse)
        } ?: run {
            ZoovLog.SUPPORT.e(Throwable("Upload Attachment on Zendesk: issue no response (file=${file}, resp=$uploadResponse)"))
            continuation.resume(null)
        }
    }
}
