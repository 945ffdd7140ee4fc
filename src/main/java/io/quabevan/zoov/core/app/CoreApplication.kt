/*
 * Application base that routes RxJava's global errors to the HTTP log and exposes the running
 * instance through a static field.
 */
package io.quabevan.zoov.core.app

import android.annotation.SuppressLint
import android.app.Application
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.reactivex.plugins.RxJavaPlugins

open class CoreApplication: Application() {


    var mockServerUrl: String? = null

    override fun onCreate() {
        super.onCreate()
        // Generic exception handler: log them
        val httpErrorLogger: (Throwable) -> Unit = { throwable ->
            ZoovLog.HTTP.e(throwable)
        }
        // Errors RxJava cannot deliver to a subscriber go here, so they are logged rather than
        // passed to RxJava's default handling.
        RxJavaPlugins.setErrorHandler(httpErrorLogger)
        // instance stays null until onCreate has run.
        instance = this
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: CoreApplication? = null
    }
}
