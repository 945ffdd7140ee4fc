package io.quabevan.zoov.core.model

/**
 * Kind of point of interest shown on the map.
 */
enum class PoiType {
    LOCKER,
    BIKE_HOUSE,
}
