/*
 * Routes BLE commands for one entity at a time to a connection service picked by entity type, and
 * republishes that service's entity data through one shared state flow. `connect` builds either a
 * Fusion service or an Omni service (Omni only after fetching a key and MAC from the bike
 * repository), mirrors the service's data into `entityData`, then asks the service to connect.
 * Each command delegates to the current service and returns false, UNKNOWN or null when there is
 * none. A collector started at construction opens a location report once the data turns
 * synchronised and closes it when the data becomes null or unsynchronised.
 */
package com.quabevan.fifteen.ble.internal

import android.app.Application

import com.quabevan.fifteen.ble.EntityBLEManager
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.BikeRepository
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.Point
import com.quabevan.fifteen.ble.internal.fusion.service.bike.LocationReport
import com.quabevan.fifteen.ble.internal.fusion.service.ble.FusionBleService
import com.quabevan.fifteen.ble.internal.omni.ble_communication.OmniBleService
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.models.StackStatus
import com.quabevan.fifteen.ble.omni.model.OmniBleKeyInformation
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class EntityBLEManagerInternal(
    applicationContext: Application?,
) : EntityBLEManager {
    private var service: EntityBleService? = null

    private val application: Application? = applicationContext

    /**
     * The overriding `entityData` below is this same flow object, so an emission through either
     * name reaches all collectors.
     */
    var _entityData: MutableStateFlow<EntityData?> = MutableStateFlow(null)
    override val entityData: MutableStateFlow<EntityData?> = _entityData

    /**
     * Runs on the IO dispatcher with the shared exception handler, and here it hosts only the
     * location-report collector started in `init`.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler)

    private var locationReport: LocationReport? = null

    override suspend fun connect(entityType: EntityType, entityId: String): Boolean {
        // A live or pending connection is kept. The same entity id returns true, while any other
        // id returns false without replacing the service.
        if (service?.isConnected()?.value == StateConnection.CONNECTED || service?.isConnected()?.value == StateConnection.CONNECTING) {
            val connectedDevice = entityData.value?.entityId
            if (connectedDevice == entityId) {
                FifteenLog.i("Entity $entityId is already connected", tag = "[BLE]")
                return true
            } else {
                FifteenLog.i("Connected to device $connectedDevice", tag = "[BLE]")
                return false
            }
        }

        service = when (entityType) {
            EntityType.FUSION -> {
                FusionBleService(entityId)
            }
            EntityType.OMNI -> {
                val bleInformation = BikeRepository.getBleInformation(entityId, null)
                // Omni connections need both the MAC and the key. Colons are stripped from the
                // MAC, so "AA:BB" becomes "AABB".
                val latestBikeKeyInformation = if (bleInformation?.macAddress != null && bleInformation.bleKey != null) {
                    OmniBleKeyInformation(
                        bleKey = bleInformation.bleKey,
                        macAddress = bleInformation.macAddress.replace(":",""),
                    )
                } else {
                    FifteenLog.e("connect: get ble information failed", tag = "[BLE]")
                    // The return leaves the `when` before the assignment, so `service` keeps its
                    // previous value.
                    return false
                }
                OmniBleService(entityId, latestBikeKeyInformation)
            }
        }

        // The property is a mutable var, so the elvis gives a stable local that can be used
        // without a null check.
        val connectedService = service ?: return false
        // Mirror the service's entity data into this manager's flow
        connectedService.coroutineScope.launch {
            // Runs in the service's own scope, so the mirroring lasts as long as that scope does.
            connectedService._entityData.collectLatest {
                entityData.emit(it)
            }
        }
        return connectedService.connect()
    }

    override fun disconnect() {
        FifteenLog.w("EntityBleManager disconnect", tag = "[BLE]")
        service?.disconnect()
        // Clearing the reference lets the next synchronised emission create a new report.
        locationReport?.stop()
        locationReport = null
    }

    override suspend fun lock(): Boolean {
        return service?.sendLock() ?: false
    }

    override suspend fun unlock(lockTimeOut: Int?): Boolean {
        return service?.sendUnlock(lockTimeOut) ?: false
    }

    override suspend fun unlockBattery(): Boolean {
        return service?.unlockBattery() ?: false
    }

    override val data: EntityData?
        get() = entityData.value

    override val dataFlow: StateFlow<EntityData?>
        get() = entityData

    override suspend fun startTrip(): Boolean {
        return service?.sendStartTrip() ?: false
    }

    override suspend fun endTrip(): Boolean {
        return service?.sendEndTrip() ?: false
    }

    override suspend fun isStack(): StackStatus {
        return service?.isStack() ?: StackStatus.UNKNOWN
    }

    override suspend fun writeVehicleState(state: BleVehicleState): Boolean {
        return service?.writeVehicleState(state) ?: false
    }

    override suspend fun getLocation(): Point? {
        return service?.getLocation()
    }

    override fun sendTransportMode() {
        service?.sendTransportMode()
    }

    override suspend fun sendBikeInfo(): Boolean {
        val currentService = service
        // Only the Fusion service has its own bike-info command, and any other service falls back
        // to the interface's default.
        return when (currentService) {
            is FusionBleService -> currentService.sendBikeInfo()
            else -> super.sendBikeInfo()
        }
    }

    override fun startFirmwareUpdate(skipDelay: Boolean): Boolean {
        return service?.startFirmwareUpdate(skipDelay) ?: false
    }

    init {
        coroutineScope.launch {
            entityData.collectLatest {
                // The entity id is read from the service current at each emission, not captured
                // when this collector starts.
                val entityId = service?.entityId

                if (it?.isSynchronised == true && entityId != null) {
                    // The null check keeps repeated synchronised emissions from starting a second
                    // report.
                    if (locationReport == null) {
                        locationReport = LocationReport(application, entityId)
                        locationReport?.start()
                    }
                } else if (it == null || !it.isSynchronised) {
                    locationReport?.stop()
                    locationReport = null
                }
            }
        }
    }
}
