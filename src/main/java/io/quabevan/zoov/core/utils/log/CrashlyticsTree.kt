package io.quabevan.zoov.core.utils.log

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A log tree that sends logs and exceptions to Crashlytics
 */
class CrashlyticsTree : BaseTree() {
    override fun logFormatted(priority: Int, tag: String, message: String, t: Throwable?) {
        // Every message becomes a "tag:message" breadcrumb, whatever its priority.
        FirebaseCrashlytics.getInstance().log("$tag:$message")

        if (t != null) {
            // The throwable is recorded in addition to the breadcrumb.
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
