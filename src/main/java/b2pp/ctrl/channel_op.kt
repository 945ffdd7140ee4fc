/*
 * Holds one immutable proto3 control record made of four enum fields (chan, op, prio, error) and
 * converts it to and from protobuf bytes through the ADAPTER in its companion object. Encoding
 * skips any field that equals its default constant, and decoding starts every field at that same
 * default, so an omitted field and a default field read back the same. Enum numbers this build
 * does not recognize survive a round trip as unknown fields rather than as field values. The size,
 * forward and reverse encoders must check the same fields under the same conditions, or the length
 * prefix Wire writes for a nested message would not match its bytes.
 */
package b2pp.ctrl

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The constructor defaults match the decoder's starting values, so a default-built instance
 * encodes to only its unknownFields bytes.
 */
class channel_op(
    val chan: channel = channel.UNKNOWN_CHAN,
    val op: operation = operation.UNKNOWN_OP,
    val prio: priority = priority.UNKNOWN_PRIO,
    val error: op_error = op_error.OP_NO_ERROR,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<channel_op, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin callers, so copy is the only way to
     * derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is channel_op) return false
        // Unknown bytes take part in equality, so two records with the same enums differ if one
        // kept an unrecognized enum number from decoding.
        if (unknownFields != other.unknownFields) return false
        if (chan != other.chan) return false
        if (op != other.op) return false
        if (prio != other.prio) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // record whose hash really is 0 is recomputed on every call. Caching is sound only because
        // every field is a val.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + chan.hashCode()
            result = result * 37 + op.hashCode()
            result = result * 37 + prio.hashCode()
            result = result * 37 + error.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All four fields are printed even at their defaults, and unknownFields are never printed.
        result += "chan=$chan"
        result += "op=$op"
        result += "prio=$prio"
        result += "error=$error"
        return result.joinToString(prefix = "channel_op{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new instance through the constructor and carries the current unknownFields unless
     * told otherwise.
     */
    fun copy(
        chan: channel = this.chan,
        op: operation = this.op,
        prio: priority = this.prio,
        error: op_error = this.error,
        unknownFields: ByteString = this.unknownFields
    ): channel_op = channel_op(chan, op, prio, error, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L
        // The shared adapter that Wire uses to size, write, read and redact this type;
        // LENGTH_DELIMITED makes it length-prefixed when nested inside another message.
        @JvmField
        val ADAPTER: ProtoAdapter<channel_op> = object : ProtoAdapter<channel_op>(
            FieldEncoding.LENGTH_DELIMITED,
            channel_op::class,
            "type.googleapis.com/b2pp.ctrl.channel_op",
            Syntax.PROTO_3,
            null,
            "b2pp/ctrl/ctrl.proto"
        ) {
            override fun encodedSize(value: channel_op): Int {
                // The count starts from the raw unknown bytes because both encoders copy them out
                // verbatim. Example: with only op set to an enum numbered 3, tag 2 costs one key
                // byte plus one varint byte, so size is 2 plus the unknown bytes.
                var size = value.unknownFields.size
                if (value.chan != b2pp.ctrl.channel.UNKNOWN_CHAN)
                    size += b2pp.ctrl.channel.ADAPTER.encodedSizeWithTag(1, value.chan)
                if (value.op != b2pp.ctrl.operation.UNKNOWN_OP)
                    size += b2pp.ctrl.operation.ADAPTER.encodedSizeWithTag(2, value.op)
                if (value.prio != b2pp.ctrl.priority.UNKNOWN_PRIO)
                    size += b2pp.ctrl.priority.ADAPTER.encodedSizeWithTag(3, value.prio)
                if (value.error != b2pp.ctrl.op_error.OP_NO_ERROR)
                    size += b2pp.ctrl.op_error.ADAPTER.encodedSizeWithTag(4, value.error)
                return size
            }

            override fun encode(writer: ProtoWriter, value: channel_op) {
                if (value.chan != b2pp.ctrl.channel.UNKNOWN_CHAN)
                    b2pp.ctrl.channel.ADAPTER.encodeWithTag(writer, 1, value.chan)
                if (value.op != b2pp.ctrl.operation.UNKNOWN_OP)
                    b2pp.ctrl.operation.ADAPTER.encodeWithTag(writer, 2, value.op)
                if (value.prio != b2pp.ctrl.priority.UNKNOWN_PRIO)
                    b2pp.ctrl.priority.ADAPTER.encodeWithTag(writer, 3, value.prio)
                if (value.error != b2pp.ctrl.op_error.OP_NO_ERROR)
                    b2pp.ctrl.op_error.ADAPTER.encodeWithTag(writer, 4, value.error)
                // Unknown bytes go after the known fields, which are written in ascending tag
                // order.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: channel_op) {
                // The reverse writer fills its buffer from the end, so it writes the unknown bytes
                // first and the tags from 4 down to 1, which gives the same byte layout as the
                // forward encoder.
                writer.writeBytes(value.unknownFields)
                if (value.error != b2pp.ctrl.op_error.OP_NO_ERROR)
                    b2pp.ctrl.op_error.ADAPTER.encodeWithTag(writer, 4, value.error)
                if (value.prio != b2pp.ctrl.priority.UNKNOWN_PRIO)
                    b2pp.ctrl.priority.ADAPTER.encodeWithTag(writer, 3, value.prio)
                if (value.op != b2pp.ctrl.operation.UNKNOWN_OP)
                    b2pp.ctrl.operation.ADAPTER.encodeWithTag(writer, 2, value.op)
                if (value.chan != b2pp.ctrl.channel.UNKNOWN_CHAN)
                    b2pp.ctrl.channel.ADAPTER.encodeWithTag(writer, 1, value.chan)
            }

            override fun decode(reader: ProtoReader): channel_op {
                // Each local starts at its default, so an absent tag leaves the default, and a tag
                // seen twice keeps the last value read.
                var chan: b2pp.ctrl.channel = channel.UNKNOWN_CHAN
                var op: b2pp.ctrl.operation = operation.UNKNOWN_OP
                var prio: b2pp.ctrl.priority = priority.UNKNOWN_PRIO
                var error: b2pp.ctrl.op_error = op_error.OP_NO_ERROR
                val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              chan = b2pp.ctrl.channel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number unknown to this build leaves the field at its earlier value and is
              // stored as a varint unknown field under the same tag. Example: tag 2 with number 99
              // leaves op at UNKNOWN_OP, and re-encoding writes tag 2 = 99 again.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              op = b2pp.ctrl.operation.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              prio = b2pp.ctrl.priority.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> try {
              error = b2pp.ctrl.op_error.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
                return channel_op(
                    chan = chan,
                    op = op,
                    prio = prio,
                    error = error,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared, which also drops any unrecognized enum numbers kept
            // during decoding; the four enum values are kept as they are.
            override fun redact(value: channel_op): channel_op = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
