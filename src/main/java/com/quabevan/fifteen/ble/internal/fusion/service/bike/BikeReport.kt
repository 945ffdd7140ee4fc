/*
 * Keeps a bike's state uploaded to BikeRepository from a B2pp channel. Two loops start as soon as
 * the object is built: one asks the channel for meta info every 30 seconds, and the other uploads
 * the current bike data on each meta update. sendBikeInfo does a one-off upload once the data is
 * complete, and stop and start cancel and relaunch the loops.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike

import com.quabevan.fifteen.ble.internal.FifteenCoroutineExceptionHandler
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.BikeRepository
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.B2ppChannelManager
import com.quabevan.fifteen.ble.internal.fusion.util.extension.hasBikeInfoComplete
import com.quabevan.fifteen.ble.internal.fusion.util.extension.toBikeInfo
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.CoroutineContext

class BikeReport(
    private val channelManager: B2ppChannelManager
) : CoroutineScope {
    companion object {
        private const val TAG = "[BIKE][AUTO_REPORT]"
        /**
         * 30 seconds in milliseconds; the meta loop waits this long before each request, so the
         * first request goes out 30 s after launch.
         */
        private const val KB_REPORT_TIMEOUT: Long = 30 * 1000
        /**
         * Number of completeness checks in sendBikeInfo, each followed by a 1500 ms delay, so it
         * waits at most 5 × 1500 = 7500 ms.
         */
        private const val KB_REPORT_RETRY_TIME: Int = 5
    }

    /**
     * Parent of both loops; stop cancels only the children, so this job stays active and start can
     * launch new loops under it.
     */
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler

    private var metaInfoJob = launchMetaInfoJob()

    private fun launchMetaInfoJob(): Job = launch {
        while (isActive) {
            delay(KB_REPORT_TIMEOUT)
            channelManager.sendVeldeVanMetaInfoRequestMessage()
        }
    }

    private var stateFlowJob = launchStateFlowJob()

    private fun launchStateFlowJob(): Job = launch {
        channelManager.veldeVanMeta.collectLatest {
            // The meta value itself is ignored: each emission uploads whatever bike data is
            // current, and nothing is sent while it is null.
            channelManager.bikeData.value?.let { it ->
                val serialNumber = it.serialNumber
                val bikeInfo = it.toBikeInfo(serialNumber)
                // This launch is a child of the collecting coroutine, so a newer emission does not
                // cancel an upload in flight, but stop does.
                launch {
                    val success =
                        BikeRepository.updateBleVehicleState(serialNumber.toString(), bikeInfo)
                    if (success) {
                        FifteenLog.i(tag = TAG, message = "send bike info: Success")
                    } else {
                        FifteenLog.i(tag = TAG, message = "send bike info failed")
                    }
                }
            }
        }
    }

    suspend fun sendBikeInfo(): Boolean {
        var retryCount = 0

        while (retryCount < KB_REPORT_RETRY_TIME) {
            val bikeData = channelManager.bikeData.value
            if (bikeData != null && bikeData.hasBikeInfoComplete()) {
                break
            }
            retryCount++
            delay(1500)
        }

        // Read again after the loop, so data that became complete during the last delay is still
        // sent; returns false if it never became complete.
        val bikeData = channelManager.bikeData.value
        if (bikeData != null && bikeData.hasBikeInfoComplete()) {
            val serialNumber = bikeData.serialNumber
            val bikeInfo = bikeData.toBikeInfo(serialNumber)

            val success =
                BikeRepository.updateBleVehicleState(serialNumber.toString(), bikeInfo)

            return if (success) {
                FifteenLog.i(tag = TAG, message = "send bike data: Success")
                true
            } else {
                FifteenLog.i(tag = TAG, message = "send bike info failed")
                false
            }
        }
        return false
    }

    fun start() {
        // A loop is relaunched only if it is cancelled or finished, so calling start while it runs
        // creates no duplicate.
        if (!metaInfoJob.isActive) {
            metaInfoJob = launchMetaInfoJob()
        }

        if (!stateFlowJob.isActive) {
            stateFlowJob = launchStateFlowJob()
        }
    }

    fun stop() {
        metaInfoJob.cancel()
        stateFlowJob.cancel()
    }
}
