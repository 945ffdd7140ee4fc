/*
 * Holds a proto3 message made of an operation, a disable flag, an unsigned timeout and an error
 * code, and turns it into protobuf bytes and back through the ADAPTER in its companion. Encoding
 * skips each field still at its default, so encodedSize and both encode methods test the same
 * conditions and must be changed together. Decoding starts from those defaults and overwrites them
 * tag by tag. Unrecognised tags and unknown enum numbers are kept in unknownFields so they survive
 * a round trip, and equals, hashCode and copy all carry those bytes along.
 */
package b2pp.parameter

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class thief(
    val op: operation = operation.UNKNOWN_OP,
    val disable: Boolean = false,
    val timeout: Int = 0,
    val error: thief_error = thief_error.THIEF_NO_ERROR,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<thief, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, so no builder exists for this type; build new values with the constructor or
     * copy instead.
     */
    public override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is thief) return false
        // Preserved unknown bytes count toward equality, so two messages with identical known
        // fields but different extras compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (op != other.op) return false
        if (disable != other.disable) return false
        if (timeout != other.timeout) return false
        if (error != other.error) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the base class field, and zero means not yet computed, so a
        // message whose hash really is zero is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + op.hashCode()
            result = result * 37 + disable.hashCode()
            // timeout is mixed in as its raw Int, which is negative for uint32 values above
            // Int.MAX_VALUE.
            result = result * 37 + timeout
            result = result * 37 + error.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = ArrayList<String>()
        result += "op=$op"
        result += "disable=$disable"
        result += "timeout=$timeout"
        result += "error=$error"
        return result.joinToString(separator = ", ", prefix = "thief{", postfix = "}")
    }

    public fun copy(
        op: operation = this.op,
        disable: Boolean = this.disable,
        timeout: Int = this.timeout,
        error: thief_error = this.error,
        unknownFields: ByteString = this.unknownFields
    ): thief = thief(op, disable, timeout, error, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<thief> = object : ProtoAdapter<thief>(
            FieldEncoding.LENGTH_DELIMITED, 
            thief::class, 
            "type.googleapis.com/b2pp.parameter.thief", 
            Syntax.PROTO_3, 
            null, 
            "b2pp/parameter/parameter.proto"
        ) {
            // Must agree byte for byte with encode: disable = true with everything else at default
            // gives one tag byte plus one value byte, so 2, and adding timeout = 300 adds a tag
            // byte and a two-byte varint, for 5.
            public override fun encodedSize(`value`: thief): Int {
                var size = value.unknownFields.size
                if (value.op != operation.UNKNOWN_OP) size += operation.ADAPTER.encodedSizeWithTag(1, value.op)
                if (value.disable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.disable)
                if (value.timeout != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.timeout)
                if (value.error != thief_error.THIEF_NO_ERROR) size += thief_error.ADAPTER.encodedSizeWithTag(
                        4, value.error)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: thief) {
                if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
                if (value.disable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.disable)
                // A zero timeout is never written, so a receiver cannot tell an explicit 0 from an
                // absent field; a negative Int is written as its unsigned 32-bit value.
                if (value.timeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.timeout)
                if (value.error != thief_error.THIEF_NO_ERROR) thief_error.ADAPTER.encodeWithTag(writer, 4, value.error)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer back to front, so unknown fields go first and
            // tags descend from 4 to 1; the finished bytes then read in ascending tag order with
            // unknown fields last, the same layout as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: thief) {
                writer.writeBytes(value.unknownFields)
                if (value.error != thief_error.THIEF_NO_ERROR) thief_error.ADAPTER.encodeWithTag(writer, 4,
                        value.error)
                if (value.timeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.timeout)
                if (value.disable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.disable)
                if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
            }

            public override fun decode(reader: ProtoReader): thief {
                var op: operation = operation.UNKNOWN_OP
                var disable: Boolean = false
                var timeout: Int = 0
                var error: thief_error = thief_error.THIEF_NO_ERROR
                // forEachTag hands back the collected unknown-field bytes; if a tag appears twice
                // in the input, the later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            op = operation.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag,
                                    FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> disable = ProtoAdapter.BOOL.decode(reader)
                        // A uint32 above Int.MAX_VALUE arrives as a negative Int, for example
                        // 4294967295 becomes -1.
                        3 -> timeout = ProtoAdapter.UINT32.decode(reader)
                        4 -> try {
                            error = thief_error.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag,
                                    FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return thief(
                    op = op,
                    disable = disable,
                    timeout = timeout,
                    error = error,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; op, disable, timeout and error are all kept as
            // they are.
            public override fun redact(`value`: thief): thief = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serial version used if instances go through Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
