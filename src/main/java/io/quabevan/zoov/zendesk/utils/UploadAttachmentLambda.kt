/*
 * Wraps one file's upload as a suspend callable that names the attachment after the file and
 * guesses its MIME type from the extension. It then delegates to uploadAttachmentToZendesk, which
 * answers null on failure.
 */
package io.quabevan.zoov.zendesk.utils

import com.zendesk.util.MimeUtils
import java.io.File
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse

internal class UploadAttachmentLambda(
    private val uploadProvider: UploadProvider,
    private val file: File
) {

    suspend operator fun invoke(): UploadResponse? {
        val fileName = file.name
        val mimeType = MimeUtils.guessMimeTypeFromExtension(file.extension)
        return ZendeskRequestFactory.uploadAttachmentToZendesk(
            uploadProvider,
            file,
            fileName,
            mimeType
        )
    }
}
