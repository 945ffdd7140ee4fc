/*
 * Holds a charger's on/off flag and two integer readings, and converts them to and from proto3
 * bytes through the ADAPTER in its companion object. Instances are immutable: values come from the
 * constructor, from copy or from ADAPTER.decode, and unknownFields carries bytes for tags the
 * decoder did not recognise so they are written back on re-encode. encodedSize and both encode
 * methods skip fields that hold their zero default, and decode starts from the same defaults, so
 * an absent tag reads back as false or 0. equals, hashCode and toString all read the three fields
 * plus unknownFields.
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

class charger(
    val enabled: Boolean = false,
    val max_current: Int = 0,
    val current: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<charger, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is charger) return false
        // Unknown bytes take part in equality, so two chargers with equal fields but different
        // unrecognised data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (enabled != other.enabled) return false
        if (max_current != other.max_current) return false
        if (current != other.current) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cache field of the Message base where 0 means not yet computed, so a hash
        // that really is 0 is recomputed on each call but stays correct.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + enabled.hashCode()
            result = result * 37 + max_current
            result = result * 37 + current
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """enabled=$enabled"""
        result += """max_current=$max_current"""
        result += """current=$current"""
        return result.joinToString(prefix = "charger{", separator = ", ", postfix = "}")
    }

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        enabled: Boolean = this.enabled,
        max_current: Int = this.max_current,
        current: Int = this.current,
        unknownFields: ByteString = this.unknownFields,
    ): charger = charger(enabled, max_current, current, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<charger> = object : ProtoAdapter<charger>(
            FieldEncoding.LENGTH_DELIMITED, 
            charger::class, 
            "type.googleapis.com/b2pp.debug.charger", 
            Syntax.PROTO_3, 
            null, 
            "b2pp/debug/debug.proto"
        ) {
            // Must agree byte for byte with encode. Example: enabled true and max_current 300 give
            // 2 bytes for tag 1 plus 3 for tag 2 (one key byte and a two-byte varint), 5 in all; a
            // negative int32 costs 11 bytes because it is sign-extended to a 10-byte varint.
            override fun encodedSize(`value`: charger): Int {
                var size = value.unknownFields.size
                if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
                if (value.max_current != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, 
                        value.max_current)
                if (value.current != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, 
                        value.current)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: charger) {
                if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
                if (value.max_current != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, 
                        value.max_current)
                if (value.current != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.current)
                // Unknown bytes are appended after the known fields, so data kept from decode is
                // written out again.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in descending tag
            // order and unknown bytes first, giving the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: charger) {
                writer.writeBytes(value.unknownFields)
                if (value.current != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.current)
                if (value.max_current != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, 
                        value.max_current)
                if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
            }

            override fun decode(reader: ProtoReader): charger {
                var enabled: Boolean = false
                var max_current: Int = 0
                var current: Int = 0
                // forEachTag visits every tag and returns the bytes gathered by readUnknownField;
                // if a tag repeats, the later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> enabled = ProtoAdapter.BOOL.decode(reader)
                        2 -> max_current = ProtoAdapter.INT32.decode(reader)
                        3 -> current = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return charger(
                    enabled = enabled,
                    max_current = max_current,
                    current = current,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; all three fields are kept as they are.
            override fun redact(`value`: charger): charger = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
