/*
 * Serializes ProductType to JSON as its integer value and maps integers back by a linear scan over
 * the constants.
 */
package io.quabevan.zoov.core.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ProductTypeAdapter : TypeAdapter<ProductType>() {
    override fun write(out: JsonWriter, value: ProductType) {
        out.value(value.value)
    }

    override fun read(reader: JsonReader): ProductType {
        val value = reader.nextInt()
        ProductType.values().forEach { type ->
            if (type.value ==  value) return type
        }

        // Any integer that matches no constant yields UNKNOWN instead of an error.
        return ProductType.UNKNOWN
    }
}
