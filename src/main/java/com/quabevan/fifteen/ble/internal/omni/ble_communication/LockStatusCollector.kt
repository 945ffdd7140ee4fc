/*
 * Feeds every lock status from the service into one LockStatusEntityUpdater; collectLatest cancels
 * an update still running when a newer status arrives.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * ☀️ Collects lock status flow from OMNI
 */
internal class LockStatusCollector(
    private val service: OmniBleService
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.lockStatusFlow
            .collectLatest(LockStatusEntityUpdater(service)::invoke)
    }
}
