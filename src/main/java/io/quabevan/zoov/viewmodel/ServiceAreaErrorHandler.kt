/*
 * Logs a failed service-area update at info level on the map log, without rethrowing it.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.zoov.core.utils.log.ZoovLog

object ServiceAreaErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ZoovLog.MAP.i(error, "Unable to update service area")
    }
}
