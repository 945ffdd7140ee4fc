/*
 * Open base model holding an entity id, a sync flag, optional battery, speed and autonomy readings
 * and a lock status; copy rebuilds it with chosen fields replaced.
 */
package com.quabevan.fifteen.ble.models

open class EntityData(
    val entityId: String,

    val isSynchronised: Boolean = false,
    val battery: Int? = null,
    val speed: Int? = null,
    val autonomy: Float? = null,
    val lockStatus: LockStatus
) {
    /**
     * Open so subclasses can override it; every parameter defaults to the current value, so
     * callers pass only the fields that change.
     */
    internal open fun copy(
        entityId: String = this.entityId,

        isSynchronised: Boolean = this.isSynchronised,
        battery: Int? = this.battery,
        speed: Int? = this.speed,
        autonomy: Float? = this.autonomy,
        lockStatus: LockStatus = this.lockStatus
    ) = EntityData(
        entityId = entityId,

        isSynchronised = isSynchronised,
        battery = battery,
        speed = speed,
        autonomy = autonomy,
        lockStatus = lockStatus
    )
}
