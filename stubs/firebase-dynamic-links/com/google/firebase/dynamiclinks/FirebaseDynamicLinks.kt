// A stand-in of Firebase Dynamic Links for local runs and tests (the served SDK resolves links through
// Play services, which are not here). It resolves the link that the intent carries as the service does
// for a long link: the deep link is the link's own "link" query parameter
// (https://<domain>/?link=<deep link>&...). Only the members the app calls are here.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    /** The deep link of the dynamic link in [intent]'s data; a null result when it holds none. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val deepLink = runCatching { intent.data?.getQueryParameter("link") }.getOrNull()
        return Tasks.forResult(deepLink?.takeIf { it.isNotBlank() }?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
