// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.chat

import android.content.Context

/** Chat's entry point. [providers] answers null until [init] (as the app expects). */
class Chat private constructor() {

    @Volatile var context: Context? = null
        private set
    @Volatile var accountKey: String? = null
        private set
    @Volatile private var current: Providers? = null

    /** Remembers the settings; the providers (visitor, push token) are kept across a second call. */
    fun init(context: Context, accountKey: String) {
        this.context = context.applicationContext ?: context
        this.accountKey = accountKey
        if (current == null) current = Providers()
    }

    fun providers(): Providers? = current

    companion object {
        @JvmField
        val INSTANCE = Chat()
    }
}

class Providers internal constructor() {
    private val profile = ProfileProvider()
    private val push = PushNotificationsProvider()

    fun profileProvider(): ProfileProvider = profile

    fun pushNotificationsProvider(): PushNotificationsProvider = push
}
