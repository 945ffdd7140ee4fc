// Stand-in of the Zendesk SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls, doing plain work.
package zendesk.support

import zendesk.core.Zendesk

/**
 * Support's entry point. [provider] answers null until [init] was called with an initialised core
 * (as the app expects: it checks the providers for null).
 */
class Support private constructor() {

    @Volatile private var zendesk: Zendesk? = null
    @Volatile private var store: ProviderStore? = null

    fun init(zendesk: Zendesk) {
        this.zendesk = zendesk
        store = ProviderStore(RequestProvider(zendesk), UploadProvider(zendesk))
    }

    fun isInitialized(): Boolean = zendesk?.isInitialized() == true

    fun provider(): ProviderStore? = store?.takeIf { isInitialized() }

    companion object {
        @JvmField
        val INSTANCE = Support()

        /** Same as INSTANCE.provider() (the app calls both forms). */
        fun provider(): ProviderStore? = INSTANCE.provider()
    }
}

class ProviderStore internal constructor(
    private val requests: RequestProvider,
    private val uploads: UploadProvider,
) {
    fun requestProvider(): RequestProvider = requests

    fun uploadProvider(): UploadProvider = uploads
}
