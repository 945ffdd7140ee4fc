/*
 * Describes the running platform by its display name and platform type.
 */
package com.quabevan.fifteen.ble

internal interface Platform {
    val name: String
    val type: PlatformType
}
