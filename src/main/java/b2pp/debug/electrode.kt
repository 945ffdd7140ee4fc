/*
 * Records an electrode's detectable flag with voltage and current integers, and maps them to and
 * from proto3 bytes through the companion ADAPTER. Construction, copy and decode all yield an
 * immutable instance whose unknownFields keeps unrecognised tags for re-encoding. The size and
 * encode methods leave out false and 0 values, and decode starts from those same defaults, so a
 * field omitted on the wire reads back as its default. Equality and the cached hash cover the
 * three fields and unknownFields together.
 */
package b2pp.debug

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * No range is checked on construction; any Int is accepted, negatives included.
 */
class electrode(
    val detectable: Boolean = false,
    val voltage: Int = 0,
    val current: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<electrode, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is electrode) return false
        if (unknownFields != other.unknownFields) return false
        if (detectable != other.detectable) return false
        if (voltage != other.voltage) return false
        if (current != other.current) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // A zero in the cached hashCode field means not yet computed; the hash starts from
        // unknownFields and folds in each field with multiplier 37.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + detectable.hashCode()
            result = result * 37 + voltage
            result = result * 37 + current
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """detectable=$detectable"""
        result += """voltage=$voltage"""
        result += """current=$current"""
        return result.joinToString(prefix = "electrode{", separator = ", ", postfix = "}")
    }

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        detectable: Boolean = this.detectable,
        voltage: Int = this.voltage,
        current: Int = this.current,
        unknownFields: ByteString = this.unknownFields,
    ): electrode = electrode(detectable, voltage, current, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<electrode> = object : ProtoAdapter<electrode>(
            FieldEncoding.LENGTH_DELIMITED, 
            electrode::class, 
            "type.googleapis.com/b2pp.debug.electrode", 
            Syntax.PROTO_3, 
            null, 
            "b2pp/debug/debug.proto"
        ) {
            // Must match encode. Example: detectable false, voltage 5 and current -1 give 0 for
            // tag 1, 2 bytes for tag 2 (key plus a one-byte varint) and 11 for tag 3, since a
            // negative int32 becomes a 10-byte varint, 13 in all plus any unknown bytes.
            override fun encodedSize(`value`: electrode): Int {
                var size = value.unknownFields.size
                if (value.detectable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, 
                        value.detectable)
                if (value.voltage != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, 
                        value.voltage)
                if (value.current != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, 
                        value.current)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: electrode) {
                if (value.detectable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, 
                        value.detectable)
                if (value.voltage != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.voltage)
                if (value.current != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.current)
                // Unknown bytes follow the known fields, so data kept from decode is written out
                // again.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so unknown bytes come first and tags descend,
            // giving the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: electrode) {
                writer.writeBytes(value.unknownFields)
                if (value.current != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.current)
                if (value.voltage != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.voltage)
                if (value.detectable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, 
                        value.detectable)
            }

            override fun decode(reader: ProtoReader): electrode {
                var detectable: Boolean = false
                var voltage: Int = 0
                var current: Int = 0
                // forEachTag returns the bytes collected by readUnknownField; a repeated tag keeps
                // its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> detectable = ProtoAdapter.BOOL.decode(reader)
                        2 -> voltage = ProtoAdapter.INT32.decode(reader)
                        3 -> current = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return electrode(
                    detectable = detectable,
                    voltage = voltage,
                    current = current,
                    unknownFields = unknownFields
                )
            }

            // Clears only the unknown bytes; detectable, voltage and current are kept unchanged.
            override fun redact(`value`: electrode): electrode = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serialization version for this class, whose Message base is Serializable.
        private const val serialVersionUID: Long = 0L
    }
}
