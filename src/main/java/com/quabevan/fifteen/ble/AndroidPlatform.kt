/*
 * Reports the platform as Android, naming it with the device SDK level.
 */
package com.quabevan.fifteen.ble

import android.os.Build

internal class AndroidPlatform : Platform {
    override val type: PlatformType = PlatformType.ANDROID
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
