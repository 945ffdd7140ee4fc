/*
 * Each call returns a new AndroidPlatform instance rather than a cached one.
 */
package com.quabevan.fifteen.ble

internal fun getPlatform(): Platform {
    return AndroidPlatform()
}
