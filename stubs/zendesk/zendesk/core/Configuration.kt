// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.core

import android.content.Intent

/**
 * Settings handed to a screen builder's intent()/show(). Each one writes its settings into the
 * screen's Intent: typed extras plus readable lines that [SupportScreenActivity] shows.
 */
interface Configuration {
    fun applyTo(intent: Intent)
}
