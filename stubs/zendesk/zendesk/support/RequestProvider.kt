// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.support

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import zendesk.core.AnonymousIdentity
import zendesk.core.Http
import zendesk.core.Zendesk

/**
 * Creates tickets: POST <zendeskUrl>/zendesk/api/v2/requests.json with
 * {"request": {subject, comment: {body, uploads}, tags, custom_fields: [{id, value}], requester: {name, email}}};
 * the requester is the core's identity (left out when none is set).
 */
class RequestProvider internal constructor(private val zendesk: Zendesk) {

    fun createRequest(request: CreateRequest, callback: ZendeskCallback<Request>?) {
        val url = Http.apiUrl(zendesk, "requests.json")
            ?: return Http.fail(callback, ErrorResponse("not initialised: no Zendesk URL", -1, null, null, null, emptyMap()))
        val body = JSONObject().put("request", toJson(request)).toString()
        Http.send(Http.post(zendesk, url, body.toRequestBody(JSON)), callback) { answer ->
            val r = answer.getJSONObject("request")
            Request(
                id = if (r.has("id")) r.getLong("id") else null,
                status = r.optStringOrNull("status"),
                subject = r.optStringOrNull("subject"),
                description = r.optStringOrNull("description"),
            )
        }
    }

    private fun toJson(request: CreateRequest): JSONObject {
        val json = JSONObject()
        request.subject?.let { json.put("subject", it) }
        json.put("comment", JSONObject()
            .put("body", request.description.orEmpty())
            .put("uploads", JSONArray(request.attachments.orEmpty().filterNotNull())))
        request.tags?.let { json.put("tags", JSONArray(it)) }
        request.customFields?.let { fields ->
            json.put("custom_fields", JSONArray(fields.map { f -> JSONObject().put("id", f.id).put("value", f.value ?: JSONObject.NULL) }))
        }
        when (val identity = zendesk.getIdentity()) {
            is AnonymousIdentity -> json.put("requester", JSONObject()
                .put("name", identity.name ?: JSONObject.NULL)
                .put("email", identity.email ?: JSONObject.NULL))
            null -> {}
            else -> json.put("requester", JSONObject())
        }
        return json
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

internal fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)
