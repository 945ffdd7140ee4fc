/*
 * Declares the BLE contract for one entity. Callers connect by entity type and id, then issue
 * trip, lock, battery and vehicle-state commands as suspend calls. Entity data can be read
 * directly or observed through state flows. Firmware update and transport mode calls do not
 * suspend.
 */
package com.quabevan.fifteen.ble

import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.Point
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.models.StackStatus
import kotlinx.coroutines.flow.StateFlow

interface EntityBLEManager {
    suspend fun isStack(): StackStatus
    val data: EntityData?
    val entityData: StateFlow<EntityData?>
    /**
     * entityType defaults to FUSION.
     */
    suspend fun connect(
        entityType: EntityType = EntityType.FUSION,
        entityId: String
    ): Boolean

    /**
     * The trip, lock and unlock commands return a nullable Boolean, so a result can be null as
     * well as true or false.
     */
    suspend fun startTrip(): Boolean?

    suspend fun endTrip(): Boolean?

    suspend fun lock(): Boolean?

    suspend fun unlock(lockTimeOut: Int? = null): Boolean?

    suspend fun unlockBattery(): Boolean

    suspend fun writeVehicleState(state: BleVehicleState): Boolean

    /**
     * The default body returns false, and getLocation defaults to null, so implementers override
     * these only when supported.
     */
    suspend fun sendBikeInfo(): Boolean = false

    suspend fun getLocation(): Point? = null
    fun sendTransportMode()
    fun disconnect()
    val dataFlow: StateFlow<EntityData?>

    /**
     * Initiates the firmware update process for the connected entity.
     *
     * @param skipDelay Optional. If `true`, the update delay is skipped.
     */
    fun startFirmwareUpdate(skipDelay: Boolean = true): Boolean

}
