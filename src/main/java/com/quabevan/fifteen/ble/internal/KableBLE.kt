/*
 * Scans for devices that advertise one service UUID, picks the first one whose manufacturer data
 * holds the entity id, and gives a peripheral for it to the caller. scanAndConnect builds the
 * scanner, then starts a coroutine in scopePeripheral that waits for a matching advertisement and
 * calls handlePeripheral with the result.
 */
package com.quabevan.fifteen.ble.internal

import com.benasher44.uuid.uuidFrom
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import com.juul.kable.Peripheral
import com.juul.kable.PlatformAdvertisement
import com.juul.kable.Scanner
import com.juul.kable.peripheral
import kotlin.text.toHexString
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class KableBLE(id: String, SERVICE_STRING_UUID: String): IKableBLE(id, SERVICE_STRING_UUID) {

    private var scanner: Scanner<PlatformAdvertisement>? = null

    override fun scanAndConnect(
        handlePeripheral: suspend (Peripheral) -> Unit
    ) {
        // Each call builds a new scanner and stores it in the field, and the coroutine below reads
        // it from that field.
        scanner = Scanner {
            filters { match { services = listOf(uuidFrom(SERVICE_STRING_UUID)) } }
        }

        scopePeripheral.launch {
            // Take the first advertisement whose manufacturer data (as hex) contains the entity id
            val advertisement = scanner?.advertisements
                ?.filter {
                    val name = it.name
                    val contains = it.manufacturerData?.data?.toHexString()
                    FifteenLog.i("filter $name $contains", tag = "[BLE_SCAN]")

                    // Advertisements with no manufacturer data give null here and are rejected
                    // through the false fallback.
                    contains?.contains(entityId, ignoreCase = true)?: false
                }?.first()

            advertisement?.let {
                // If scopePeripheral is no longer active, only a warning is logged and
                // handlePeripheral is not called.
                if(scopePeripheral.isActive) {
                    val peripheral = scopePeripheral.peripheral(advertisement) {
                        onServicesDiscovered {
                            FifteenLog.i("onServicesDiscovered", tag = "[BLE_SCAN]")
                        }
                    }
                    handlePeripheral(peripheral)
                }  else{
                    FifteenLog.w("Handle peripheral:: scopePeripheral is inactive", tag = "[BLE_SCAN]")
                }
            }

        }
    }
}
