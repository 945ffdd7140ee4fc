/*
 * Robolectric tests that drive EntityBLEManager against a local Backend and FusionBikeStandIn
 * bikes registered with BikeStandIn. setUp writes the backend address, tokens and switches into
 * FifteenBleApplication's shared settings, adds two bikes, and only then fetches the manager.
 * Tests act through the manager and check the bike object, the backend's recorded state or the
 * entityData flow, waiting on that flow under a time limit rather than sleeping.
 */
package com.quabevan.fifteen.ble

import b2pp.ctrl.channel
import b2pp.info.autodiagnostic
import b2pp.info.in_stack
import b2pp.info.info_message
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.models.FusionData
import com.quabevan.fifteen.ble.models.LockStatus
import com.quabevan.fifteen.ble.models.OtaStatus
import com.quabevan.fifteen.ble.models.StackStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import io.quabevan.zoov.AppStart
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
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.bike.BikeStandIn
import stubs.bike.FusionBikeStandIn
import veldevan.lock_state
import veldevan.trip_state

/** The SDK with a Fusion bike: connect and sync, the bike's data, state writes and commands, firmware update. */
@RunWith(RobolectricTestRunner::class)
class FusionBikeTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own started
     * backend, stopped in tearDown.
     */
    private val backend = Backend().start()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var bike: FusionBikeStandIn
    private lateinit var manager: EntityBLEManager

    @Before
    fun setUp() {
        // These settings live on FifteenBleApplication, not on the manager, so each setUp rewrites
        // them before getEntityBLEManager is called.
        FifteenBleApplication.url = backend.baseUrl
        FifteenBleApplication.token = "seed-access-token-user-1"
        FifteenBleApplication.refreshToken = "seed-refresh-token-user-1"
        FifteenBleApplication.enableAutoFirmwareUpdate = false
        FifteenBleApplication.enableBikeLog = false
        FifteenBleApplication.enableRawDataLog = false
        BikeStandIn.install(app)
        bike = FusionBikeStandIn(123456).also(BikeStandIn::add)
        BikeStandIn.add(FusionBikeStandIn(123457))
        manager = FifteenBleApplication.getEntityBLEManager(app)
    }

    @After
    fun tearDown() {
        manager.disconnect()
        // The connection's receivers go before Robolectric forgets them (else its late unregister throws).
        AppStart.runUntil(5_000) { shadowOf(app).registeredReceivers.none { it.broadcastReceiver.javaClass.name.startsWith("com.juul.") } }
        backend.stop()
    }

    /**
     * Takes the first entityData value that is non-null and passes test; the !! cannot fire
     * because nulls are filtered, and the time limit turns a hang into
     * TimeoutCancellationException.
     */
    private fun waitForData(test: (EntityData) -> Boolean): EntityData = runBlocking {
        withTimeout(AppStart.WAIT_LIMIT_MILLIS) { manager.entityData.first { it != null && test(it) }!! }
    }

    private fun connect() = runBlocking {
        assertTrue(manager.connect(EntityType.FUSION, "123456"))
        // Connecting alone is not enough: data counts only once it is synchronised with battery
        // and autonomy filled in.
        waitForData { it.isSynchronised && it.battery != null && it.autonomy != null }
    }

    @Test
    fun connectSyncsOverAnEncryptedLinkAndShowsTheBikeData() = runBlocking {
        val data = connect()

        assertTrue(bike.isAuthorized)
        assertTrue(backend.requests.any { it.path.endsWith("/123456/ble_information") && it.query["iv"]?.length == 32 })
        // SETTINGS is opened before INFO, and the bike is synchronised once INFO is open.
        val opened = bike.received.mapNotNull { it.ctrl_msg?.b2pp_ctrl_channel_op?.chan }
        assertEquals(listOf(channel.SETTINGS, channel.INFO), opened.take(2))
        assertEquals("123456", data.entityId)
        assertEquals(78, data.battery)
        assertEquals(35f, data.autonomy)
        assertEquals(LockStatus.LOCK, data.lockStatus)

        // Changing speed does nothing until push sends a speed message, which the manager must
        // pass on to entityData.
        bike.speed = 12
        bike.push(bike.speedInfo())
        waitForData { it.speed == 12 }

        manager.disconnect()
        withTimeout(AppStart.WAIT_LIMIT_MILLIS) { manager.entityData.first { it == null } }
        // Unit makes runBlocking, and so the test method, return Unit; otherwise it would return
        // the flow's last value, and JUnit rejects a non-void test method.
        Unit
    }

    @Test
    fun serverStateAndCommandsDriveTheBike() = runBlocking {
        connect()

        // In the JSON, lock_state 2 and trip_state 1 are the codes of lock_state_unlocked and
        // trip_state_in_trip.
        val unlockInTrip = """{"serial_number":123456,"bike_state_extended":{"bike_state":{"lock_state":2,"trip_state":1},"sent_at_timestamp":1700000000,"lock_timeout":60}}"""
        assertTrue(manager.writeVehicleState(BleVehicleState(unlockInTrip)))
        // The bike's state is checked right after writeVehicleState returns, while the lock status
        // in entityData is awaited because it arrives later.
        assertEquals(lock_state.lock_state_unlocked, bike.lockState)
        assertEquals(trip_state.trip_state_in_trip, bike.tripState)
        waitForData { it.lockStatus == LockStatus.UNLOCK }

        assertEquals(true, manager.endTrip())
        assertEquals(lock_state.lock_state_locked, bike.lockState)
        assertEquals(true, manager.unlock(300))
        assertEquals(300, bike.lockTimeout)
        assertEquals(true, manager.startTrip())
        assertEquals(trip_state.trip_state_in_trip, bike.tripState)

        // isStack reads the bike at call time, so setting inStack flips the answer with no push.
        assertEquals(StackStatus.UNSTACK, manager.isStack())
        bike.inStack = in_stack.IN_STACK
        assertEquals(StackStatus.STACK, manager.isStack())
        assertTrue(manager.unlockBattery())
        assertEquals(listOf(bike.longitude, bike.latitude), manager.getLocation()!!.coordinates)

        // The autodiagnostic message reaches the manager before sendBikeInfo; the report is then
        // only checked for a battery_community entry.
        bike.push(info_message(b2pp_info_autodiagnostic = autodiagnostic(id = 3, flag_low = 1)))
        assertTrue(manager.sendBikeInfo())
        assertTrue(backend.state.vehicles.getValue("123456").lastBleReport.toString().contains("battery_community"))
    }

    @Test
    fun movingBikeRefusesToLockAndBadJsonIsRefused() = runBlocking {
        connect()
        bike.lockState = lock_state.lock_state_unlocked
        bike.speed = 15
        bike.push(bike.speedInfo())
        waitForData { it.speed == 15 }

        assertEquals(false, manager.lock())
        assertEquals(lock_state.lock_state_unlocked, bike.lockState)
        assertFalse(manager.writeVehicleState(BleVehicleState("""{"bike_state_extended":{}}""")))
    }

    @Test
    fun firmwareUpdateSendsTheBackendBinaryInAcknowledgedBatches() = runBlocking {
        connect()

        assertTrue(manager.startFirmwareUpdate(skipDelay = true))

        withTimeout(AppStart.WAIT_LIMIT_MILLIS) {
            manager.entityData.first { ((it as? FusionData)?.bikeData?.otaStatus) is OtaStatus.UploadingDone }
        }
        val firmware = backend.state.firmwares.getValue(7)
        assertArrayEquals(firmware.bytes(), bike.receivedFirmware)
        val acks = bike.received.count { it.update_msg?.b2pp_update_chunk != null }
        // One acknowledged chunk per 200 bytes, rounded up: 1000 bytes give 5, 1001 give 6.
        assertEquals((firmware.bytes().size + 199) / 200, acks)
    }

    @Test
    fun noFirmwareUpdateStartsOnceDisconnected() = runBlocking {
        connect()
        manager.disconnect()
        // runUntil polls for up to 5000 ms until entityData is null, so the refused update is
        // tested on a closed link.
        assertTrue("link closed", AppStart.runUntil(5_000) { manager.entityData.value == null })
        assertFalse(manager.startFirmwareUpdate(skipDelay = true))
    }

    @Test
    fun silentBikeAnswersUnknownAndNoLocationAfterTheTimeouts() = runBlocking {
        connect()
        // Once silent, each query below must give up on its own timeout: isStack answers UNKNOWN,
        // getLocation null and unlockBattery false.
        bike.silent = true

        assertEquals(StackStatus.UNKNOWN, manager.isStack())
        assertNull(manager.getLocation())
        assertFalse(manager.unlockBattery())
        Unit
    }

    @Test
    fun bikeWithAnotherKeyIsNotConnected() = runBlocking {
        // A second bike with serial 123456 but a different bleKey is added; connecting to that
        // serial then fails.
        BikeStandIn.add(FusionBikeStandIn(123456, bleKey = "00112233445566778899aabbccddeeff"))
        assertFalse(manager.connect(EntityType.FUSION, "123456"))
    }
}
