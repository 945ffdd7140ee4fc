/*
 * Holds one protobuf message with three enum fields and converts it to and from proto3 wire format
 * through ADAPTER in the companion object. Instances are immutable: copy makes variants, and
 * equals, hashCode and toString cover the three fields, with equals and hashCode also covering any
 * unknown fields kept from decoding. Encoding writes a field only when it differs from its
 * default, so a message at all defaults encodes to just its unknown-field bytes. Decoding starts
 * from the same defaults, overwrites each field it reads, and keeps tags and enum numbers it
 * cannot interpret so that re-encoding writes them back out.
 */
package b2pp.debug

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Each constructor default is the same value the adapter skips when encoding and assumes when a
 * tag is absent, so changing one default without the matching checks in ADAPTER breaks round
 * trips.
 */
class power_management_state(
    val op: operation = b2pp.debug.operation.UNKNOWN_OP,
    val b2pp_debug_energy_state: energy_state = b2pp.debug.energy_state.POWER_NONE,
    val b2pp_debug_switch_state: switch_state = b2pp.debug.switch_state.SWITCH_OPEN,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<power_management_state, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Every call throws, so instances change only by building new ones through copy or the
     * constructor.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument left out keeps this instance's value, unknown fields included.
     */
    fun copy(
        op: operation = this.op,
        b2pp_debug_energy_state: energy_state = this.b2pp_debug_energy_state,
        b2pp_debug_switch_state: switch_state = this.b2pp_debug_switch_state,
        unknownFields: ByteString = this.unknownFields
    ): power_management_state = power_management_state(op, b2pp_debug_energy_state, b2pp_debug_switch_state,
            unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is power_management_state) return false
        // Unknown fields take part in equality, so two messages with identical enum fields but
        // different kept bytes are not equal.
        return unknownFields == other.unknownFields &&
                op == other.op &&
                b2pp_debug_energy_state == other.b2pp_debug_energy_state &&
                b2pp_debug_switch_state == other.b2pp_debug_switch_state
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with zero meaning not yet computed; a hash that really
        // works out to 0 is recomputed on every call, and caching holds because every field is a
        // val.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in with multiplier 37, for example a running value of 5 and a
            // field hash of 2 give 5 * 37 + 2 = 187.
            result = result * 37 + op.hashCode()
            result = result * 37 + b2pp_debug_energy_state.hashCode()
            result = result * 37 + b2pp_debug_switch_state.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All three fields are printed even at their defaults, and unknown fields never appear in
        // the text.
        result += "op=$op"
        result += "b2pp_debug_energy_state=$b2pp_debug_energy_state"
        result += "b2pp_debug_switch_state=$b2pp_debug_switch_state"
        return result.joinToString(prefix = "power_management_state{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * Shared serializer for this type; LENGTH_DELIMITED is the encoding used when it is nested
         * in another message, and the type URL is the name used when it is packed into an Any.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<power_management_state> = object : ProtoAdapter<power_management_state>(
            FieldEncoding.LENGTH_DELIMITED, 
            power_management_state::class, 
            "type.googleapis.com/b2pp.debug.power_management_state", 
            Syntax.PROTO_3, 
            null, 
            "b2pp/debug/debug.proto"
        ) {
            override fun encodedSize(value: power_management_state): Int {
                // Starts from the kept unknown bytes and adds tag plus value size for each
                // non-default field; the skip rules must match encode exactly, or the computed
                // length disagrees with the bytes written.
                var size = value.unknownFields.size
                if (value.op != b2pp.debug.operation.UNKNOWN_OP) size += b2pp.debug.operation.ADAPTER.encodedSizeWithTag(1, value.op)
                if (value.b2pp_debug_energy_state != b2pp.debug.energy_state.POWER_NONE) size += b2pp.debug.energy_state.ADAPTER.encodedSizeWithTag(2, value.b2pp_debug_energy_state)
                if (value.b2pp_debug_switch_state != b2pp.debug.switch_state.SWITCH_OPEN) size += b2pp.debug.switch_state.ADAPTER.encodedSizeWithTag(3, value.b2pp_debug_switch_state)
                return size
            }
            
            override fun encode(writer: ProtoWriter, value: power_management_state) {
                // Fields go out in ascending tag order, with unknown fields appended last.
                if (value.op != b2pp.debug.operation.UNKNOWN_OP) b2pp.debug.operation.ADAPTER.encodeWithTag(writer, 1, value.op)
                if (value.b2pp_debug_energy_state != b2pp.debug.energy_state.POWER_NONE) b2pp.debug.energy_state.ADAPTER.encodeWithTag(writer, 2, value.b2pp_debug_energy_state)
                if (value.b2pp_debug_switch_state != b2pp.debug.switch_state.SWITCH_OPEN) b2pp.debug.switch_state.ADAPTER.encodeWithTag(writer, 3, value.b2pp_debug_switch_state)
                writer.writeBytes(value.unknownFields)
            }
            
            override fun encode(writer: ReverseProtoWriter, value: power_management_state) {
                // ReverseProtoWriter fills its buffer from the end, so the steps run backwards,
                // unknown fields first and tag 1 last, which gives the same byte order as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.b2pp_debug_switch_state != b2pp.debug.switch_state.SWITCH_OPEN) b2pp.debug.switch_state.ADAPTER.encodeWithTag(writer, 3, value.b2pp_debug_switch_state)
                if (value.b2pp_debug_energy_state != b2pp.debug.energy_state.POWER_NONE) b2pp.debug.energy_state.ADAPTER.encodeWithTag(writer, 2, value.b2pp_debug_energy_state)
                if (value.op != b2pp.debug.operation.UNKNOWN_OP) b2pp.debug.operation.ADAPTER.encodeWithTag(writer, 1, value.op)
            }
            
            override fun decode(reader: ProtoReader): power_management_state {
                // Locals start at the defaults so that any tag missing from the input yields the
                // default value.
                var op: b2pp.debug.operation = b2pp.debug.operation.UNKNOWN_OP
                var b2pp_debug_energy_state: b2pp.debug.energy_state = b2pp.debug.energy_state.POWER_NONE
                var b2pp_debug_switch_state: b2pp.debug.switch_state = b2pp.debug.switch_state.SWITCH_OPEN
                // forEachTag visits each field in the input and returns the bytes gathered by
                // addUnknownField and readUnknownField; a tag seen twice overwrites the earlier
                // value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                                op = b2pp.debug.operation.ADAPTER.decode(reader)
                            }
                            catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // An enum number with no matching constant is not an error: the
                                // field keeps its default and the raw number is stored as a varint
                                // unknown field under the same tag, so for example op number 99
                                // decodes as UNKNOWN_OP while tag 1 with value 99 is carried
                                // along.
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                        2 -> try {
                                b2pp_debug_energy_state = b2pp.debug.energy_state.ADAPTER.decode(reader)
                            }
                            catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                        3 -> try {
                                b2pp_debug_switch_state = b2pp.debug.switch_state.ADAPTER.decode(reader)
                            }
                            catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return power_management_state(op, b2pp_debug_energy_state, b2pp_debug_switch_state,
                        unknownFields)
            }
            
            // Only the unknown bytes are dropped; all three enum fields are kept unchanged.
            override fun redact(value: power_management_state): power_management_state = value.copy(unknownFields = ByteString.EMPTY)}
    }
}
