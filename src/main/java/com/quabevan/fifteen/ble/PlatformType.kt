/*
 * Names two platform kinds and holds one Platform value from getPlatform.
 */
package com.quabevan.fifteen.ble

enum class PlatformType {
    ANDROID,
    IOS
}

internal val platform: Platform = getPlatform()
