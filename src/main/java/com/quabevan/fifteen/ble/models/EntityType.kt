package com.quabevan.fifteen.ble.models

/**
 * The kinds of entity the SDK connects to: a Fusion bike (b2pp) or an Omni lock.
 */
enum class EntityType {
    FUSION,
    OMNI
}
