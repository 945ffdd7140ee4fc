/*
 * Carries at most one of two nested states, power_state or b2pp_debug_power_transfer_state, and
 * serialises it as proto3 through its companion ADAPTER, which hands each present field to that
 * nested type's own adapter. The init check applies the one-of rule on every construction path,
 * including copy and decode. Absent fields are null and add nothing to the size or the output, so
 * a message with neither set encodes to its unknown bytes alone. redact recurses into whichever
 * nested state is set.
 */
package b2pp.debug

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import kotlin.DeprecationLevel
import okio.ByteString

class debug_message(
    val power_state: power_management_state? = null,
    val b2pp_debug_power_transfer_state: power_transfer_state? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<debug_message, Nothing>(ADAPTER, unknownFields) {
    init {
        // countNonNull counts the non-null arguments; with both set the count is 2 and require
        // throws IllegalArgumentException with the message below, while having both null is
        // allowed.
        require(countNonNull(power_state, b2pp_debug_power_transfer_state) <= 1) {
            "At most one of power_state, b2pp_debug_power_transfer_state may be non-null"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is debug_message) return false
        // Unknown bytes are compared first, so equal nested states with different unrecognised
        // data still make two messages unequal.
        if (unknownFields != other.unknownFields) return false
        if (power_state != other.power_state) return false
        if (b2pp_debug_power_transfer_state != other.b2pp_debug_power_transfer_state) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Kotlin's hashCode on a null reference yields 0, so an absent field adds 0 at its
            // step of the running product.
            result = result * 37 + power_state.hashCode()
            result = result * 37 + b2pp_debug_power_transfer_state.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only set fields are listed, so a message with neither prints as debug_message{}.
        if (power_state != null) result += """power_state=$power_state"""
        if (b2pp_debug_power_transfer_state != null) result +=
                """b2pp_debug_power_transfer_state=$b2pp_debug_power_transfer_state"""
        return result.joinToString(prefix = "debug_message{", separator = ", ", postfix = "}")
    }

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        power_state: power_management_state? = this.power_state,
        b2pp_debug_power_transfer_state: power_transfer_state? = this.b2pp_debug_power_transfer_state,
        unknownFields: ByteString = this.unknownFields,
    ): debug_message = debug_message(power_state, b2pp_debug_power_transfer_state, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<debug_message> = object : ProtoAdapter<debug_message>(
            FieldEncoding.LENGTH_DELIMITED, 
            debug_message::class, 
            "type.googleapis.com/b2pp.debug.debug_message", 
            Syntax.PROTO_3, 
            null, 
            "b2pp/debug/debug.proto"
        ) {
            override fun encodedSize(`value`: debug_message): Int {
                var size = value.unknownFields.size
                // Wire's encodedSizeWithTag returns 0 for a null value, so the unset side adds
                // nothing; the set side adds its key, a length prefix and the nested message's own
                // size.
                size += power_management_state.ADAPTER.encodedSizeWithTag(1, value.power_state)
                size += power_transfer_state.ADAPTER.encodedSizeWithTag(2,
                        value.b2pp_debug_power_transfer_state)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: debug_message) {
                power_management_state.ADAPTER.encodeWithTag(writer, 1, value.power_state)
                power_transfer_state.ADAPTER.encodeWithTag(writer, 2,
                        value.b2pp_debug_power_transfer_state)
                writer.writeBytes(value.unknownFields)
            }

            // Mirrors the forward encode in reverse: unknown bytes first, then tag 2, then tag 1.
            override fun encode(writer: ReverseProtoWriter, `value`: debug_message) {
                writer.writeBytes(value.unknownFields)
                power_transfer_state.ADAPTER.encodeWithTag(writer, 2,
                        value.b2pp_debug_power_transfer_state)
                power_management_state.ADAPTER.encodeWithTag(writer, 1, value.power_state)
            }

            override fun decode(reader: ProtoReader): debug_message {
                var power_state: power_management_state? = null
                var b2pp_debug_power_transfer_state: power_transfer_state? = null
                // A later occurrence of a tag replaces the earlier nested value rather than
                // merging with it. If the input carries both tag 1 and tag 2, both locals end
                // non-null and the constructor below throws.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> power_state = power_management_state.ADAPTER.decode(reader)
                        2 -> b2pp_debug_power_transfer_state =
                                power_transfer_state.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return debug_message(
                    power_state = power_state,
                    b2pp_debug_power_transfer_state = b2pp_debug_power_transfer_state,
                    unknownFields = unknownFields
                )
            }

            // Each set nested state goes through its own adapter's redact, null stays null through
            // ?.let, and this message's unknown bytes are cleared.
            override fun redact(`value`: debug_message): debug_message = value.copy(
                power_state = value.power_state?.let(power_management_state.ADAPTER::redact),
                b2pp_debug_power_transfer_state =
                        value.b2pp_debug_power_transfer_state?.let(power_transfer_state.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
