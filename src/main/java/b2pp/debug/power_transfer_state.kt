/*
 * Holds one protobuf message made of an operation enum, two optional electrode submessages, an
 * optional charger submessage and two flags, and converts it to and from proto3 wire format
 * through the companion ADAPTER. On output the enum is skipped at UNKNOWN_OP, submessages when
 * null and flags when false, and decoding restores exactly those values when a tag is absent.
 * Nested messages are sized, written, read and redacted by their own adapters, which ADAPTER calls
 * for each present field. Unknown tags and unrecognised enum numbers are kept as raw bytes so a
 * decode and re-encode preserves them.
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
 * Both electrode fields share one type and differ only by tag, 2 for left and 3 for right; a null
 * submessage means the field was absent, whereas for the Boolean flags false and missing cannot be
 * told apart.
 */
class power_transfer_state(
    val op: operation = b2pp.debug.operation.UNKNOWN_OP,
    val left_electrode: electrode? = null,
    val right_electrode: electrode? = null,
    val psu_or_boost_enabled: Boolean = false,
    val b2pp_debug_charger: charger? = null,
    val relay_or_switch_closed: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<power_transfer_state, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Every call throws; new values come from copy or the constructor.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Arguments left out keep this instance's values; the constructor stores submessages by
     * reference, so the new instance shares them with this one.
     */
    fun copy(
        op: operation = this.op,
        left_electrode: electrode? = this.left_electrode,
        right_electrode: electrode? = this.right_electrode,
        psu_or_boost_enabled: Boolean = this.psu_or_boost_enabled,
        b2pp_debug_charger: charger? = this.b2pp_debug_charger,
        relay_or_switch_closed: Boolean = this.relay_or_switch_closed,
        unknownFields: ByteString = this.unknownFields
    ): power_transfer_state = power_transfer_state(op, left_electrode, right_electrode,
            psu_or_boost_enabled, b2pp_debug_charger, relay_or_switch_closed, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is power_transfer_state) return false
        // Submessages are compared with their own equals, and two nulls count as equal.
        return unknownFields == other.unknownFields &&
                op == other.op &&
                left_electrode == other.left_electrode &&
                right_electrode == other.right_electrode &&
                psu_or_boost_enabled == other.psu_or_boost_enabled &&
                b2pp_debug_charger == other.b2pp_debug_charger &&
                relay_or_switch_closed == other.relay_or_switch_closed
    }

    override fun hashCode(): Int {
        // Zero in super.hashCode means not yet computed, so the value is built once and then
        // reused because every field is a val.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + op.hashCode()
            // Kotlin's nullable hashCode gives 0 for null, so an absent submessage contributes 0
            // to the running value.
            result = result * 37 + left_electrode.hashCode()
            result = result * 37 + right_electrode.hashCode()
            // Boolean hashes follow the JVM rule, 1231 for true and 1237 for false, before being
            // folded in with multiplier 37.
            result = result * 37 + psu_or_boost_enabled.hashCode()
            result = result * 37 + b2pp_debug_charger.hashCode()
            result = result * 37 + relay_or_switch_closed.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "op=$op"
        // Null submessages are left out of the text, while op and both flags are always printed.
        if (left_electrode != null) result += "left_electrode=$left_electrode"
        if (right_electrode != null) result += "right_electrode=$right_electrode"
        result += "psu_or_boost_enabled=$psu_or_boost_enabled"
        if (b2pp_debug_charger != null) result += "b2pp_debug_charger=$b2pp_debug_charger"
        result += "relay_or_switch_closed=$relay_or_switch_closed"
        return result.joinToString(prefix = "power_transfer_state{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * Shared serializer; LENGTH_DELIMITED is the encoding used when this type is nested, and
         * it delegates each submessage to the electrode or charger adapter.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<power_transfer_state> = object : ProtoAdapter<power_transfer_state>(
            FieldEncoding.LENGTH_DELIMITED, 
            power_transfer_state::class, 
            "type.googleapis.com/b2pp.debug.power_transfer_state", 
            Syntax.PROTO_3, 
            null, 
            "b2pp/debug/debug.proto"
        ) {
            override fun encodedSize(value: power_transfer_state): Int {
                // Sums the kept unknown bytes plus each field that encode will write; for example,
                // with only psu_or_boost_enabled true and no unknown bytes, tag 4 takes one byte
                // and the value one byte, for a total of 2.
                var size = value.unknownFields.size
                if (value.op != b2pp.debug.operation.UNKNOWN_OP) size += b2pp.debug.operation.ADAPTER.encodedSizeWithTag(1, value.op)
                // A present submessage adds its tag, its length prefix and its body, all measured
                // by the electrode adapter.
                if (value.left_electrode != null) size += b2pp.debug.electrode.ADAPTER.encodedSizeWithTag(2, value.left_electrode)
                if (value.right_electrode != null) size += b2pp.debug.electrode.ADAPTER.encodedSizeWithTag(3, value.right_electrode)
                if (value.psu_or_boost_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.psu_or_boost_enabled)
                if (value.b2pp_debug_charger != null) size += b2pp.debug.charger.ADAPTER.encodedSizeWithTag(5, value.b2pp_debug_charger)
                if (value.relay_or_switch_closed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.relay_or_switch_closed)
                return size
            }
            
            // Writes in ascending tag order using the same skip rules as encodedSize, then appends
            // the unknown bytes.
            override fun encode(writer: ProtoWriter, value: power_transfer_state) {
                if (value.op != b2pp.debug.operation.UNKNOWN_OP) b2pp.debug.operation.ADAPTER.encodeWithTag(writer, 1, value.op)
                if (value.left_electrode != null) b2pp.debug.electrode.ADAPTER.encodeWithTag(writer, 2, value.left_electrode)
                if (value.right_electrode != null) b2pp.debug.electrode.ADAPTER.encodeWithTag(writer, 3, value.right_electrode)
                if (value.psu_or_boost_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.psu_or_boost_enabled)
                if (value.b2pp_debug_charger != null) b2pp.debug.charger.ADAPTER.encodeWithTag(writer, 5, value.b2pp_debug_charger)
                if (value.relay_or_switch_closed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.relay_or_switch_closed)
                writer.writeBytes(value.unknownFields)
            }
            
            override fun encode(writer: ReverseProtoWriter, value: power_transfer_state) {
                // The reverse writer builds from the end, so unknown bytes come first here and tag
                // 1 last, matching the forward byte order.
                writer.writeBytes(value.unknownFields)
                if (value.relay_or_switch_closed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.relay_or_switch_closed)
                if (value.b2pp_debug_charger != null) b2pp.debug.charger.ADAPTER.encodeWithTag(writer, 5, value.b2pp_debug_charger)
                if (value.psu_or_boost_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.psu_or_boost_enabled)
                if (value.right_electrode != null) b2pp.debug.electrode.ADAPTER.encodeWithTag(writer, 3, value.right_electrode)
                if (value.left_electrode != null) b2pp.debug.electrode.ADAPTER.encodeWithTag(writer, 2, value.left_electrode)
                if (value.op != b2pp.debug.operation.UNKNOWN_OP) b2pp.debug.operation.ADAPTER.encodeWithTag(writer, 1, value.op)
            }
            
            override fun decode(reader: ProtoReader): power_transfer_state {
                // Each local starts at the value a missing tag means, null for submessages and
                // false for flags.
                var op: b2pp.debug.operation = b2pp.debug.operation.UNKNOWN_OP
                var left_electrode: b2pp.debug.electrode? = null
                var right_electrode: b2pp.debug.electrode? = null
                var psu_or_boost_enabled: Boolean = false
                var b2pp_debug_charger: b2pp.debug.charger? = null
                var relay_or_switch_closed: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                                op = b2pp.debug.operation.ADAPTER.decode(reader)
                            }
                            catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // An unrecognised op number leaves op at UNKNOWN_OP and keeps the
                                // raw number as a varint unknown field under tag 1.
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                        // Submessages and flags need no catch and are read directly; a later
                        // occurrence of the same tag replaces the earlier value.
                        2 -> left_electrode = b2pp.debug.electrode.ADAPTER.decode(reader)
                        3 -> right_electrode = b2pp.debug.electrode.ADAPTER.decode(reader)
                        4 -> psu_or_boost_enabled = ProtoAdapter.BOOL.decode(reader)
                        5 -> b2pp_debug_charger = b2pp.debug.charger.ADAPTER.decode(reader)
                        6 -> relay_or_switch_closed = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return power_transfer_state(op, left_electrode, right_electrode, psu_or_boost_enabled,
                        b2pp_debug_charger, relay_or_switch_closed, unknownFields)
            }
            
            // Redaction recurses into each present submessage through its adapter's redact and
            // drops unknown bytes; op and both flags are kept as they are.
            override fun redact(value: power_transfer_state): power_transfer_state = value.copy(
            left_electrode = value.left_electrode?.let(b2pp.debug.electrode.ADAPTER::redact),
            right_electrode = value.right_electrode?.let(b2pp.debug.electrode.ADAPTER::redact),
            b2pp_debug_charger = value.b2pp_debug_charger?.let(b2pp.debug.charger.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
        )
        }
    }
}
