package io.quabevan.zoov.core.utils.log

import android.util.Log
import timber.log.Timber

/**
 * Base log tree that prefixes tags and puts each message on a single line
 */
abstract class BaseTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Newlines become spaces so each message stays one entry, and a null tag gives just
        // "[Zoov]".
        logFormatted(priority, if (tag != null) "[Zoov]$tag" else "[Zoov]", message.replace('\n', ' '), t)
    }

    abstract fun logFormatted(priority: Int, tag: String, message: String, t: Throwable?)

    /**
     * Only DEBUG and VERBOSE are dropped; INFO and above pass.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority != Log.DEBUG && priority != Log.VERBOSE
    }
}
