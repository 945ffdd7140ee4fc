/*
 * Models a bike record from the recovery endpoints as Gson fills it from JSON. serialNumber is the
 * only required field. Every nested class has a public no-argument constructor and mutable
 * nullable fields, so any key missing from the payload leaves null. All types are Serializable, so
 * a whole Bike tree can be written out as one object.
 */
package io.quabevan.zoov.network.model.recovery

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.network.model.bike.MaintenanceState
import java.io.Serializable

/**
 * The fields are var, so holders of a Bike can change it after parsing; status and product stay
 * raw integers, with no enum mapping here.
 */
data class Bike(
        @SerializedName("serial_number") var serialNumber: Int,
        @SerializedName("product") var product: Int? = null,
        @SerializedName("software_version") var softwareVersion: SoftwareVersion? = null,
        @SerializedName("mileage") var mileage: Double? = null,
        @SerializedName("location") var location: Point? = null,
        @SerializedName("status") var status: Int? = null,
        @SerializedName("battery_community") var batteryCommunity: BatteryCommunity? = null,
        @SerializedName("lock_info") var lockInfo: LockInfo? = null,
        @SerializedName("maintenance_state") var maintenanceState: MaintenanceState? = null,
        @SerializedName("area_id") var areaId: String? = null,
        @SerializedName("required_role") var requiredRole: String? = null,
        @SerializedName("bike_info") var bikeInfo: BikeInfo? = null
) : Serializable {
    /**
     * The three parts of the firmware version arrive as separate integers, and any of them may be
     * null on its own.
     */
    class SoftwareVersion : Serializable {
        @SerializedName("version_major")
        var versionMajor: Int? = null

        @SerializedName("version_minor")
        var versionMinor: Int? = null

        @SerializedName("version_bugfix")
        var versionBugfix: Int? = null
    }

    class BatteryCommunity : Serializable {
        @SerializedName("state_of_charge")
        var stateOfCharge: Int? = null
    }

    class LockInfo : Serializable {
        @SerializedName("status")
        var status: Int? = null
    }

    /**
     * Mostly raw integer telemetry flags and levels, passed through as received.
     */
    class BikeInfo : Serializable {
        @SerializedName("os")
        var os: Int? = null

        @SerializedName("battery_user")
        var batteryUser: BatteryUser? = null

        @SerializedName("stacked_left")
        var stackedLeft: Int? = null

        @SerializedName("bike_mode_fail")
        var bikeModeFail: Int? = null

        @SerializedName("factory_mode")
        var factoryMode: Int? = null

        @SerializedName("assist_cutoff_soc")
        var assistCutoffSoc: Int? = null

        @SerializedName("stacked_right")
        var stackedRight: Int? = null

        @SerializedName("_last_received")
        var lastReceived: String? = null
    }

    /**
     * Nested in Bike but reached only through BikeInfo.batteryUser; its serialNumber belongs to
     * the battery, not to the bike's own serial_number.
     */
    class BatteryUser : Serializable {
        @SerializedName("status")
        var status: Int? = null

        @SerializedName("state_of_health")
        var stateOfHealth: Int? = null

        @SerializedName("serial_number")
        var serialNumber: Int? = null

        @SerializedName("manufacturer_id")
        var manufacturerId: Int? = null
    }
}
