/*
 * Drives RawDataService against a local Backend, starting with an access token the backend
 * rejects, so the first signed-URL request gets 401. The client must then call the refresh
 * endpoint, retry with the new token, and PUT the bytes to the URL it got back. The backend's
 * request log and stored uploads are the shared state the assertions read, so the exact order of
 * the four calls is checked.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api

import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.RawDataService
import com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model.BucketType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/** The SDK's authenticated client refreshes a stale token on 401 and retries with the new one. */
@RunWith(RobolectricTestRunner::class)
class RemoteFactoryTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own started backend,
     * which stop() shuts down afterwards.
     */
    private val backend = Backend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun staleTokenIsRefreshedAndTheZipIsStored() = runBlocking {
        FifteenBleApplication.url = backend.baseUrl
        // This token must fail so that the refresh path runs. The refresh token must be one the
        // backend issued for user-1, which the token check below relies on.
        FifteenBleApplication.token = "expired"
        FifteenBleApplication.refreshToken = "seed-refresh-token-user-1"
        // 3000 bytes of a repeating pattern; only equality with the bytes the backend stored is
        // checked.
        val zip = ByteArray(3000) { (it * 7).toByte() }

        val signed = RawDataService.generateGcsSignedUrl("compressed/1700000000000.zip", BucketType.LOGS)!!
        val result = RawDataService.uploadFile(signed.url, zip) { _, _ -> }

        assertTrue(result.isSuccess)
        // After the refresh, the application's token field holds the newly issued access token.
        // Finding it in the backend's table, mapped to user-1, proves that the retry used a token
        // from the refresh.
        assertEquals("user-1", backend.state.accessTokens[FifteenBleApplication.token])
        assertEquals(
            listOf(
                "POST /raw_data/generateGCSSignedURL -> 401",
                "POST /auth/refresh_token -> 200",
                "POST /raw_data/generateGCSSignedURL -> 200",
                "PUT /gcs/1/compressed/1700000000000.zip -> 200",
            ),
            backend.requests.map { it.toString() },
        )
        val upload = backend.state.uploads.getValue("compressed/1700000000000.zip")
        // The test expects the LOGS bucket to be recorded as bucket type 1.
        assertEquals(1, upload.bucketType)
        assertArrayEquals(zip, upload.bytes)
    }
}
