/*
 * Turns the vehicle HTTP calls of BikeAPI into simple answers. Every failure is logged through
 * FifteenLog under the "[API]" tag. After that, getBleInformation and getFirmware give null,
 * updateBleVehicleState gives false, and setLocation hands back the failed Result itself. The two
 * public updateBleVehicleState overloads encode their info object to a JSON string with
 * RemoteFactory.json, and both go through the private overload, which makes the request. One
 * BikeAPI instance, created on the object's first use, serves all calls.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.bike

import com.quabevan.fifteen.ble.internal.fusion.service.api.RemoteFactory
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.BikeInfo
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.FirmwareResponse
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.GetCurrentCryptBleKeyResponse
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.UpdateLocationRequest
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.omni.model.OmniInfo
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlinx.serialization.encodeToString

/**
 * SDK access to the vehicle endpoints. Failures are logged and answered with null or false.
 */
internal object BikeRepository {

    private const val TAG = "[API]"

    private val api = BikeAPI(RemoteFactory.getHttpClient(true))

    suspend fun getBleInformation(serial: String, iv: String?): GetCurrentCryptBleKeyResponse? =
        api.getCurrentCryptBleKey(serial, iv).onFailure {
            FifteenLog.e("getBleInformation failed: ${it.message}", it, TAG)
        }.getOrNull()

    suspend fun getFirmware(serial: Int): FirmwareResponse? =
        api.getFirmwareUpdate(serial).onFailure {
            FifteenLog.e("getFirmware failed: ${it.message}", it, TAG)
        }.getOrNull()

    /**
     * onFailure returns the same Result after logging, so callers still see the exception.
     */
    suspend fun setLocation(serial: Int, request: UpdateLocationRequest): Result<Unit> =
        api.setLocation(serial, request).onFailure {
            FifteenLog.e("setLocation failed: ${it.message}", it, TAG)
        }

    /**
     * The bike info is sent as a JSON string in BleVehicleState.data.
     */
    suspend fun updateBleVehicleState(serial: String, bikeInfo: BikeInfo): Boolean =
        updateBleVehicleState(serial, BleVehicleState(RemoteFactory.json.encodeToString(bikeInfo)))

    /**
     * The omni info is sent as a JSON string in BleVehicleState.data.
     */
    suspend fun updateBleVehicleState(serial: String, omniInfo: OmniInfo): Boolean =
        updateBleVehicleState(serial, BleVehicleState(RemoteFactory.json.encodeToString(omniInfo)))

    /**
     * isSuccess is false only for a failed Result, and that case has already been logged.
     */
    private suspend fun updateBleVehicleState(serial: String, state: BleVehicleState): Boolean =
        api.updateBleVehicleState(serial, state).onFailure {
            FifteenLog.e("updateBleVehicleState failed: ${it.message}", it, TAG)
        }.isSuccess
}
