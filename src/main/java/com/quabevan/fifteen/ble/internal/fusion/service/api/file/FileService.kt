/*
 * Wraps the download in a singleton that runs FileAPI on the IO dispatcher and turns its Result
 * into bytes, or into null after logging the failure message under the auto-report tag.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.file

import com.quabevan.fifteen.ble.internal.fusion.service.api.RemoteFactory
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileService {

    /**
     * Built when the object is first used, so every call shares this one client.
     */
    private val api = FileAPI(RemoteFactory.getHttpClient(false, false))

    suspend fun getFile(
        url: String,
        progressListener: suspend (Long, Long) -> Unit
    ): ByteArray? {
        return withContext(Dispatchers.IO) {
            val response = api.getFile(url, progressListener)

            val exception = response.exceptionOrNull()
            if (exception != null) {
                FifteenLog.e("getFile failed: ${exception.message}", tag = "[BIKE][AUTO_REPORT]")

                return@withContext null
            }

            val encodedResponse = response.getOrNull()

            return@withContext encodedResponse

        }
    }
}
