/*
 * Sends a support request built from a report form. The form's images are uploaded first, their
 * tokens are attached to a request built by ZendeskRequestFactory, and the request is submitted
 * through the given provider. If submission fails, it retries once under an anonymous identity
 * carrying the user's email and first name, with a reply-to banner prepended to the comment. A
 * second failure goes to the caller's error callback.
 */
package io.quabevan.zoov.zendesk.repository

import android.content.Context
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.zendesk.model.ReportForm
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Request
import zendesk.support.RequestProvider
import zendesk.support.UploadProvider

object ZendeskRepository {
    fun sendZendeskRequest(
        context: Context,
        requestProvider: RequestProvider,
        uploadProvider: UploadProvider,
        form: ReportForm,
        type: ZendeskRequestFactory.Type,
        firstName: String?,
        email: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
        retry: Boolean = true
    ) {

        // Launched in GlobalScope, so the work is not cancelled with any caller scope and keeps
        // running after the caller's screen is gone.
        GlobalScope.launch {
            val attachmentUploads = ZendeskRequestFactory.uploadAttachments(uploadProvider, form)
            // joinAll must come before getCompleted below, which throws on a Deferred that has not
            // completed yet.
            attachmentUploads.joinAll()

            val request = ZendeskRequestFactory.createRequest(
                context = context,
                type = type,
                form = form
            )

            // There is one entry per image, in form order; an upload that answered null leaves a
            // null token in the list.
            val attachments = attachmentUploads.map { it.getCompleted()?.token }
            request.attachments = attachments

            requestProvider.createRequest(request, object : ZendeskCallback<Request>() {
                override fun onSuccess(req: Request?) {
                    ZoovLog.SUPPORT.i("Ticket send success")
                    onSuccess()
                }

                override fun onError(err: ErrorResponse?) {
                    ZoovLog.SUPPORT.e("Unable to send tickets: $err - ${err?.reason} - ${err?.responseBodyType} - ${err?.responseBody} - ${err?.status} - ${err?.url} - ${err?.responseHeaders}")

                    // retry is true only on the first call and the recursive call passes false, so
                    // at most two submissions are made.
                    if (retry) {
                        ZoovLog.SUPPORT.i("Retry to send rapport without identity")
                        val identity = AnonymousIdentity.Builder()
                            .withEmailIdentifier(email)
                            .withNameIdentifier(firstName)
                            .build()
                        Zendesk.INSTANCE.setIdentity(identity)
                        // form.comment is changed in place, so the banner stays in the caller's
                        // form after this call.
                        form.comment =
                            "+------------------------------------------+\n" +
                                    "|\n" +
                                    "|          Please reply to:\n" +
                                    "|          $email\n" +
                                    "|\n" +
                                    "+------------------------------------------+\n\n" + form.comment
                        // The retry uploads every image again and rebuilds the request from the
                        // updated form.
                        sendZendeskRequest(
                            context,
                            requestProvider,
                            uploadProvider,
                            form,
                            type,
                            firstName,
                            email,
                            onSuccess,
                            onError,
                            retry = false
                        )
                    } else {
                        onError()
                    }
                }
            })
        }
    }
}
