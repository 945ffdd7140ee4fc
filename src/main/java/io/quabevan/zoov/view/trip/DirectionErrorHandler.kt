/*
 * Logs a failed directions request and sets the route's canRecomputeRoute flag back to true so
 * rerouting can run again.
 */
package io.quabevan.zoov.view.trip

import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.utils.direction.MapDataDirection

class DirectionErrorHandler(private val direction: MapDataDirection?) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        direction?.canRecomputeRoute = true
        ZoovLog.ROUTE.e(it, "Unable to get direction: ${it.message}")
    }
}
