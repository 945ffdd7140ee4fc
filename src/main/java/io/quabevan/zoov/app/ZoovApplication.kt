package io.quabevan.zoov.app

import com.google.firebase.FirebaseApp
import com.quabevan.fifteen.ble.FifteenBleApplication
import io.quabevan.zoov.R
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.app.CoreApplication
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.base.envName
import io.quabevan.zoov.core.session.VaultManager
import io.quabevan.zoov.core.utils.AppSettings
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.log.AppDebugTree
import io.quabevan.zoov.core.utils.log.FileLoggingTree
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.api.directions.DirectionsService
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.service.receivers.ConnectionStateMonitor
import timber.log.Timber
import zendesk.chat.Chat
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Sets up the client configuration, the session vault, the HTTP clients, Firebase, logging and
 * Zendesk before any screen touches the network or the session.
 */
class ZoovApplication : CoreApplication() {

    override fun onCreate() {
        super.onCreate()

        initClientConfig()
        VaultManager.init(this)
        RetrofitClientFactory.init()

        FirebaseApp.initializeApp(this)
        RemoteConfigHelper.init()

        Timber.plant(AppDebugTree(), FileLoggingTree(this))
        ZoovLog.APP_NAV.i("Application started with ${ClientConfig.flavor} on ${ClientConfig.baseUrl}")

        Zendesk.INSTANCE.init(
            this,
            ClientConfig.baseUrl,
            getString(R.string.zendesk_app_id),
            getString(R.string.zendesk_oauth_client_id)
        )
        Support.INSTANCE.init(Zendesk.INSTANCE)
        Chat.INSTANCE.init(this, getString(R.string.zendesk_chat_account_key))

        // Stripe: PaymentConfiguration.init with the publishable key.
        PaymentFactory.payment.init(this)

        ConnectionStateMonitor.enable(this)
        FifteenBleApplication.url = ClientConfig.baseUrl
    }

    /**
     * The flavor is the resource app_flavor unless the system property zoov.flavor is set, as a
     * build variant would. The base URL: outside prod, the endpoint saved in the debug settings
     * (the device's choice); else the system property zoov.baseUrl; else the resource backend_base_url.
     */
    private fun initClientConfig() {
        ClientConfig.flavor = System.getProperty(FLAVOR_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.app_flavor)
        ClientConfig.clientId = getString(R.string.backend_client_id)
        ClientConfig.hCaptchaSiteKey = getString(R.string.hcaptcha_site_key)

        val debugEndpoint =
            if (ClientConfig.envName != EnvType.PROD.type) AppSettings.BaseUrl.getEndpoint(this) else null
        ClientConfig.baseUrl = debugEndpoint
            ?: System.getProperty(BASE_URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.backend_base_url)
        DirectionsService.url = System.getProperty(DIRECTIONS_URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.directions_url)
    }

    companion object {
        const val BASE_URL_PROPERTY = "zoov.baseUrl"
        /** The build's flavor, e.g. alphasharing (non-prod) or demosharing (the help sheet's Demo button). */
        const val FLAVOR_PROPERTY = "zoov.flavor"
        /** Google Directions' JSON endpoint (resource directions_url unless set), e.g. the backend stand-in's. */
        const val DIRECTIONS_URL_PROPERTY = "zoov.directionsUrl"
    }
}
