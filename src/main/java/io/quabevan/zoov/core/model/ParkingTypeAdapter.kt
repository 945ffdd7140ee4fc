/*
 * Converts ParkingType to and from a JSON integer for Gson: reading matches the number against
 * each constant's i, and writing emits i.
 */
package io.quabevan.zoov.core.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ParkingTypeAdapter : TypeAdapter<ParkingType>() {

    override fun read(reader: JsonReader): ParkingType {
        val integer = reader.nextInt()

        for (parkingType in ParkingType.values()) {
            if (parkingType.i == integer) {
                return parkingType
            }
        }

        // Numbers that match no constant map here rather than failing the parse.
        return ParkingType.PARKING_TYPE_UNKNOWN
    }

    override fun write(out: JsonWriter, value: ParkingType) {
        out.value(value.i)
    }
}
