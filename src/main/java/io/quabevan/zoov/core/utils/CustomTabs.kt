/*
 * Opens remote-configured web pages, either in a Chrome Custom Tab or through a plain ACTION_VIEW
 * intent via Context.handleUri. Each page's URL is read from RemoteConfigHelper at call time, and
 * a missing URL is either logged or ignored.
 */
package io.quabevan.zoov.core.utils

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import io.quabevan.zoov.core.utils.log.ZoovLog

object CustomTabs {

    fun launchCustomTab(
        context: Context,
        url: String
    ) {
        val intent = CustomTabsIntent.Builder().apply {
            // The toolbar hides as the page scrolls, and the page title is shown instead of the
            // bare URL.
            setUrlBarHidingEnabled(true)
            setShowTitle(true)
        }.build()
        intent.launchUrl(context, Uri.parse(url))
    }

    fun openLink(
        context: Context,
        url: String
    ) = context.handleUri(uri = url)

    fun openUrl(
        context: Context,
        url: String
    ) = openLink(context, url)

    fun openPrivatePolicy(
        context: Context,
    ) {
        val privatePolicy = RemoteConfigHelper.remoteURL?.privatePolicy
        if (privatePolicy != null) {
            // A null privatePolicy, or a null remoteURL, only logs a warning and opens nothing.
            openLink(context, privatePolicy)
        } else {
            ZoovLog.ACCOUNT.w("private policy remote not present")
        }
    }

    fun openGCU(
        context: Context,
    ) {
        // This falls back to termConditionURL when remoteURL or its CGU is null; unlike the other
        // pages, it opens in a custom tab.
        val url = RemoteConfigHelper.remoteURL?.CGU ?: RemoteConfigHelper.termConditionURL
        if (url != null) {
            launchCustomTab(context, url)
        } else {
            ZoovLog.ACCOUNT.w("gcu remote not present")

        }
    }

    fun openHelp(
        context: Context,
    ) {
        // When remoteURL or help is null, nothing happens and nothing is logged; the same holds
        // for openDiscover and openWaitingList.
        RemoteConfigHelper.remoteURL?.help?.let { url ->
            openLink(context, url)
        }
    }

    fun openDiscover(
        context: Context,
    ) {
        RemoteConfigHelper.remoteURL?.discover?.let { url ->
            openLink(context, url)
        }
    }

    fun openWaitingList(
        context: Context,
    ) {
        RemoteConfigHelper.deliveryChoiceConfiguration.url?.let { url ->
            openLink(context, url)
        }
    }
}
