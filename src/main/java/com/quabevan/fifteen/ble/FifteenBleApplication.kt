package com.quabevan.fifteen.ble

import android.app.Application
import com.quabevan.fifteen.ble.internal.EntityBLEManagerInternal
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlin.coroutines.CoroutineContext

/**
 * Process-wide singleton that holds SDK settings and the one shared manager.
 */
object FifteenBleApplication {
    var url: String? = null
    var apiKey: String? = null
    private var bleManager: EntityBLEManagerInternal? = null
    /**
     * Exposes the logger so host apps can reach it through this object.
     */
    val fifteenLog = FifteenLog
    var enableAutoFirmwareUpdate: Boolean = true
    var enableBikeLog: Boolean = true
    var enableRawDataLog: Boolean = true
    var token: String = ""
    var refreshToken: String = ""

    /**
     * Define a CoroutineExceptionHandlerCallback to catch exception and handle them manually. The callback is called by the handler when an uncaught exception is thrown in the coroutineContext.
     *
     * Here's an example how you can use exceptionHandlerCallback for EndPoint exception:
     *
     * ```kotlin
     * fun exceptionCallback {
     *      val callBackFun : (CoroutineContext, Throwable) -> Unit = { _, throwable ->
     *           when (throwable) {
     *               //catch only exception concerning endpoints
     *               is ServerResponseException, is ClientRequestException, is RedirectResponseException -> println("[Exception Handler] endpoint exception")
     *               else -> println("pass exception")
     *           }
     *      }
     *      FifteenBleApplication.coroutineExceptionHandlerCallback = callBackFun
     * }
     * ```
     */
    var coroutineExceptionHandlerCallback: (CoroutineContext, Throwable) -> Unit = { _, _ -> }

    /**
     * Returns the shared EntityBLEManager, creating it on the first call.
     * @param applicationContext required on Android
     * */
    fun getEntityBLEManager(applicationContext: Application? = null): EntityBLEManager {
        // Created lazily on the first call. Later calls return the same instance and ignore
        // applicationContext.
        return bleManager ?: run {
            // Checked only at first creation, so once the manager exists a null context is
            // accepted.
            if (applicationContext == null && getPlatform().type == PlatformType.ANDROID) throw Exception("application context is required")
            bleManager = EntityBLEManagerInternal(applicationContext)
            return@run bleManager!!
        }
    }


}
