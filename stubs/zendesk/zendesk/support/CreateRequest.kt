// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.support

/**
 * A new ticket: [description] is its first comment, [attachments] the tokens of earlier uploads
 * (null entries, from failed uploads, are left out when sending).
 */
class CreateRequest {
    var subject: String? = null
    var description: String? = null
    var tags: List<String>? = null
    var customFields: List<CustomField>? = null
    var attachments: List<String?>? = null

    override fun toString() = "CreateRequest(subject=$subject, tags=$tags, attachments=$attachments)"
}

/** The value of one ticket field, by the field's numeric id. */
class CustomField(val id: Long, val value: String?) {
    override fun toString() = "CustomField($id=$value)"
}
