// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.core

import android.content.Context

/**
 * The shared core: the settings of [init] and the user's identity. Support's providers send their
 * HTTP calls to [zendeskUrl] (locally the backend stand-in's base URL, e.g. "http://127.0.0.1:port";
 * the paths "/zendesk/api/v2/..." are appended to it).
 */
class Zendesk private constructor() {

    @Volatile var context: Context? = null
        private set
    @Volatile var zendeskUrl: String? = null
        private set
    @Volatile var applicationId: String? = null
        private set
    @Volatile var oauthClientId: String? = null
        private set

    @Volatile private var currentIdentity: Identity? = null

    /** Remembers the settings; a second call replaces them. */
    fun init(context: Context, zendeskUrl: String, applicationId: String, oauthClientId: String) {
        this.context = context.applicationContext ?: context
        this.zendeskUrl = zendeskUrl
        this.applicationId = applicationId
        this.oauthClientId = oauthClientId
    }

    fun isInitialized(): Boolean = zendeskUrl != null

    /** The identity sent as the requester of every later request. */
    fun setIdentity(identity: Identity) {
        currentIdentity = identity
    }

    fun getIdentity(): Identity? = currentIdentity

    companion object {
        @JvmField
        val INSTANCE = Zendesk()
    }
}
