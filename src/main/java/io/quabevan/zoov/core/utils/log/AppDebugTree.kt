/*
 * Timber debug tree that prefixes each tag with [Zoov]; on HUAWEI or samsung devices, verbose,
 * debug and info logs go out as errors.
 */
package io.quabevan.zoov.core.utils.log

import android.os.Build
import android.util.Log
import timber.log.Timber

/**
 * Custom Debug Tree
 */
class AppDebugTree : Timber.DebugTree() {
    override fun log(priority: Int, tagOriginal: String?, message: String, t: Throwable?) {
        // default 2 = VERBOSE, 3 = DEBUG,  4 = INFO
        var newPriority = priority
        // Exact, case-sensitive match on these two strings.
        if (Build.MANUFACTURER == "HUAWEI" || Build.MANUFACTURER == "samsung") {
            if (newPriority == Log.VERBOSE || newPriority == Log.DEBUG || newPriority == Log.INFO) newPriority =
                Log.ERROR
        }
        super.log(newPriority, "[Zoov]${tagOriginal ?: ""}", message, t)
    }
}
