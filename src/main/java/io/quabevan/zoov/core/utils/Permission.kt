/*
 * Groups Android system permissions into three serializable feature permissions: Bluetooth,
 * Location and Notifications. Each lists its SystemPermission values, which callers read through
 * requiredSystemPermissions so that those newer than the running SDK are left out.
 */
package io.quabevan.zoov.core.utils

import java.io.Serializable

sealed class Permission(
    @Deprecated("Use requiredSystemPermissions instead, to avoid runtime crashes on Android versions that don't support the permissions")
    val systemPermissions: List<SystemPermission>
) : Serializable {
    /**
     * Bluetooth connect and scan are granted or refused together as one feature.
     */
    object Bluetooth : Permission(
        systemPermissions = listOf(
            SystemPermission.BluetoothConnect,
            SystemPermission.BluetoothScan
        )
    )

    object Location : Permission(
        systemPermissions = listOf(
            SystemPermission.AccessFineLocation,
            SystemPermission.AccessCoarseLocation
        )
    )

    object Notifications : Permission(
        systemPermissions = listOf(
            SystemPermission.PostNotifications
        )
    )
}
