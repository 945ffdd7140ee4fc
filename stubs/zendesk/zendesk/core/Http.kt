// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): the HTTP calls of the providers, answered through ZendeskCallback on the main thread.
package zendesk.core

import android.os.Handler
import android.os.Looper
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

internal object Http {

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** "<zendeskUrl>/zendesk/api/v2/<path>", or null before [Zendesk.init] (or with a bad URL). */
    fun apiUrl(zendesk: Zendesk, path: String): HttpUrl? =
        zendesk.zendeskUrl?.trimEnd('/')?.let { "$it/zendesk/api/v2/$path".toHttpUrlOrNull() }

    /** The request to [url] with [body], carrying the settings of [zendesk.init]. */
    fun post(zendesk: Zendesk, url: HttpUrl, body: RequestBody): Request = Request.Builder()
        .url(url)
        .header("Accept", "application/json")
        .header("X-Application-Id", zendesk.applicationId.orEmpty())
        .header("X-Client-Id", zendesk.oauthClientId.orEmpty())
        .post(body)
        .build()

    /** Sends [request]; a 2xx JSON answer goes through [parse] to onSuccess, anything else to onError. */
    fun <T> send(request: Request, callback: ZendeskCallback<T>?, parse: (JSONObject) -> T) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                fail(callback, ErrorResponse(e.toString(), -1, request.url.toString(), null, null, emptyMap()))
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val text = it.body?.string().orEmpty()
                    val type = it.header("Content-Type")
                    if (!it.isSuccessful) {
                        val reason = runCatching { JSONObject(text).optString("error") }.getOrNull()?.takeIf(String::isNotEmpty)
                            ?: it.message.ifEmpty { "HTTP ${it.code}" }
                        fail(callback, ErrorResponse(reason, it.code, request.url.toString(), text, type, it.headers.toMultimap()))
                        return
                    }
                    val result = try {
                        parse(JSONObject(text))
                    } catch (e: JSONException) {
                        fail(callback, ErrorResponse("unreadable answer: ${e.message}", it.code, request.url.toString(), text, type, it.headers.toMultimap()))
                        return
                    }
                    onMain { callback?.onSuccess(result) }
                }
            }
        })
    }

    fun fail(callback: ZendeskCallback<*>?, error: ErrorResponse) = onMain { callback?.onError(error) }

    fun onMain(block: () -> Unit) {
        main.post(block)
    }
}
