package io.quabevan.zoov.core.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * An enum that the backend carries in JSON as its int [value]. Annotating the enum with
 * `@JsonAdapter(IntEnum.Adapter::class)` makes every Gson instance, the plain `Gson()` ones
 * included, read and write that int. An unknown value reads as null.
 */
interface IntEnum {
    val value: Int

    class Adapter : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val constants = type.rawType.enumConstants ?: return null
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) {
                    if (value == null) out.nullValue() else out.value((value as IntEnum).value)
                }

                @Suppress("UNCHECKED_CAST")
                override fun read(reader: JsonReader): T? {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return null
                    }
                    // A number, or a string holding one; any other string is matched by name.
                    val raw = reader.nextString()
                    val number = raw.toIntOrNull()
                    return constants.firstOrNull {
                        if (number != null) (it as IntEnum).value == number else (it as Enum<*>).name == raw
                    } as T?
                }
            }
        }
    }
}
