// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.support

/** A ticket as the server answered it. */
class Request(
    val id: Long?,
    val status: String?,
    val subject: String?,
    val description: String?,
) {
    override fun toString() = "Request(id=$id, status=$status, subject=$subject)"
}

/** An uploaded file: [token] is what a CreateRequest lists in its attachments. */
class UploadResponse(val token: String?) {
    override fun toString() = "UploadResponse(token=$token)"
}
