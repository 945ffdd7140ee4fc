/*
 * Describes a bike's reported state as a tree of kotlinx.serialization data classes, with BikeInfo
 * at the root holding batteries, diagnostics and firmware projects. Top-level and project fields
 * are nullable with null defaults, so absent keys decode to null, while battery, diagnostic and
 * firmware-version fields are required.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model

import com.quabevan.fifteen.ble.internal.fusion.model.bike.VeldeVanRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key bike_state_meta is read into veldeVanMeta, a name that does not match the key, so
 * renaming the property is safe but changing the SerialName breaks the mapping.
 */
@Serializable
internal data class BikeInfo(
    @SerialName("assist_cutoff_soc")
    val assistCutoffSoc: Int? = null,
    @SerialName("auto_diagnostics")
    val autoDiagnostics: List<Autodiagnostic>? = null,
    @SerialName("battery_backup")
    val batteryBackup: Battery? = null,
    @SerialName("battery_user")
    val batteryUser: Battery? = null,
    @SerialName("battery_community")
    val batteryCommunity: Battery? = null,
    val os: Int? = null,
    val product: Int? = null,
    val projects: List<Project?>? = null,
    @SerialName("version_major")
    val versionMajor: Int? = null,
    @SerialName("version_minor")
    val versionMinor: Int? = null,
    @SerialName("version_bugfix")
    val versionBugfix: Int? = null,
    @SerialName("bike_state_meta")
    val veldeVanMeta: VeldeVanRequest? = null
) {
    /**
     * None of the fields has a default, so an entry lacking id, flag_low or flag_high makes
     * decoding of the whole object fail.
     */
    @Serializable
    data class Autodiagnostic(
        val id: Int,
        @SerialName("flag_low")
        val flagLow: Int,
        @SerialName("flag_high")
        val flagHigh: Int,
        )

    /**
     * All twelve fields are required and non-null; a battery block may be wholly null at the
     * parent, but never partial. The serial number is a Long, while every other number is an Int.
     */
    @Serializable
    data class Battery(
        @SerialName("state_of_charge")
        val stateOfCharge: Int,
        @SerialName("state_of_charge_estimated")
        val stateOfChargeEstimated: Int,
        @SerialName("state_of_charge_from_battery")
        val stateOfChargeFromBattery: Int,
        @SerialName("serial_number")
        val serialNumber: Long,
        @SerialName("state_of_health")
        val stateOfHealth: Int,
        @SerialName("manufacturer_id")
        val manufacturerId: Int,
        val status: Int,
        @SerialName("last_updated")
        val lastUpdated: LastUpdated,
        @SerialName("firmware_version")
        val firmwareVersion: FirmwareVersion,
        @SerialName("manufacturing_date")
        val manufacturingDate: Int,
        @SerialName("hardware_revision")
        val hardwareRevision: Int,
        val category: Int
    )

    /**
     * Uses the same three keys as BikeInfo's own version fields, but here each one is required.
     */
    @Serializable
    data class FirmwareVersion(
        @SerialName("version_major")
        val versionMajor: Int,
        @SerialName("version_minor")
        val versionMinor: Int,
        @SerialName("version_bugfix")
        val versionBugfix: Int
    )

    /**
     * A missing source key decodes as 2, while an explicit JSON null decodes as null.
     */
    @Serializable
    data class LastUpdated(
        val source: Int? = 2
    )

    /**
     * The boards list may itself hold null entries, which are kept as they are.
     */
    @Serializable
    data class Project(
        val boards: List<Board?>? = null,
        val type: Int? = null,
        @SerialName("build_major")
        val buildMajor: Int? = null,
        @SerialName("build_minor")
        val buildMinor: Int? = null,
        @SerialName("build_bugfix")
        val buildBugfix: Int? = null
    ) {
        @Serializable
        data class Board(
            @SerialName("hw_rev_id")
            val hwRevId: Int? = null,
            @SerialName("serial_id")
            val serialId: Int? = null,
            val type: Int? = null
        )
    }
}
