package io.quabevan.zoov.core.utils.log

import android.annotation.SuppressLint
import android.util.Log
import timber.log.Timber
import kotlin.math.min

/**
 * Release Tree that does not log anything when log() is called.
 */
class AppReleaseTree : Timber.Tree() {

    // Ignore Logs.
    override fun isLoggable(tag: String?, priority: Int) = false

    @SuppressLint("LogNotTimber")
    override fun log(priority: Int, tagOriginal: String?, message: String, t: Throwable?) {
        // Do Nothing.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || !isLoggable(tagOriginal, priority)) {
            return
        }

        // Split message up, only log 4000 characters at a time
        val messageLength = message.length
        // A null tag becomes "[ZoovLog] null" through toString().
        val tagString = "[ZoovLog] ${tagOriginal.toString()}"

        // Anything under 4000 characters goes out in one call, and ASSERT goes through Log.wtf.
        if (messageLength < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tagString, message)
            } else {
                Log.println(priority, tagString, message)
            }
            return
        }

        // Split by line, then ensure each line can fit into Log's maximum length
        var i = 0
        // Each line is cut into 4000-character chunks. For example, "a\n" followed by 9000
        // characters prints "a", then 4000, 4000 and 1000.
        while (i < messageLength) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else messageLength
            do {
                val end = min(newline,i + MAX_LOG_LENGTH)
                val part = message.substring(i, end)

                if (priority == Log.ASSERT) {
                    Log.wtf(tagString, part)
                } else {
                    Log.println(priority, tagString, part)
                }
                i = end
            } while (i < newline)
            // This steps past the newline so it is not printed.
            i++
        }
    }

    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }
}
