// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.support

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import zendesk.core.Http
import zendesk.core.Zendesk

/**
 * Uploads attachments: POST <zendeskUrl>/zendesk/api/v2/uploads.json?filename=<fileName> with the
 * file's bytes as the body and [mimeType] as its Content-Type; the answer's upload.token comes back
 * in an [UploadResponse].
 */
class UploadProvider internal constructor(private val zendesk: Zendesk) {

    fun uploadAttachment(fileName: String, file: File, mimeType: String?, callback: ZendeskCallback<UploadResponse>?) {
        val url = Http.apiUrl(zendesk, "uploads.json")?.newBuilder()?.addQueryParameter("filename", fileName)?.build()
            ?: return Http.fail(callback, ErrorResponse("not initialised: no Zendesk URL", -1, null, null, null, emptyMap()))
        if (!file.isFile) {
            return Http.fail(callback, ErrorResponse("no such file: $file", -1, url.toString(), null, null, emptyMap()))
        }
        val type = (mimeType ?: "application/octet-stream").toMediaTypeOrNull()
        Http.send(Http.post(zendesk, url, file.asRequestBody(type)), callback) { answer ->
            UploadResponse(answer.getJSONObject("upload").optStringOrNull("token"))
        }
    }
}
