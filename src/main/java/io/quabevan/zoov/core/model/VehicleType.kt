package io.quabevan.zoov.core.model

/**
 * Electric or mechanical vehicle, derived from its ProductType.
 */
enum class VehicleType {
    ELECTRIC,
    MECHANICAL,
}
