// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.chat

import android.content.Intent
import zendesk.classic.messaging.Engine
import zendesk.core.Configuration
import zendesk.core.SupportScreenActivity

/** Chat screen settings (extra [EXTRA_PRE_CHAT_FORM_ENABLED]). */
class ChatConfiguration private constructor(val preChatFormEnabled: Boolean) : Configuration {

    override fun applyTo(intent: Intent) {
        intent.putExtra(EXTRA_PRE_CHAT_FORM_ENABLED, preChatFormEnabled)
        SupportScreenActivity.addLines(intent, "Pre-chat form: " + if (preChatFormEnabled) "on" else "off")
        Chat.INSTANCE.providers()?.profileProvider()?.getVisitorInfo()?.let { v ->
            SupportScreenActivity.addLines(intent, "Visitor: " + listOfNotNull(v.name, v.email, v.phoneNumber).joinToString(", "))
        }
    }

    class Builder internal constructor() {
        private var preChatFormEnabled = true

        fun withPreChatFormEnabled(enabled: Boolean): Builder = apply { preChatFormEnabled = enabled }

        fun build(): ChatConfiguration = ChatConfiguration(preChatFormEnabled)
    }

    companion object {
        const val EXTRA_PRE_CHAT_FORM_ENABLED = "zendesk.chat_pre_chat_form_enabled"

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** The chat engine of the messaging screen. */
class ChatEngine private constructor() : Engine {
    override val id: String get() = "chat"

    companion object {
        @JvmStatic
        fun engine(): Engine = ChatEngine()
    }
}
