// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.classic.messaging

import android.content.Context
import android.content.Intent
import zendesk.core.Configuration
import zendesk.core.SupportScreenActivity

/** What answers in the messaging screen (e.g. the chat engine). */
interface Engine {
    val id: String
}

/**
 * Not an Activity here: the builder of the messaging screen, whose Intent opens the plain
 * [SupportScreenActivity] (extra [EXTRA_ENGINES]: the engines' ids).
 */
class MessagingActivity private constructor() {

    class Builder internal constructor() {
        private val engines = mutableListOf<Engine>()

        fun withEngines(vararg engines: Engine): Builder = apply { this.engines += engines }

        fun intent(context: Context, vararg configurations: Configuration): Intent {
            val ids = engines.map { it.id }
            return SupportScreenActivity.intent(
                context, SupportScreenActivity.SCREEN_MESSAGING, "Chat with support",
                listOf("Engines: " + ids.joinToString(", ").ifEmpty { "none" }), configurations,
            ).putStringArrayListExtra(EXTRA_ENGINES, ArrayList(ids))
        }

        fun show(context: Context, vararg configurations: Configuration) =
            SupportScreenActivity.start(context, intent(context, *configurations))
    }

    companion object {
        const val EXTRA_ENGINES = "zendesk.messaging_engines"

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
