package stubs.bike

import b2pp.ctrl.channel
import com.quabevan.fifteen.ble.EntityBLEManager
import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver.getCacheDirectoryPath
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.models.FusionData
import com.quabevan.fifteen.ble.models.LockStatus
import com.quabevan.fifteen.ble.models.OtaStatus
import com.quabevan.fifteen.ble.models.StackStatus
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import veldevan.lock_state
import veldevan.trip_state

@RunWith(RobolectricTestRunner::class)
class FusionScratchTest {
    private val backend = Backend().start()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var bike: FusionBikeStandIn
    private lateinit var bike2: FusionBikeStandIn
    private lateinit var manager: EntityBLEManager

    @Before
    fun setUp() {
        FifteenBleApplication.url = backend.baseUrl
        FifteenBleApplication.token = "seed-access-token-user-1"
        FifteenBleApplication.refreshToken = "seed-refresh-token-user-1"
        FifteenBleApplication.enableAutoFirmwareUpdate = false
        FifteenBleApplication.enableBikeLog = true
        FifteenBleApplication.enableRawDataLog = true
        BikeStandIn.install(app)
        bike = FusionBikeStandIn(123456).also(BikeStandIn::add)
        bike2 = FusionBikeStandIn(123457).also(BikeStandIn::add)
        manager = FifteenBleApplication.getEntityBLEManager(app)
    }

    @After
    fun tearDown() {
        manager.disconnect()
        backend.stop()
    }

    private suspend fun waitFor(ms: Long = 5_000, what: (EntityData) -> Boolean): EntityData =
        withTimeout(ms) { manager.entityData.first { it != null && what(it) }!! }

    private suspend fun until(ms: Long = 5_000, cond: () -> Boolean) =
        withTimeout(ms) { while (!cond()) delay(20) }

    @Test
    fun everything() = runBlocking {
        val t0 = System.currentTimeMillis()
        assertTrue(manager.connect(EntityType.FUSION, "123456"))
        println("connected after ${System.currentTimeMillis() - t0} ms")
        assertTrue(bike.isAuthorized)
        val data = waitFor { it.battery != null && it.lockStatus == LockStatus.LOCK }
        assertEquals("123456", data.entityId)
        assertEquals(78, data.battery)
        println("synchronised data after ${System.currentTimeMillis() - t0} ms: battery ${data.battery}, lock ${data.lockStatus}")

        // Server state: unlock + in trip.
        assertTrue(manager.writeVehicleState(BleVehicleState(
            """{"serial_number":123456,"bike_state_extended":{"bike_state":{"lock_state":2,"trip_state":1},"sent_at_timestamp":1700000000,"lock_timeout":0}}""",
        )))
        assertEquals(lock_state.lock_state_unlocked, bike.lockState)
        assertEquals(trip_state.trip_state_in_trip, bike.tripState)
        waitFor { it.lockStatus == LockStatus.UNLOCK }

        assertEquals(StackStatus.UNSTACK, manager.isStack())
        bike.inStack = b2pp.info.in_stack.IN_STACK
        assertEquals(StackStatus.STACK, manager.isStack())

        assertTrue(manager.unlockBattery())
        val point = manager.getLocation()!!
        println("location $point")
        assertEquals(listOf(bike.longitude, bike.latitude), point.coordinates)

        assertTrue(manager.lock()!!)
        assertEquals(lock_state.lock_state_locked, bike.lockState)
        waitFor { it.lockStatus == LockStatus.LOCK }
        assertTrue(manager.unlock(300)!!)
        assertEquals(300, bike.lockTimeout)
        waitFor { it.lockStatus == LockStatus.UNLOCK }
        assertTrue(manager.endTrip()!!)
        assertEquals(trip_state.trip_state_available, bike.tripState)
        waitFor { it.lockStatus == LockStatus.LOCK }
        assertTrue(manager.startTrip()!!)
        assertEquals(trip_state.trip_state_in_trip, bike.tripState)
        waitFor { it.lockStatus == LockStatus.UNLOCK }

        bike.speed = 12
        bike.push(bike.speedInfo())
        waitFor { it.speed == 12 }
        assertFalse(manager.lock()!!)
        assertEquals(lock_state.lock_state_unlocked, bike.lockState)
        bike.speed = 0

        bike.stateOfCharge = 50
        bike.pushState()
        waitFor { it.battery == 44 }

        // Logs and raw data.
        until { channel.LOGS in bike.openChannels && channel.RAW_DATA in bike.openChannels }
        val logs = File(getCacheDirectoryPath(), "bike_logs")
        val raw = File(getCacheDirectoryPath(), "raw_data")
        val before = (logs.listFiles()?.size ?: 0) to (raw.listFiles()?.size ?: 0)
        val logBytes = ByteArray(1000) { it.toByte() }
        assertTrue(bike.sendLogFile(logBytes))
        assertTrue(bike.sendRawDataFile(ByteArray(450) { (it * 3).toByte() }))
        until { (logs.listFiles()?.size ?: 0) > before.first && (raw.listFiles()?.size ?: 0) > before.second }
        val newest = logs.listFiles()!!.maxBy { it.lastModified() }
        println("log file ${newest.name}")
        until { newest.length() == 1000L }
        assertArrayEquals(logBytes, newest.readBytes())

        // Firmware update.
        assertTrue(manager.startFirmwareUpdate(true))
        until(20_000) { bike.receivedFirmware != null }
        assertArrayEquals(backend.state.firmwares.getValue(7).bytes(), bike.receivedFirmware)
        assertEquals(2, bike.receivedFirmwareVersion!!.major)
        assertEquals(4, bike.receivedFirmwareVersion!!.minor)
        val done = waitFor(10_000) { (it as FusionData).bikeData.otaStatus is OtaStatus.UploadingDone }
        println("ota ${(done as FusionData).bikeData.otaStatus}")
        until { channel.UPDATE !in bike.openChannels }

        // Wake-up is recorded, not answered.
        // Silent bike: isStack times out.
        bike.silent = true
        val t1 = System.currentTimeMillis()
        assertEquals(StackStatus.UNKNOWN, manager.isStack())
        println("silent isStack after ${System.currentTimeMillis() - t1} ms")
        bike.silent = false

        manager.disconnect()
        until { !bike.isConnected }
        assertFalse(bike.isAuthorized)
        waitForNull()
    }

    private suspend fun waitForNull() = withTimeout(5_000) { manager.entityData.first { it == null } }

    @Test
    fun noIvAndWrongKeyAndReconnect() = runBlocking {
        bike.sendIv = false
        assertTrue(manager.connect(EntityType.FUSION, "123456"))
        assertFalse(bike.isAuthorized)
        waitFor { it.battery != null && it.lockStatus == LockStatus.LOCK }
        assertTrue(manager.lock()!!)
        manager.disconnect()
        until { !bike.isConnected }
        waitForNull()
        delay(500)

        bike.sendIv = true
        assertTrue(manager.connect(EntityType.FUSION, "123456"))
        assertTrue(bike.isAuthorized)
        manager.disconnect()
        until { !bike.isConnected }
        waitForNull()
        delay(500)

        BikeStandIn.add(FusionBikeStandIn(123456, bleKey = "00112233445566778899aabbccddeeff"))
        assertFalse(manager.connect(EntityType.FUSION, "123456"))
    }

    @Test
    fun batteryErrorAndStateRefusals() = runBlocking {
        assertTrue(manager.connect(EntityType.FUSION, "123457"))
        assertTrue(bike2.isAuthorized)
        assertFalse(bike.isConnected)
        bike2.stateOperationError = veldevan.bike_state_error.ERROR_MODE_FAIL_SAFE
        assertFalse(manager.unlock()!!)
        bike2.stateOperationError = veldevan.bike_state_error.ERROR_NO_TIMEOUT_OUTSIDE_OF_TRIP
        assertFalse(manager.unlock(60)!!)
        assertEquals(lock_state.lock_state_locked, bike2.lockState)
        bike2.batteryLockError = b2pp.parameter.locked_error.LOCKED_IMPOSSIBLE_TO_UNLOCK
        val t = System.currentTimeMillis()
        assertFalse(manager.unlockBattery())
        println("battery refused after ${System.currentTimeMillis() - t} ms")
    }
}
