/*
 * Models runtime permissions as serializable singletons; each pairs the manifest permission string
 * in label with the minimum API level in minSdkVersion, which defaults to 0 when not passed.
 */
package io.quabevan.zoov.core.utils

import android.Manifest
import android.os.Build
import androidx.annotation.RequiresApi
import java.io.Serializable

sealed class SystemPermission(val label: String, val minSdkVersion: Int = 0): Serializable {
    object AccessCoarseLocation: SystemPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Build.VERSION_CODES.BASE)
    object AccessFineLocation: SystemPermission(Manifest.permission.ACCESS_FINE_LOCATION, Build.VERSION_CODES.BASE)
    /**
     * Given as a literal string rather than a Manifest constant, with TIRAMISU as its minimum
     * level.
     */
    object PostNotifications : SystemPermission("android.permission.POST_NOTIFICATIONS", Build.VERSION_CODES.TIRAMISU)

    @RequiresApi(Build.VERSION_CODES.S)
    object BluetoothConnect: SystemPermission(Manifest.permission.BLUETOOTH_CONNECT, Build.VERSION_CODES.S)

    @RequiresApi(Build.VERSION_CODES.S)
    object BluetoothScan: SystemPermission(Manifest.permission.BLUETOOTH_SCAN, Build.VERSION_CODES.S)
}
