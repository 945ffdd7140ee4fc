/*
 * Keeps a BLE link to one bike through an entity BLE manager, running in its own coroutine scope
 * on the IO dispatcher. Building the controller starts collecting outgoing vehicle-state messages,
 * and each one is written to the bike through writeVehicleState. An optional reconnect routine
 * checks every 30 seconds and connects when the bike is not synchronised. One mutex keeps the
 * connect-then-act sequences (reconnect pass, state write, stack query, battery unlock) from
 * interleaving on the manager. The bike id comes from vehicleIds first and the session second.
 */
package io.quabevan.trip.bike

import android.content.Context

import com.quabevan.fifteen.ble.EntityBLEManager
import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.models.StackStatus

import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.hasBLEActivatedAndAuthorized
import io.quabevan.zoov.core.utils.extensions.safeCancel
import io.quabevan.zoov.core.utils.log.ZoovLog

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BleBikeController(
    private val context: Context,
    private val session: Session,
    private val entityBLEManager: EntityBLEManager
) : IBleBikeController, CoroutineScope {
    companion object {
        /**
         * Pause after every reconnect pass, including passes that only asked for Bluetooth, so
         * attempts happen at most about once every 30 seconds.
         */
        private const val DELAY_BETWEEN_RECONNECTION: Long = 30_000L
    }

    /**
     * Parent of every coroutine launched here, so cancelling it in cancelScope stops message
     * collection and reconnection together.
     */
    private val job: CompletableJob = Job()
    /**
     * No withLock block here takes the lock again, which matters because a Kotlin Mutex is not
     * reentrant.
     */
    private val mutex = Mutex()

    /**
     * Connection state is read from this flow's current value, and isBikeConnected counts a null
     * value as disconnected.
     */
    override val entityDataFlow: StateFlow<EntityData?> = entityBLEManager.entityData

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    override var vehicleIds: VehicleIds? = null
        get() {
            ZoovLog.TRIP.d("bikeId get in BleBikeController: $field")
            return field
        }
        set(value) {
            ZoovLog.TRIP.d("bikeId set in BleBikeController: $value")
            field = value
        }

    private val messagesProvider = BikeMessagesProvider()
    private var reconnectJob: Job? = null

    /**
     * True while a reconnect job is held, and setting true again does nothing. Setting false
     * drops the job at once and cancels it in a launched coroutine.
     */
    override var autoReconnection: Boolean
        get() = reconnectJob != null
        set(value) {
            if (value) {
                if (autoReconnection) return
                reconnectJob = launch { runReconnectRoutine() }
            } else {
                // The old job is captured and cleared first so the getter reports false at once,
                // while the cancel, which suspends, runs in a new coroutine.
                val oldJob = reconnectJob
                reconnectJob = null
                launch {
                    oldJob?.safeCancel()
                    ZoovLog.BLE.i("Reconnection routine canceled")
                }
            }
        }

    override var askBluetoothEnable: (() -> Unit)? = null

    init {
        ZoovLog.BLE.i("BleBikeController init")
        startVehicleMessageCollection()
    }

    /**
     * Copies the session credentials into the SDK before each attempt. BTWIN2 selects OMNI, and
     * any other or null product selects FUSION. The manager's connect result is returned as is.
     */
    private suspend fun connectToBike(bikeId: String): Boolean {
        initAppCredentials()
        val type =
            if (vehicleIds?.productVersionId == ProductType.BTWIN2) EntityType.OMNI
            else EntityType.FUSION
        return entityBLEManager.connect(type, bikeId)
    }

    fun currentVehicleId(): Int? = vehicleIds?.id

    /**
     * Loops until its coroutine is cancelled. Example: with vehicleIds null, session.bikeId 42 and
     * the bike not synchronised, a pass calls connectToBike("42") under the mutex and then waits
     * 30 seconds.
     */
    suspend fun runReconnectRoutine() {
        ZoovLog.BLE.i("Reconnection routine connection starts")
        try {
            while (isActive) {
                // if BLE not activated, this is best to ignore all and trigger BLE activation instead
                if (!context.hasBLEActivatedAndAuthorized()) {
                    askBluetoothEnable?.invoke()
                } else {
                    mutex.withLock {
                        val isBikeConnected = isBikeConnected()
                        val bikeId = currentVehicleId() ?: session.bikeId
                        ZoovLog.BLE.i("Reconnection routine: bike #$bikeId is connected = $isBikeConnected")
                        if (!isBikeConnected && bikeId != null) {
                            ZoovLog.BLE.i("Reconnection routine, trying to connect to bike $bikeId...")
                            val connected = connectToBike(bikeId.toString())
                            if (!connected) ZoovLog.BLE.i("Reconnection routine connection error")
                            else ZoovLog.BLE.i("Reconnection routine connection success")
                        }
                    }
                }
                delay(DELAY_BETWEEN_RECONNECTION)
            }
        } catch (e: CancellationException) {
            // cancellation ends the routine quietly
        }
    }

    override fun cancelScope() {
        // Cleanup runs in a launched child of job, so job.cancel comes last. Cancelling job
        // earlier would stop this coroutine at its next suspension point, before the remaining
        // steps ran.
        launch {
            messagesProvider.cancel()
            reconnectJob?.safeCancel()
            reconnectJob = null
            job.cancel()
        }
    }

    /**
     * collect waits for each emit to finish, so vehicle-state writes run one at a time in message
     * order.
     */
    fun startVehicleMessageCollection() = launch {
        messagesProvider.sendBleMsgToVehicle.collect(VehicleStateCollector(this@BleBikeController))
    }

    override suspend fun disconnect() {
        entityBLEManager.disconnect()
    }

    /**
     * Credentials are written whenever the session tokens differ from the SDK's, so refreshed
     * tokens are copied too. A null token is stored as empty.
     */
    fun initAppCredentials() {
        // Example: a null session refresh token and an empty SDK refresh token compare equal, so
        // only a differing access token would trigger the copy.
        if (FifteenBleApplication.refreshToken != (Session.refreshToken ?: "") ||
            FifteenBleApplication.token != (Session.accessToken ?: "")
        ) {
            if (FifteenBleApplication.refreshToken.isEmpty()) ZoovLog.BLE.w("FifteenBleApplication refreshToken is empty")
            FifteenBleApplication.url = ClientConfig.baseUrl
            FifteenBleApplication.token = Session.accessToken ?: ""
            FifteenBleApplication.refreshToken = Session.refreshToken ?: ""
        }
    }

    suspend fun writeVehicleState(bleVehicleState: BleVehicleState): Boolean {
        // Returns false without touching the BLE link when neither source has a bike id. Otherwise
        // it calls connect before every write.
        val bikeId = currentVehicleId() ?: session.bikeId ?: run {
            ZoovLog.BLE.e("BikeId is NULL")
            return false
        }

        return mutex.withLock {
            val connected = connectToBike(bikeId.toString())
            if (!connected) false
            else {
                entityBLEManager.writeVehicleState(bleVehicleState)
            }
        }
    }

    /**
     * Null entity data counts as disconnected.
     */
    override fun isBikeConnected(): Boolean = entityDataFlow.value?.isSynchronised ?: false

    override suspend fun isStacked(): Boolean? {
        // BTWIN2 is reported as not stacked without any BLE call.
        if (vehicleIds?.productVersionId == ProductType.BTWIN2) return false

        val bikeId = currentVehicleId() ?: session.bikeId ?: run {
            ZoovLog.BLE.e("BikeId is NULL")
            return null
        }

        // Yields null for a failed connection or an UNKNOWN status, which gives callers three
        // distinct outcomes.
        return mutex.withLock {
            val connected = connectToBike(bikeId.toString())
            if (!connected) null
            else when (entityBLEManager.isStack()) {
                StackStatus.STACK -> true
                StackStatus.UNSTACK -> false
                StackStatus.UNKNOWN -> null
            }
        }
    }

    /**
     * Unlike writes and stack queries, this makes no connect attempt. It returns false unless the
     * bike is already synchronised.
     */
    override suspend fun unlockBattery(): Boolean = mutex.withLock {
        val connected = isBikeConnected()
        if (!connected) false
        else {
            entityBLEManager.unlockBattery()
        }
    }
}
