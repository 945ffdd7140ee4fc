/*
 * Turns a nullable lock state into a LockStatus, and wraps a nullable BikeData in a FusionData
 * built from its serial number as text.
 */
@file:JvmName("BikeDataKt")

package com.quabevan.fifteen.ble.models

import veldevan.lock_state

/**
 * Soft unlocked counts as UNLOCK, and null or any other state gives UNKNOWN.
 */
fun lock_state?.toLockStatus(): LockStatus {
    return when (this) {
        lock_state.lock_state_locked -> LockStatus.LOCK
        lock_state.lock_state_unlocked,
        lock_state.lock_state_soft_unlocked
            -> LockStatus.UNLOCK

        else -> LockStatus.UNKNOWN
    }
}

/**
 * A null receiver gives null, and serial number 42 becomes "42".
 */
fun BikeData?.toFusionData(): FusionData? {
    if (this == null) return null
    return FusionData(serialNumber.toString(), this)
}
