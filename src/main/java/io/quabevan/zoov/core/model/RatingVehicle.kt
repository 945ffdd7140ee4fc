package io.quabevan.zoov.core.model

/**
 * Rating of a vehicle kept in its extra properties ("rating"), written by the app after a trip.
 * REVIEWED marks a vehicle checked since its bad rating.
 */
enum class RatingVehicle {
    BAD,
    GOOD,
    VERY_GOOD,
    REVIEWED,
}
