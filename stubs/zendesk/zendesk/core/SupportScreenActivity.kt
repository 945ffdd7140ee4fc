// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

/**
 * The one plain screen behind every support screen builder (messaging, article, help center): a
 * TextView with the screen's title and the settings it was opened with. Must be declared in the
 * app's manifest.
 */
class SupportScreenActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra(EXTRA_TITLE) ?: "Support"
        val lines = intent.getStringArrayListExtra(EXTRA_LINES).orEmpty()
        setTitle(title)
        val text = TextView(this).apply {
            id = android.R.id.text1
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            text = (listOf(title) + lines).joinToString("\n")
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }

    companion object {
        /** Which screen: [SCREEN_MESSAGING], [SCREEN_ARTICLE] or [SCREEN_HELP_CENTER]. */
        const val EXTRA_SCREEN = "zendesk.screen"
        const val EXTRA_TITLE = "zendesk.title"
        /** ArrayList<String>: one readable line per setting. */
        const val EXTRA_LINES = "zendesk.lines"

        const val SCREEN_MESSAGING = "messaging"
        const val SCREEN_ARTICLE = "article"
        const val SCREEN_HELP_CENTER = "help_center"

        /** The Intent of a screen; [configurations] add their extras and lines in order. */
        fun intent(context: Context, screen: String, title: String, lines: List<String>, configurations: Array<out Configuration>): Intent {
            val intent = Intent(context, SupportScreenActivity::class.java)
                .putExtra(EXTRA_SCREEN, screen)
                .putExtra(EXTRA_TITLE, title)
                .putStringArrayListExtra(EXTRA_LINES, ArrayList(lines))
            configurations.forEach { it.applyTo(intent) }
            return intent
        }

        /** Adds readable lines to [intent]'s list. */
        fun addLines(intent: Intent, vararg lines: String) {
            val all = intent.getStringArrayListExtra(EXTRA_LINES) ?: ArrayList()
            all.addAll(lines)
            intent.putStringArrayListExtra(EXTRA_LINES, all)
        }

        /** Starts [intent] from [context]; outside an Activity it needs a new task. */
        fun start(context: Context, intent: Intent) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
