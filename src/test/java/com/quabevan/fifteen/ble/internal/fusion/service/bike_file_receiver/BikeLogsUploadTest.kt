/*
 * Feeds a BikeLogsManager the messages a bike sends for one log (new file, two data chunks, end of
 * file) and waits for the rebuilt file in the LOGS files directory. Once the file is older than
 * the batching threshold, it points the application at a local backend and starts
 * BikeFileManager's loop. That loop must zip the file, upload it with bucket type 1 and delete the
 * source. Both stages run in the background, so each one is awaited by polling.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver

import b2pp.logs.data_table
import b2pp.logs.end_of_file
import b2pp.logs.logs_message
import b2pp.logs.new_file
import com.quabevan.fifteen.ble.FifteenBleApplication
import io.quabevan.zoov.AppStart
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/** A log file sent by the bike in chunks is rebuilt on disk, then zipped and uploaded to a signed URL. */
@RunWith(RobolectricTestRunner::class)
class BikeLogsUploadTest {
    private val backend = Backend().start()
    /**
     * Listing and reading go through BikeFileManager's filesystem, so the test sees the same
     * directories the manager uses.
     */
    private val fs = BikeFileManager.filesystem()

    @After
    fun tearDown() = backend.stop()

    /**
     * Calls get every 50 ms until it returns non-null, up to AppStart.WAIT_LIMIT_MILLIS. After
     * that it fails with what in the message.
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + AppStart.WAIT_LIMIT_MILLIS
        while (System.currentTimeMillis() < end) { get()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun logFileIsRebuiltFromChunksThenZippedAndUploaded() {
        // Every file type's files and zip directories are emptied first. Otherwise leftovers could
        // become the single saved file or the upload this test waits for.
        ZoovBikeFileType.entries.forEach { fs.deleteRecursively(it.filesDirectory); fs.deleteRecursively(it.zipDirectory) }
        val part1 = ByteArray(100) { it.toByte() }
        val part2 = ByteArray(40) { (200 - it).toByte() }
        // This number reappears as a path segment of the zipped entry's name.
        val manager = BikeLogsManager(123456)
        // Firmware major 2 and minor 4 from new_file become the 2.4.0 segment of that path.
        manager.receiveLogMessage(logs_message(b2pp_logs_new_file = new_file(firmware_major = 2, firmware_minor = 4)), null)
        manager.receiveLogMessage(logs_message(data_ = data_table(part1.toByteString(), part1.size)), null)
        manager.receiveLogMessage(logs_message(data_ = data_table(part2.toByteString(), part2.size)), null)
        manager.receiveLogMessage(logs_message(eof = end_of_file(true)), null)

        val saved = waitFor("the saved log file") { fs.list(ZoovBikeFileType.LOGS.filesDirectory).singleOrNull() }
        // The chunks must be joined in arrival order: 100 bytes then 40, 140 in all.
        assertArrayEquals(part1 + part2, fs.read(saved) { readByteArray() })
        // Only files created more than 5 s ago join a batch.
        Thread.sleep(5_100)

        FifteenBleApplication.url = backend.baseUrl
        FifteenBleApplication.token = "seed-access-token-user-1"
        BikeFileManager.startLoop()

        // Uploads are keyed by object name, which the test does not fix, so it takes the first one
        // stored with bucket type 1.
        val upload = waitFor("the uploaded zip") { backend.state.uploads.values.firstOrNull { it.bucketType == 1 } }
        val entries = ZipInputStream(ByteArrayInputStream(upload.bytes)).use { zip ->
            generateSequence { zip.nextEntry }.filter { !it.isDirectory }.map { it.name to zip.readBytes() }.toList()
        }
        val (name, bytes) = entries.single()
        // Only the prefix of the entry name is fixed: the path segments, the number given to the
        // manager and the firmware version. The rest of the name is free.
        assertTrue(name, name.startsWith("bike_logs_zip/unknown_product/123456/2.4.0/"))
        assertArrayEquals(part1 + part2, bytes)
        // After the upload, the source file is gone from the LOGS files directory.
        assertEquals(emptyList<Any>(), fs.list(ZoovBikeFileType.LOGS.filesDirectory))
    }
}
