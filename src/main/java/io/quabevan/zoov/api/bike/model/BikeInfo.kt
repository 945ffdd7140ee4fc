/*
 * Describes the bike information payload as a tree of Gson-mapped data classes: BikeInfo holds two
 * Battery records, auto-diagnostic entries and a list of Project entries, and each Project holds
 * Boards. Each @SerializedName ties a property to a snake_case JSON key, so renaming a Kotlin
 * property keeps the wire format but changing the annotation string does not. The classes only
 * hold values and have no behaviour beyond the generated data-class members.
 */
package io.quabevan.zoov.api.bike.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so Kotlin emits a no-arg constructor and Gson
 * leaves any key absent from the JSON as null.
 */
data class BikeInfo(
    @SerializedName("assist_cutoff_soc")
    val assistCutoffSoc: Int? = null,
    @SerializedName("auto_diagnostics")
    val autoDiagnostics: List<Autodiagnostic>? = null,
    @SerializedName("battery_user")
    val batteryUser: Battery? = null,
    @SerializedName("battery_community")
    val batteryCommunity: Battery? = null,
    @SerializedName("os")
    val os: Int? = null,
    @SerializedName("product")
    val product: Int? = null,
    @SerializedName("projects")
    val projects: List<Project>? = null,
    @SerializedName("version_major")
    val versionMajor: Int? = null,
    @SerializedName("version_minor")
    val versionMinor: Int? = null,
    @SerializedName("version_bugfix")
    val versionBugfix: Int? = null,
) {
    data class Autodiagnostic(
        @SerializedName("id")
        val id: Int,
        @SerializedName("flag_low")
        val flagLow: Int,
        @SerializedName("flag_high")
        val flagHigh: Int
    )

    /**
     * No property has a default, so Gson creates instances without calling the constructor, and a
     * missing key leaves an Int at 0 and an object field at null despite its non-null type.
     */
    data class Battery(
        @SerializedName("state_of_charge")
        val stateOfCharge: Int,
        @SerializedName("state_of_charge_estimated")
        val stateOfChargeEstimated: Int,
        @SerializedName("state_of_charge_from_battery")
        val stateOfChargeFromBattery: Int,
        @SerializedName("serial_number")
        val serialNumber: Int,
        @SerializedName("state_of_health")
        val stateOfHealth: Int,
        @SerializedName("manufacturer_id")
        val manufacturerId: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("last_updated")
        val lastUpdated: LastUpdated,
        @SerializedName("firmware_version")
        val firmwareVersion: FirmwareVersion,
        @SerializedName("manufacturing_date")
        val manufacturingDate: Int,
        @SerializedName("hardware_revision")
        val hardwareRevision: Int,
        @SerializedName("category")
        val category: Int
    )
    data class FirmwareVersion(
        @SerializedName("version_major")
        val versionMajor: Int,
        @SerializedName("version_minor")
        val versionMinor: Int,
        @SerializedName("version_bugfix")
        val versionBugfix: Int
    )

    /**
     * When the source key is absent, the constructor default of 2 is kept, because the single
     * defaulted parameter gives Gson a no-arg constructor to call.
     */
    data class LastUpdated(
        @SerializedName("source")
        val source: Int? = 2
    )

    data class Project(
        @SerializedName("boards")
        val boards: List<Board>? = null,
        @SerializedName("type")
        val type: Int? = null,
        @SerializedName("build_major")
        val buildMajor: Int? = null,
        @SerializedName("build_minor")
        val buildMinor: Int? = null,
        @SerializedName("build_bugfix")
        val buildBugfix: Int? = null
    ) {
        data class Board(
            @SerializedName("hw_rev_id")
            val hwRevId: Int? = null,
            @SerializedName("serial_id")
            val serialId: Int? = null,
            @SerializedName("type")
            val type: Int? = null
        )
    }
}
