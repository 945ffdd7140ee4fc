/*
 * Robolectric tests of EntityBLEManager with an OmniLockStandIn in place of a bike. setUp points
 * FifteenBleApplication at a local Backend, registers one locked lock with battery 77 and fetches
 * the manager. tearDown disconnects and waits for the connection's receivers before stopping the
 * backend. Each test connects to entity 700001, waits for synchronised data with a battery, then
 * checks the commands the lock received, its locked flag, or the last report the backend stored.
 */
package com.quabevan.fifteen.ble

import com.quabevan.fifteen.ble.internal.omni.ble_communication.models.OmniLockCommand
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.models.LockStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import io.quabevan.zoov.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.bike.BikeStandIn
import stubs.bike.OmniLockStandIn

/** The SDK with an Omni lock: configure, connect, read its state, unlock from the server's state, lock events. */
@RunWith(RobolectricTestRunner::class)
class OmniLockTest {
    private val backend = Backend().start()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var lock: OmniLockStandIn
    private lateinit var manager: EntityBLEManager

    @Before
    fun setUp() {
        FifteenBleApplication.url = backend.baseUrl
        FifteenBleApplication.token = "seed-access-token-user-1"
        FifteenBleApplication.refreshToken = "seed-refresh-token-user-1"
        BikeStandIn.install(app)
        lock = OmniLockStandIn("C8:47:8C:00:12:34", "Kx7pQ2mZ", locked = true, battery = 77).also(BikeStandIn::add)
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
     * it?.isSynchronised == true rejects null as well as false, and lets it.battery be read
     * without a further null check; the !! never fires.
     */
    private fun synchronisedData(): EntityData = runBlocking {
        withTimeout(AppStart.WAIT_LIMIT_MILLIS) { manager.entityData.first { it?.isSynchronised == true && it.battery != null }!! }
    }

    @Test
    fun configuredManagerIsSharedAndConnectsToTheLockAndReadsItsState() = runBlocking {
        // The no-argument getEntityBLEManager must return the instance created in setUp.
        assertSame(manager, FifteenBleApplication.getEntityBLEManager())

        assertTrue(manager.connect(EntityType.OMNI, "700001"))

        val data = synchronisedData()
        assertEquals("700001", data.entityId)
        assertEquals(77, data.battery)
        assertEquals(LockStatus.LOCK, data.lockStatus)
        // GetCommunicationKey must be the first command the lock receives on connecting.
        assertEquals(OmniLockCommand.GetCommunicationKey, lock.received.first().assocciatedCmd)
    }

    @Test
    fun serverUnlockStateUnlocksTheLockAndLockEventsAreReported() = runBlocking {
        assertTrue(manager.connect(EntityType.OMNI, "700001"))
        synchronisedData()

        // writeVehicleState's return is checked alongside lock.locked right away, while the UNLOCK
        // status in entityData is awaited.
        assertTrue(manager.writeVehicleState(BleVehicleState("""{"lock_info":{"status":0}}""")))
        assertFalse(lock.locked)
        withTimeout(AppStart.WAIT_LIMIT_MILLIS) { manager.entityData.first { it?.lockStatus == LockStatus.UNLOCK } }

        assertTrue(lock.lockByHand(rideTime = 300))
        withTimeout(AppStart.WAIT_LIMIT_MILLIS) { manager.entityData.first { it?.lockStatus == LockStatus.LOCK } }
        // The lock event is reported to the backend at once.
        val report = withTimeout(AppStart.WAIT_LIMIT_MILLIS) {
            // Polls every 50 ms until the stored report mentions the ride time of 300; withTimeout
            // bounds the loop because delay is a suspension point where cancellation lands.
            while (backend.state.vehicles.getValue("700001").lastBleReport?.toString()?.contains("300") != true) kotlinx.coroutines.delay(50)
            backend.state.vehicles.getValue("700001").lastBleReport.toString()
        }
        assertTrue(report, report.contains("cycling_time"))
    }

    @Test
    fun refusedUnlockAnswersFalseAndLockCannotBeCommanded() = runBlocking {
        assertTrue(manager.connect(EntityType.OMNI, "700001"))
        synchronisedData()
        lock.refuseUnlock = true

        assertEquals(false, manager.unlock(300))
        assertTrue(lock.locked)
        // lock() is expected to throw here rather than return false; runCatching accepts any
        // exception.
        assertTrue(runCatching { manager.lock() }.isFailure)

        manager.sendTransportMode()
        // sendTransportMode's result is not checked; the test only waits until the lock has
        // received a TransportMode command.
        withTimeout(AppStart.WAIT_LIMIT_MILLIS) { while (lock.received.none { it.assocciatedCmd == OmniLockCommand.TransportMode }) kotlinx.coroutines.delay(20) }
    }

    @Test
    fun wrongKeyFromTheServerNeverSynchronises() = runBlocking {
        // A second lock at the same address with a different key is added; neither 700001 nor
        // 799999 then connects.
        BikeStandIn.add(OmniLockStandIn("C8:47:8C:00:12:34", "Other123"))
        assertFalse(manager.connect(EntityType.OMNI, "700001"))
        assertFalse(manager.connect(EntityType.OMNI, "799999"))
    }
}
