// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.support.guide

import android.content.Context
import android.content.Intent
import zendesk.core.Configuration
import zendesk.core.SupportScreenActivity

/**
 * Not an Activity here: the builder of the help center screen, whose Intent opens the plain
 * [SupportScreenActivity] (extras [EXTRA_CONTACT_US_VISIBLE], [EXTRA_CONVERSATIONS_MENU_VISIBLE]).
 */
class HelpCenterActivity private constructor() {

    class HelpCenterConfiguration(val contactUsButtonVisible: Boolean, val conversationsMenuVisible: Boolean) : Configuration {
        override fun applyTo(intent: Intent) {
            intent.putExtra(EXTRA_CONTACT_US_VISIBLE, contactUsButtonVisible)
            intent.putExtra(EXTRA_CONVERSATIONS_MENU_VISIBLE, conversationsMenuVisible)
            SupportScreenActivity.addLines(
                intent,
                "Contact-us button: " + if (contactUsButtonVisible) "shown" else "hidden",
                "Conversations menu: " + if (conversationsMenuVisible) "shown" else "hidden",
            )
        }
    }

    class Builder internal constructor() {
        private var contactUsButtonVisible = true
        private var conversationsMenuVisible = true

        fun withContactUsButtonVisible(visible: Boolean): Builder = apply { contactUsButtonVisible = visible }

        fun withShowConversationsMenuButton(visible: Boolean): Builder = apply { conversationsMenuVisible = visible }

        fun config(): Configuration = HelpCenterConfiguration(contactUsButtonVisible, conversationsMenuVisible)

        fun intent(context: Context, vararg configurations: Configuration): Intent =
            SupportScreenActivity.intent(
                context, SupportScreenActivity.SCREEN_HELP_CENTER, "Help center", emptyList(),
                arrayOf(config(), *configurations),
            )

        fun show(context: Context, vararg configurations: Configuration) =
            SupportScreenActivity.start(context, intent(context, *configurations))
    }

    companion object {
        const val EXTRA_CONTACT_US_VISIBLE = "zendesk.help_center_contact_us_visible"
        const val EXTRA_CONVERSATIONS_MENU_VISIBLE = "zendesk.help_center_conversations_menu_visible"

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
