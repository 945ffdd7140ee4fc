package com.quabevan.fifteen.ble.models

import b2pp.ctrl.os
import b2pp.ctrl.product
import b2pp.ctrl.project
import b2pp.info.autodiagnostic
import b2pp.info.battery
import b2pp.info.bike_state_meta
import b2pp.info.in_stack
import b2pp.info.location

import veldevan.bike_state
import veldevan.bike_state_extended
import veldevan.lock_state

import com.quabevan.fifteen.ble.internal.fusion.model.Firmware
import com.quabevan.fifteen.ble.internal.fusion.model.firmware.BikeFirmware

/**
 * Every property has a default, so BikeData() builds an empty record with a zero serial number and
 * speed, both flags false, and every nullable part null. Only stack and veldeVanMeta are val, so
 * they can be set only when the object is built or through copy().
 */
data class BikeData(
    var serialNumber: Int = 0,

    var isConnected: Boolean = false,
    var isSynchronised: Boolean = false,

    var firmwareVersion: Firmware? = null,

    var veldeVan: bike_state? = null,
    var speed: Int = 0,
    var lockStatus: lock_state? = null,

    val stack: in_stack? = null,
    var os: os? = null,

    var project: List<project>? = null,
    var product: product? = null,
    var assistCutoffSoc: Int? = null,

    var autodiagnostic: List<autodiagnostic>? = null,
    var location: location? = null,

    var batteryCommunity: battery? = null,
    var batteryUser: battery? = null,
    var batteryBackup: battery? = null,

    var otaStatus: OtaStatus? = null,
    var bikeLogsStatus: LogsStatus? = null,
    var rawDataLogsStatus: LogsStatus? = null,
    var otaUploadVersion: BikeFirmware? = null,
    var otaUploadStartMillis: Long? = null,

    @Deprecated("Use veldeVanMeta instead")
    var veldeVanExtended: bike_state_extended? = null,

    val veldeVanMeta: bike_state_meta? = null,
)
