/*
 * Wraps one control payload (sync, info, handshake, channel_op or authorize) in an envelope where
 * at most one member is set, and converts it to and from protobuf bytes through the companion
 * ADAPTER. The constructor enforces that rule, so it holds for direct construction, copy and
 * decode alike. Each member is written as a nested length-delimited message under its own tag from
 * 1 to 5 by delegating to that member type's adapter, and a null member adds no bytes. Redaction
 * reaches into the set member through that member's own adapter.
 */
package b2pp.ctrl

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Every member defaults to null, and an envelope with none set is valid.
 */
class ctrl_message(
    val b2pp_ctrl_sync: sync? = null,
    val b2pp_ctrl_info: info? = null,
    val b2pp_ctrl_handshake: handshake? = null,
    val b2pp_ctrl_channel_op: channel_op? = null,
    val b2pp_ctrl_authorize: authorize? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ctrl_message, Nothing>(ADAPTER, unknownFields) {
    init {
        // countNonNull counts the non-null arguments, and require throws IllegalArgumentException
        // when the count passes 1. Example: passing both sync and info gives a count of 2 and
        // construction fails. Decoding builds through this constructor, so input carrying tags 1
        // and 2 fails the same way.
        require(countNonNull(b2pp_ctrl_sync, b2pp_ctrl_info, b2pp_ctrl_handshake, b2pp_ctrl_channel_op, b2pp_ctrl_authorize) <= 1) {
            "At most one of b2pp_ctrl_sync, b2pp_ctrl_info, b2pp_ctrl_handshake, " +
                    "b2pp_ctrl_channel_op, b2pp_ctrl_authorize may be non-null"
        }
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin; use copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ctrl_message) return false
        // Members are compared with their own equals, so the nested enum values and unknown bytes
        // all count.
        if (unknownFields != other.unknownFields) return false
        if (b2pp_ctrl_sync != other.b2pp_ctrl_sync) return false
        if (b2pp_ctrl_info != other.b2pp_ctrl_info) return false
        if (b2pp_ctrl_handshake != other.b2pp_ctrl_handshake) return false
        if (b2pp_ctrl_channel_op != other.b2pp_ctrl_channel_op) return false
        if (b2pp_ctrl_authorize != other.b2pp_ctrl_authorize) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null member adds 0 through Kotlin's nullable hashCode, and the multiply-by-37
            // chain keeps track of which slot holds the value.
            result = result * 37 + b2pp_ctrl_sync.hashCode()
            result = result * 37 + b2pp_ctrl_info.hashCode()
            result = result * 37 + b2pp_ctrl_handshake.hashCode()
            result = result * 37 + b2pp_ctrl_channel_op.hashCode()
            result = result * 37 + b2pp_ctrl_authorize.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only non-null members are printed, so an empty envelope prints ctrl_message{}.
        if (b2pp_ctrl_sync != null) result += "b2pp_ctrl_sync=$b2pp_ctrl_sync"
        if (b2pp_ctrl_info != null) result += "b2pp_ctrl_info=$b2pp_ctrl_info"
        if (b2pp_ctrl_handshake != null) result += "b2pp_ctrl_handshake=$b2pp_ctrl_handshake"
        if (b2pp_ctrl_channel_op != null) result += "b2pp_ctrl_channel_op=$b2pp_ctrl_channel_op"
        if (b2pp_ctrl_authorize != null) result += "b2pp_ctrl_authorize=$b2pp_ctrl_authorize"
        return result.joinToString(prefix = "ctrl_message{", separator = ", ", postfix = "}")
    }

    /**
     * Goes through the constructor, so setting a second member without nulling the current one
     * throws. Example: on a sync envelope, copy(b2pp_ctrl_info = x) fails, while
     * copy(b2pp_ctrl_sync = null, b2pp_ctrl_info = x) works.
     */
    fun copy(
        b2pp_ctrl_sync: sync? = this.b2pp_ctrl_sync,
        b2pp_ctrl_info: info? = this.b2pp_ctrl_info,
        b2pp_ctrl_handshake: handshake? = this.b2pp_ctrl_handshake,
        b2pp_ctrl_channel_op: channel_op? = this.b2pp_ctrl_channel_op,
        b2pp_ctrl_authorize: authorize? = this.b2pp_ctrl_authorize,
        unknownFields: ByteString = this.unknownFields
    ): ctrl_message = ctrl_message(b2pp_ctrl_sync, b2pp_ctrl_info, b2pp_ctrl_handshake, b2pp_ctrl_channel_op,
        b2pp_ctrl_authorize, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L
        // The shared adapter for this envelope; each member type's ADAPTER is reached through its
        // companion and does the nested work.
        @JvmField
        val ADAPTER: ProtoAdapter<ctrl_message> = object : ProtoAdapter<ctrl_message>(
            FieldEncoding.LENGTH_DELIMITED,
            ctrl_message::class,
            "type.googleapis.com/b2pp.ctrl.ctrl_message",
            Syntax.PROTO_3,
            null,
            "b2pp/ctrl/ctrl.proto"
        ) {
            override fun encodedSize(value: ctrl_message): Int {
                // Wire's encodedSizeWithTag returns 0 for a null value, so only the set member
                // counts, with its key byte, length prefix and body. Example: a channel_op whose
                // body is 2 bytes adds 1 + 1 + 2 = 4.
                var size = value.unknownFields.size
                size += b2pp.ctrl.sync.ADAPTER.encodedSizeWithTag(1, value.b2pp_ctrl_sync)
                size += b2pp.ctrl.info.ADAPTER.encodedSizeWithTag(2, value.b2pp_ctrl_info)
                size += b2pp.ctrl.handshake.ADAPTER.encodedSizeWithTag(3, value.b2pp_ctrl_handshake)
                size += b2pp.ctrl.channel_op.ADAPTER.encodedSizeWithTag(4, value.b2pp_ctrl_channel_op)
                size += b2pp.ctrl.authorize.ADAPTER.encodedSizeWithTag(5, value.b2pp_ctrl_authorize)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ctrl_message) {
                // encodeWithTag writes nothing for null, so at most one of these calls produces
                // bytes.
                b2pp.ctrl.sync.ADAPTER.encodeWithTag(writer, 1, value.b2pp_ctrl_sync)
                b2pp.ctrl.info.ADAPTER.encodeWithTag(writer, 2, value.b2pp_ctrl_info)
                b2pp.ctrl.handshake.ADAPTER.encodeWithTag(writer, 3, value.b2pp_ctrl_handshake)
                b2pp.ctrl.channel_op.ADAPTER.encodeWithTag(writer, 4, value.b2pp_ctrl_channel_op)
                b2pp.ctrl.authorize.ADAPTER.encodeWithTag(writer, 5, value.b2pp_ctrl_authorize)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ctrl_message) {
                // The reverse writer builds from the end, so unknown bytes come first and tags run
                // from 5 down to 1, matching the forward layout.
                writer.writeBytes(value.unknownFields)
                b2pp.ctrl.authorize.ADAPTER.encodeWithTag(writer, 5, value.b2pp_ctrl_authorize)
                b2pp.ctrl.channel_op.ADAPTER.encodeWithTag(writer, 4, value.b2pp_ctrl_channel_op)
                b2pp.ctrl.handshake.ADAPTER.encodeWithTag(writer, 3, value.b2pp_ctrl_handshake)
                b2pp.ctrl.info.ADAPTER.encodeWithTag(writer, 2, value.b2pp_ctrl_info)
                b2pp.ctrl.sync.ADAPTER.encodeWithTag(writer, 1, value.b2pp_ctrl_sync)
            }

            override fun decode(reader: ProtoReader): ctrl_message {
                // All slots start null, so an empty message decodes to an envelope with no member
                // set.
                var sync: b2pp.ctrl.sync? = null
                var info: b2pp.ctrl.info? = null
                var handshake: b2pp.ctrl.handshake? = null
                var channel_op: b2pp.ctrl.channel_op? = null
                var authorize: b2pp.ctrl.authorize? = null
                val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag replaces the earlier value rather than merging with it, while two
            // different member tags fill two slots and make the constructor below throw.
            1 -> sync = b2pp.ctrl.sync.ADAPTER.decode(reader)
            2 -> info = b2pp.ctrl.info.ADAPTER.decode(reader)
            3 -> handshake = b2pp.ctrl.handshake.ADAPTER.decode(reader)
            4 -> channel_op = b2pp.ctrl.channel_op.ADAPTER.decode(reader)
            5 -> authorize = b2pp.ctrl.authorize.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
                // Building through the constructor applies the at-most-one check to decoded data
                // as well.
                return ctrl_message(
                    b2pp_ctrl_sync = sync,
                    b2pp_ctrl_info = info,
                    b2pp_ctrl_handshake = handshake,
                    b2pp_ctrl_channel_op = channel_op,
                    b2pp_ctrl_authorize = authorize,
                    unknownFields = unknownFields
                )
            }

            // The set member is redacted by its own adapter, null stays null, and the envelope's
            // own unknown bytes are dropped.
            override fun redact(value: ctrl_message): ctrl_message = value.copy(
                b2pp_ctrl_sync = value.b2pp_ctrl_sync?.let(b2pp.ctrl.sync.ADAPTER::redact),
                b2pp_ctrl_info = value.b2pp_ctrl_info?.let(b2pp.ctrl.info.ADAPTER::redact),
                b2pp_ctrl_handshake = value.b2pp_ctrl_handshake?.let(b2pp.ctrl.handshake.ADAPTER::redact),
                b2pp_ctrl_channel_op = value.b2pp_ctrl_channel_op?.let(b2pp.ctrl.channel_op.ADAPTER::redact),
                b2pp_ctrl_authorize = value.b2pp_ctrl_authorize?.let(b2pp.ctrl.authorize.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
