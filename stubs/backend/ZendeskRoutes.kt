// Stand-in of the service's backend for local runs and tests: the support-desk endpoints that the
// support SDK stand-in (stubs/zendesk) calls under /zendesk/api/v2 — creating a ticket and
// uploading an attachment — kept in memory in [ZendeskDesk].
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** An uploaded attachment; [token] is what a ticket lists in comment.uploads. */
class ZendeskUpload(val token: String, val id: Long, val fileName: String, val contentType: String?, val bytes: ByteArray)

/** A ticket as created; [json] is the "request" object that was posted. */
class ZendeskTicket(
    val id: Long,
    val subject: String,
    val description: String,
    val tags: List<String>,
    /** Field id -> value (null when sent as null). */
    val customFields: Map<Long, String?>,
    val uploads: List<ZendeskUpload>,
    val requesterName: String?,
    val requesterEmail: String?,
    /** The X-Application-Id header the SDK sent (its init setting). */
    val applicationId: String?,
    val createdAt: String,
    val json: JsonObject,
)

/** The support desk's state: tickets in creation order, uploads by token. */
class ZendeskDesk {
    val tickets: MutableList<ZendeskTicket> = CopyOnWriteArrayList()
    val uploads: MutableMap<String, ZendeskUpload> = ConcurrentHashMap()
    val nextTicketId = AtomicLong(1)
    val nextAttachmentId = AtomicLong(1)
}

/** Registers the /zendesk/api/v2 routes on [router]; answers the desk they keep. */
internal fun Backend.zendeskRoutes(router: Router): ZendeskDesk {
    val desk = ZendeskDesk()

    // Body: the file's bytes, Content-Type its MIME type; ?filename=<name>.
    // -> 201 {upload: {token, attachment: {id, file_name, content_type, size}}}
    router.post("/zendesk/api/v2/uploads.json", auth = false) { req ->
        val fileName = req.query["filename"]?.trim().orEmpty()
        if (fileName.isEmpty()) throw HttpError(400, "?filename= is required")
        if (req.bytes.isEmpty()) throw HttpError(422, "empty upload")
        val contentType = req.headers["content-type"]
        val upload = ZendeskUpload(state.randomToken(), desk.nextAttachmentId.getAndIncrement(), fileName, contentType, req.bytes)
        desk.uploads[upload.token] = upload
        log("zendesk: stored upload $fileName (${req.bytes.size} bytes, $contentType) as ${upload.token}")
        Reply.json(buildJsonObject {
            put("upload", buildJsonObject {
                put("token", upload.token)
                put("attachment", attachmentJson(upload))
            })
        }, status = 201)
    }

    // {request: {subject?, comment: {body, uploads?: [token]}, tags?: [string],
    //  custom_fields?: [{id, value}], requester: {name, email}}}
    // -> 201 {request: {id, status: "new", subject, description, tags, custom_fields, requester, attachments, created_at}}
    // No requester (no identity set in the SDK): 401. Empty comment or unknown upload token: 422.
    router.post("/zendesk/api/v2/requests.json", auth = false) { req ->
        val body = req.json().obj("request")
        val requester = body["requester"] as? JsonObject
            ?: throw HttpError(401, "no requester: set an identity before creating a request")
        val comment = body.obj("comment")
        val description = comment.string("body")
        if (description.isBlank()) throw HttpError(422, "comment.body is empty")
        val uploads = (comment["uploads"] as? JsonArray).orEmpty().map { token ->
            val t = (token as? JsonPrimitive)?.takeIf { it.isString }?.content ?: throw HttpError(400, "comment.uploads must hold strings")
            desk.uploads[t] ?: throw HttpError(422, "unknown upload token $t")
        }
        val tags = (body["tags"] as? JsonArray).orEmpty().map {
            (it as? JsonPrimitive)?.takeIf { p -> p.isString }?.content ?: throw HttpError(400, "tags must be strings")
        }
        val customFields = (body["custom_fields"] as? JsonArray).orEmpty().associate { field ->
            val f = field as? JsonObject ?: throw HttpError(400, "custom_fields must hold objects")
            val id = (f["id"] as? JsonPrimitive)?.longOrNull ?: throw HttpError(400, "custom_fields[].id must be an integer")
            id to (f["value"] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        }
        // Without a subject, the first line of the description (up to 80 characters) is used.
        val subject = body.optString("subject")?.takeIf { it.isNotBlank() }
            ?: description.trim().lineSequence().first().take(80)
        val ticket = ZendeskTicket(
            id = desk.nextTicketId.getAndIncrement(),
            subject = subject,
            description = description,
            tags = tags.distinct(),
            customFields = customFields,
            uploads = uploads,
            requesterName = requester.optString("name"),
            requesterEmail = requester.optString("email"),
            applicationId = req.headers["x-application-id"],
            createdAt = Instant.now().toString(),
            json = body,
        )
        desk.tickets += ticket
        log("zendesk: request ${ticket.id} \"${ticket.subject}\" from ${ticket.requesterEmail} (${uploads.size} attachment(s), tags ${ticket.tags})")
        Reply.json(buildJsonObject { put("request", ticketJson(ticket)) }, status = 201)
    }

    return desk
}

private fun attachmentJson(upload: ZendeskUpload) = buildJsonObject {
    put("id", upload.id)
    put("file_name", upload.fileName)
    put("content_type", upload.contentType)
    put("size", upload.bytes.size)
}

private fun ticketJson(ticket: ZendeskTicket) = buildJsonObject {
    put("id", ticket.id)
    put("status", "new")
    put("subject", ticket.subject)
    put("description", ticket.description)
    put("tags", buildJsonArray { ticket.tags.forEach { add(JsonPrimitive(it)) } })
    put("custom_fields", buildJsonArray {
        ticket.customFields.forEach { (id, value) ->
            add(buildJsonObject { put("id", id); put("value", value) })
        }
    })
    put("requester", buildJsonObject {
        put("name", ticket.requesterName)
        put("email", ticket.requesterEmail)
    })
    put("attachments", buildJsonArray { ticket.uploads.forEach { add(attachmentJson(it)) } })
    put("created_at", ticket.createdAt)
}
