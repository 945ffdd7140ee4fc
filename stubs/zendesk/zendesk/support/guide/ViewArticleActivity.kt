// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.support.guide

import android.content.Context
import android.content.Intent
import zendesk.core.Configuration
import zendesk.core.SupportScreenActivity

/**
 * Not an Activity here: the builders of the article screen, whose Intent opens the plain
 * [SupportScreenActivity] (extras [EXTRA_ARTICLE_ID], [EXTRA_CONTACT_US_VISIBLE]).
 */
class ViewArticleActivity private constructor() {

    /** The article screen's settings, also usable as a configuration of the help center. */
    class ArticleConfiguration(val articleId: Long?, val contactUsButtonVisible: Boolean) : Configuration {
        override fun applyTo(intent: Intent) {
            articleId?.let { intent.putExtra(EXTRA_ARTICLE_ID, it) }
            intent.putExtra(EXTRA_CONTACT_US_VISIBLE, contactUsButtonVisible)
            SupportScreenActivity.addLines(
                intent,
                *listOfNotNull(articleId?.let { "Article $it" }).toTypedArray(),
                "Article contact-us button: " + if (contactUsButtonVisible) "shown" else "hidden",
            )
        }
    }

    class Builder internal constructor(private val articleId: Long?) {
        private var contactUsButtonVisible = true

        fun withContactUsButtonVisible(visible: Boolean): Builder = apply { contactUsButtonVisible = visible }

        fun config(): Configuration = ArticleConfiguration(articleId, contactUsButtonVisible)

        fun intent(context: Context, vararg configurations: Configuration): Intent =
            SupportScreenActivity.intent(
                context, SupportScreenActivity.SCREEN_ARTICLE, "Help article", emptyList(),
                arrayOf(config(), *configurations),
            )

        fun show(context: Context, vararg configurations: Configuration) =
            SupportScreenActivity.start(context, intent(context, *configurations))
    }

    companion object {
        const val EXTRA_ARTICLE_ID = "zendesk.article_id"
        const val EXTRA_CONTACT_US_VISIBLE = "zendesk.article_contact_us_visible"

        /** The screen of article [articleId]. */
        @JvmStatic
        fun builder(articleId: Long): Builder = Builder(articleId)

        /** Article settings without an article (for the help center's articles). */
        @JvmStatic
        fun builder(): Builder = Builder(null)
    }
}
