// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.chat

/**
 * Keeps the device's push token and turns chat push payloads into [PushData].
 *
 * A chat payload (the data map of a push) has [KEY_TYPE] = "message" or "end" (any case), and
 * optionally [KEY_AUTHOR], [KEY_MESSAGE] and [KEY_TIMESTAMP] (milliseconds since the epoch; the
 * time of processing when missing or not a number). Any other map is not a chat payload.
 */
class PushNotificationsProvider internal constructor() {

    @Volatile private var token: String? = null

    fun registerPushToken(pushToken: String) {
        token = pushToken
    }

    fun getPushToken(): String? = token

    /** The chat push in [data], or null when [data] is not one. */
    fun processPushNotification(data: Map<String, String>): PushData? {
        val type = when (data[KEY_TYPE]?.trim()?.lowercase()) {
            "message" -> PushData.Type.MESSAGE
            "end" -> PushData.Type.END
            else -> return null
        }
        val timestamp = data[KEY_TIMESTAMP]?.trim()?.toLongOrNull() ?: System.currentTimeMillis()
        return PushData(type, data[KEY_AUTHOR], data[KEY_MESSAGE], timestamp)
    }

    companion object {
        const val KEY_TYPE = "chat_type"
        const val KEY_AUTHOR = "chat_author"
        const val KEY_MESSAGE = "chat_message"
        const val KEY_TIMESTAMP = "chat_timestamp"
    }
}

/** One chat push: a message from [author], or the end of the chat. [timestamp] in ms since the epoch. */
class PushData(val type: Type, val author: String?, val message: String?, val timestamp: Long) {

    enum class Type { MESSAGE, END }

    override fun toString() = "PushData(type=$type, author=$author, message=$message, timestamp=$timestamp)"
}
