/*
 * Asks an Android peripheral for a 517-byte MTU when its current value differs. Other peripheral
 * types return unchanged.
 */
package com.quabevan.fifteen.ble.internal

import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import com.juul.kable.AndroidPeripheral
import com.juul.kable.Peripheral

internal suspend fun setMTU(peripheral: Peripheral) {
    //Request MTU for Android (23 byte is standard)
    val androidPeripheral = peripheral as? AndroidPeripheral ?: return
    val currentMtu = androidPeripheral.mtu.value
    if (currentMtu != 517) {
        try {
            androidPeripheral.requestMtu(517)
        } catch (e: Exception) {
            FifteenLog.w("requestMtu failed: ${e.message}", "[BLE]")
        }
    }
}
