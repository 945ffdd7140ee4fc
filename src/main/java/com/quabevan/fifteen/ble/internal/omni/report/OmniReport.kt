/*
 * Keeps a vehicle's state reported while started: one coroutine asks the BLE service for status
 * every minute, and another reacts to each non-null info the service publishes by sending it
 * through BikeRepository. Both run on one IO scope, and stop cancels both jobs.
 */
package com.quabevan.fifteen.ble.internal.omni.report

import com.quabevan.fifteen.ble.internal.FifteenCoroutineExceptionHandler
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.BikeRepository
import com.quabevan.fifteen.ble.internal.omni.ble_communication.OmniBleService
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class OmniReport(private val bleService: OmniBleService) {

    /**
     * Handles kept so stop can cancel them; null until start runs.
     */
    var loopJob: Job? = null
    var observeJob: Job? = null
    /**
     * stop cancels only the jobs, not this scope, so start can launch new jobs afterward.
     */
    private val scope = CoroutineScope(Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler)
    /**
     * Reads the current info snapshot rather than a collected value; returns false without calling
     * the repository when no info exists yet.
     */
    suspend fun updateVehicleState(): Boolean {
        FifteenLog.i("updateVehicleState()", "[OMNI][AUTO_REPORT]")
        val info = bleService.omniInfo.value
        if (info==null) return false
        val entityId = bleService.entityId
        val updatedState = BikeRepository.updateBleVehicleState(
            entityId,
            info
        )
        if (updatedState) {
            FifteenLog.i("updateVehicleState success", "[OMNI][AUTO_REPORT]")
        } else {
            FifteenLog.i("updateVehicleState failed", "[OMNI][AUTO_REPORT]")
        }
        return updatedState
    }
    fun start() {
        FifteenLog.i("Omni report start", "[OMNI][AUTO_REPORT]")
        // Ask the device for its status once a minute
         loopJob = scope.launch {
            while (isActive) {
                // The first request goes out only after a full 60 000 ms, not at start.
                delay(60_000L)
                bleService.sendGetStatus()
            }
        }
        // Report every new device info to the backend
         observeJob = scope.launch {

            bleService.omniInfo
                .filterNotNull()
                .collectLatest {
                    updateVehicleState()
                }
        }

        loopJob?.start()
        observeJob?.start()
    }

    fun stop() {
        FifteenLog.i("Omni report stop", "[OMNI][AUTO_REPORT]")
        loopJob?.cancel()
        observeJob?.cancel()
    }

    companion object
}
