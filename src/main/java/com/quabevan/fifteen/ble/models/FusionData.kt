/*
 * EntityData subtype built from one BikeData: the constructor derives every inherited reading from
 * it, so each copy rebuilds those readings from a BikeData.
 */
package com.quabevan.fifteen.ble.models

class FusionData(
    entityId: String,
    val bikeData: BikeData
) : EntityData(
    entityId = entityId,

    isSynchronised = bikeData.isSynchronised,
    battery = computeBatteryPercent(bikeData),
    speed = bikeData.speed,
    autonomy = computeAutonomy(bikeData),
    lockStatus = bikeData.lockStatus.toLockStatus()
) {

    /**
     * Keeps only entityId from the arguments; the other values are recomputed from the current
     * bikeData.
     */
    override fun copy(
        entityId: String,
        isSynchronised: Boolean,
        battery: Int?,
        speed: Int?,
        autonomy: Float?,
        lockStatus: LockStatus
    ) = FusionData(
        entityId = entityId,
        bikeData = bikeData
    )

    /**
     * Use this overload to change readings, by passing a new BikeData.
     */
    internal fun copy(
        entityId: String = this.entityId,

        bikeData: BikeData
    ) = FusionData(
        entityId = entityId,
        bikeData = bikeData
    )
}
