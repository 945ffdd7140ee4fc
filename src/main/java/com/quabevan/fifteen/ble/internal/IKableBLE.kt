/*
 * Base class for a BLE entity connection, fixed to one entity id and one service UUID. Subclasses
 * implement scanAndConnect and run peripheral work in scopePeripheral.
 */
package com.quabevan.fifteen.ble.internal

import com.quabevan.fifteen.ble.utils.extension.cancelWithLog
import com.juul.kable.Peripheral
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal abstract class IKableBLE {
    val entityId: String
    /**
     * limitedParallelism(1) runs this scope's coroutines one at a time on IO threads, and uncaught
     * failures go to the shared handler.
     */
    open var scopePeripheral = CoroutineScope(
        context = Dispatchers.IO.limitedParallelism(1) + FifteenCoroutineExceptionHandler.coroutineExceptionHandler
    )
    val SERVICE_STRING_UUID: String

    constructor (entityId: String, SERVICE_STRING_UUID: String) {
        this.entityId = entityId
        this.SERVICE_STRING_UUID = SERVICE_STRING_UUID
    }

    /**
     * A cancelled scope stops its running jobs and starts no new ones.
     */
    open fun stop() {
        cancelWithLog(scopePeripheral, "scope ble")
    }

    /**
     * find a service based on
     * SERVICE_STRING_UUID and
     * entity ID
     * */
    abstract fun scanAndConnect(handlePeripheral:suspend (Peripheral) -> Unit)
}
