/*
 * Sends a support report as a Zendesk ticket and exposes the outcome as an RxJava Single.
 * sendMessage wraps sendWithProviders in Single.create. sendWithProviders looks up the Zendesk
 * request and upload providers and builds the request on the main dispatcher. createTicket then
 * uploads the form's attachments on the IO dispatcher, waits for them, and submits the request.
 * The emitter is passed down through each step and is completed with an empty string on success or
 * with an error.
 */
package io.quabevan.zoov.view.support.message

import android.content.Context
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.zendesk.model.ReportForm
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.RequestProvider
import zendesk.support.Support
import zendesk.support.UploadProvider

class SendMessageProvider {

    fun sendWithProviders(context: Context, emitter: SingleEmitter<String>, form: ReportForm) {
        val providerStore = Support.INSTANCE.provider()
        val requestProvider = providerStore?.requestProvider()
        val uploadProvider = providerStore?.uploadProvider()
        // All three providers must be non-null; otherwise the Single fails at once with a
        // NullPointerException and no coroutine is launched.
        if (providerStore != null && requestProvider != null && uploadProvider != null) {
            // The request is built on the main dispatcher, and createTicket then switches to its
            // own IO scope for the network work.
            CoroutineScope(Dispatchers.Main).launch {
                val request =
                    ZendeskRequestFactory.createRequest(
                        context,
                        ZendeskRequestFactory.Type.FEEDBACK_END_TRIP,
                        form
                    )
                createTicket(context, requestProvider, uploadProvider, request, form, emitter)
            }
        } else {
            ZoovLog.SUPPORT.e("Zendesk providers are null !")
            emitter.onError(NullPointerException("Zendesk providers are null !"))
        }
    }

    fun createTicket(
        context: Context,
        requestProvider: RequestProvider,
        uploadProvider: UploadProvider,
        request: CreateRequest,
        form: ReportForm,
        emitter: SingleEmitter<String>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val uploadAttachments = ZendeskRequestFactory.uploadAttachments(uploadProvider, form)
            // joinAll waits for every upload to finish before the tokens are read, because
            // getCompleted throws on a job that has not completed.
            uploadAttachments.joinAll()
            // There is one entry per upload, in upload order; an upload that completed with null
            // yields a null token in the list.
            request.attachments = uploadAttachments.map { it.getCompleted()?.token }
            requestProvider.createRequest(request, object : ZendeskCallback<Request>() {
                override fun onSuccess(req: Request?) {
                    ZoovLog.SUPPORT.i("Ticket send")
                    // The success value is always an empty string, so subscribers only learn that
                    // the ticket was created.
                    emitter.onSuccess("")
                    Analytics.logEvent(
                        context,
                        "ANDROID_send_report",
                        Pair("status", "SUCCESS")
                    )
                }

                override fun onError(err: ErrorResponse?) {
                    Analytics.logEvent(
                        context,
                        "ANDROID_send_report",
                        Pair(
                            "status",
                            "ERROR"
                        )
                    )
                    val exception =
                        Throwable("createRequest onError: ${err?.reason} - ${err?.responseBody}")
                    val message = "Unable to create ticket"
                    ZoovLog.SUPPORT.e(exception, message)
                    // The Zendesk reason and response body go only to the log; subscribers receive
                    // a NullPointerException with a fixed message.
                    emitter.onError(NullPointerException("Unable to send Zendesk ticket"))
                }
            })
        }
    }

    /**
     * subscribeOn moves only the Single.create body to an IO thread, and observeOn delivers the
     * emitter's result on the main thread.
     */
    fun sendMessage(context: Context, form: ReportForm): Single<String> =
        Single.create<String> { emitter ->
            sendWithProviders(context, emitter, form)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
