/*
 * Gson adapter storing an EntityType as its integer field i, and reading one back by scanning
 * every value for that integer.
 */
package io.quabevan.zoov.core.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class EntityTypeAdapter : TypeAdapter<EntityType>() {
    override fun write(out: JsonWriter, value: EntityType) {
        out.value(value.i as Number)
    }

    override fun read(reader: JsonReader): EntityType {
        val value = reader.nextInt()
        for (type in EntityType.values()) {
            if (type.i == value) {
                return type
            }
        }
        // Unmatched integers map to ENTITY_TYPE_UNKNOWN instead of failing.
        return EntityType.ENTITY_TYPE_UNKNOWN
    }
}
