package io.quabevan.zoov.core.model

import com.google.gson.annotations.JsonAdapter

/**
 * Kind of parking of a station, carried as the int [i] and read by ParkingTypeAdapter (also by
 * the plain Gson instances, through the annotation).
 */
@JsonAdapter(ParkingTypeAdapter::class)
enum class ParkingType(val i: Int) {
    PARKING_TYPE_UNKNOWN(0),
    STACK(1),
    DOCK(2),
    VIRTUAL(3),
    NEARBY(4),
}
