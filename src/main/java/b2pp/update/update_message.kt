/*
 * Defines update_message, a protobuf envelope for the b2pp update exchange that carries at most
 * one of eleven payload messages, each under its own field tag from 1 to 11, plus any unknown
 * fields read off the wire. The constructor enforces the single-payload rule. copy, decode and
 * redact all build through that constructor, so the rule holds for every instance they produce.
 * The companion ADAPTER turns instances into bytes and back: encodedSize and both encode methods
 * hand each member to that member type's own ADAPTER with its tag, and decode collects members tag
 * by tag before building the message. equals and hashCode cover the eleven members plus
 * unknownFields, while toString covers only the members.
 */
package b2pp.update

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Members 3 and 11 share the chunk type, so b2pp_update_chunk and config_chunk differ only by
 * their tag, 3 versus 11, and mixing them up compiles without error. An instance with every member
 * null is allowed.
 */
class update_message(
    val b2pp_update_fw_available: fw_available? = null,
    val b2pp_update_go_for_update: go_for_update? = null,
    val b2pp_update_chunk: chunk? = null,
    val b2pp_update_ack: ack? = null,
    val b2pp_update_eof: eof? = null,
    val max_ack_frequency: get_max_ack_frequency? = null,
    val b2pp_update_request_chunk: request_chunk? = null,
    val b2pp_update_update_end: update_end? = null,
    val b2pp_update_config_available: config_available? = null,
    val b2pp_update_config_status: config_status? = null,
    val config_chunk: chunk? = null,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<update_message, Nothing>(ADAPTER, unknownFields) {
    /**
     * countNonNull tallies the present members, and any count above one makes require throw
     * IllegalArgumentException with the message below. For example, setting both b2pp_update_ack
     * and b2pp_update_eof gives a count of 2 and fails, while zero or one passes.
     */
    init {
        require(countNonNull(
            b2pp_update_fw_available, b2pp_update_go_for_update, b2pp_update_chunk,
            b2pp_update_ack, b2pp_update_eof, max_ack_frequency, b2pp_update_request_chunk,
            b2pp_update_update_end, b2pp_update_config_available, b2pp_update_config_status,
            config_chunk) <= 1)
        { "At most one of b2pp_update_fw_available, b2pp_update_go_for_update, b2pp_update_chunk, b2pp_update_ack, b2pp_update_eof, max_ack_frequency, b2pp_update_request_chunk, b2pp_update_update_end, b2pp_update_config_available, b2pp_update_config_status, config_chunk may be non-null" }
    }
    /**
     * Each parameter defaults to the current value, so callers name only what changes. The result
     * goes through the constructor, so setting a new member without nulling the one already set
     * fails the single-member check. For example, copy(b2pp_update_ack = a) on a message holding
     * b2pp_update_eof throws, but copy(b2pp_update_eof = null, b2pp_update_ack = a) succeeds.
     */
    fun copy(
        b2pp_update_fw_available: fw_available? = this.b2pp_update_fw_available,
        b2pp_update_go_for_update: go_for_update? = this.b2pp_update_go_for_update,
        b2pp_update_chunk: chunk? = this.b2pp_update_chunk,
        b2pp_update_ack: ack? = this.b2pp_update_ack,
        b2pp_update_eof: eof? = this.b2pp_update_eof,
        max_ack_frequency: get_max_ack_frequency? = this.max_ack_frequency,
        b2pp_update_request_chunk: request_chunk? = this.b2pp_update_request_chunk,
        b2pp_update_update_end: update_end? = this.b2pp_update_update_end,
        b2pp_update_config_available: config_available? = this.b2pp_update_config_available,
        b2pp_update_config_status: config_status? = this.b2pp_update_config_status,
        config_chunk: chunk? = this.config_chunk,
        unknownFields: okio.ByteString = this.unknownFields
    ):update_message = update_message(
        b2pp_update_fw_available, b2pp_update_go_for_update, b2pp_update_chunk,
        b2pp_update_ack, b2pp_update_eof, max_ack_frequency, b2pp_update_request_chunk,
        b2pp_update_update_end, b2pp_update_config_available, b2pp_update_config_status,
        config_chunk, unknownFields)
    /**
     * Checks identity first, then unknownFields, then each member in tag order, and returns false
     * at the first mismatch. Two messages holding the same member but different unknown bytes are
     * therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is update_message) return false
        if (unknownFields != other.unknownFields) return false
        if (b2pp_update_fw_available != other.b2pp_update_fw_available) return false
        if (b2pp_update_go_for_update != other.b2pp_update_go_for_update) return false
        if (b2pp_update_chunk != other.b2pp_update_chunk) return false
        if (b2pp_update_ack != other.b2pp_update_ack) return false
        if (b2pp_update_eof != other.b2pp_update_eof) return false
        if (max_ack_frequency != other.max_ack_frequency) return false
        if (b2pp_update_request_chunk != other.b2pp_update_request_chunk) return false
        if (b2pp_update_update_end != other.b2pp_update_update_end) return false
        if (b2pp_update_config_available != other.b2pp_update_config_available) return false
        if (b2pp_update_config_status != other.b2pp_update_config_status) return false
        if (config_chunk != other.config_chunk) return false
        return true
    }
    /**
     * Reads the value cached in the Message base, where 0 means not yet computed. The hash starts
     * from unknownFields and folds in each member as result * 37 plus that member's hash, using 0
     * for null, with Int overflow wrapping. With all members null, the result is the unknownFields
     * hash multiplied by 37 eleven times. A computed value of 0 is stored, but since 0 reads as
     * uncomputed, it is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + (b2pp_update_fw_available?.hashCode() ?: 0)
        result = result * 37 + (b2pp_update_go_for_update?.hashCode() ?: 0)
        result = result * 37 + (b2pp_update_chunk?.hashCode() ?: 0)
        result = result * 37 + (b2pp_update_ack?.hashCode() ?: 0)
        result = result * 37 + (b2pp_update_eof?.hashCode() ?: 0)
        result = result * 37 + (max_ack_frequency?.hashCode() ?: 0)
        result = result * 37 + (b2pp_update_request_chunk?.hashCode() ?: 0)
        result = result * 37 + (b2pp_update_update_end?.hashCode() ?: 0)
        result = result * 37 + (b2pp_update_config_available?.hashCode() ?: 0)
        result = result * 37 + (b2pp_update_config_status?.hashCode() ?: 0)
        result = result * 37 + (config_chunk?.hashCode() ?: 0)
        super.hashCode = result
        return result
    }

    /**
     * Lists only the members that are set, in tag order, and never shows unknownFields. An empty
     * message prints update_message{}, and one holding only an ack prints
     * update_message{b2pp_update_ack=...}.
     */
    override fun toString(): String = buildList {
        if (b2pp_update_fw_available != null)
            add("b2pp_update_fw_available=$b2pp_update_fw_available")
        if (b2pp_update_go_for_update != null)
            add("b2pp_update_go_for_update=$b2pp_update_go_for_update")
        if (b2pp_update_chunk != null)
            add("b2pp_update_chunk=$b2pp_update_chunk")
        if (b2pp_update_ack != null)
            add("b2pp_update_ack=$b2pp_update_ack")
        if (b2pp_update_eof != null)
            add("b2pp_update_eof=$b2pp_update_eof")
        if (max_ack_frequency != null)
            add("max_ack_frequency=$max_ack_frequency")
        if (b2pp_update_request_chunk != null)
            add("b2pp_update_request_chunk=$b2pp_update_request_chunk")
        if (b2pp_update_update_end != null)
            add("b2pp_update_update_end=$b2pp_update_update_end")
        if (b2pp_update_config_available != null)
            add("b2pp_update_config_available=$b2pp_update_config_available")
        if (b2pp_update_config_status != null)
            add("b2pp_update_config_status=$b2pp_update_config_status")
        if (config_chunk != null)
            add("config_chunk=$config_chunk")
    }.joinToString(prefix = "update_message{", separator = ", ", postfix = "}")

    /**
     * Hidden from Kotlin callers and always throws AssertionError, so modified instances have to
     * come from copy instead.
     */
    @Deprecated("Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    companion object {
        private const val serialVersionUID: Long = 0L

        // Single shared adapter that the Message base receives in the constructor call above. It
        // reads and writes length-delimited proto3 bytes and reports the type URL and proto path
        // given here.
        @JvmField
        val ADAPTER: ProtoAdapter<update_message> = object : ProtoAdapter<update_message>(
            FieldEncoding.LENGTH_DELIMITED,
            update_message::class,
            "type.googleapis.com/b2pp.update.update_message",
            Syntax.PROTO_3,
            null,
            "b2pp/update/update.proto"
        ) {
            // Total encoded bytes: encodedSizeWithTag yields 0 for a null member, so after the
            // constructor's check at most one term besides unknownFields.size is nonzero. For a
            // present member, that term covers its tag, its length prefix and its body.
            override fun encodedSize(value: update_message): Int = value.unknownFields.size +
                    fw_available.ADAPTER.encodedSizeWithTag(1, value.b2pp_update_fw_available) +
                    go_for_update.ADAPTER.encodedSizeWithTag(2, value.b2pp_update_go_for_update) +
                    chunk.ADAPTER.encodedSizeWithTag(3, value.b2pp_update_chunk) +
                    ack.ADAPTER.encodedSizeWithTag(4, value.b2pp_update_ack) +
                    eof.ADAPTER.encodedSizeWithTag(5, value.b2pp_update_eof) +
                    get_max_ack_frequency.ADAPTER.encodedSizeWithTag(6, value.max_ack_frequency) +
                    request_chunk.ADAPTER.encodedSizeWithTag(7, value.b2pp_update_request_chunk) +
                    update_end.ADAPTER.encodedSizeWithTag(8, value.b2pp_update_update_end) +
                    config_available.ADAPTER.encodedSizeWithTag(9, value.b2pp_update_config_available) +
                    config_status.ADAPTER.encodedSizeWithTag(10, value.b2pp_update_config_status) +
                    chunk.ADAPTER.encodedSizeWithTag(11, value.config_chunk)

            // Forward writer: members go out in ascending tag order, and the preserved unknown
            // bytes are appended after them. A message that is decoded and then re-encoded
            // therefore keeps the fields it did not recognise.
            override fun encode(writer: ProtoWriter, value: update_message) {
                fw_available.ADAPTER.encodeWithTag(writer, 1, value.b2pp_update_fw_available)
                go_for_update.ADAPTER.encodeWithTag(writer, 2, value.b2pp_update_go_for_update)
                chunk.ADAPTER.encodeWithTag(writer, 3, value.b2pp_update_chunk)
                ack.ADAPTER.encodeWithTag(writer, 4, value.b2pp_update_ack)
                eof.ADAPTER.encodeWithTag(writer, 5, value.b2pp_update_eof)
                get_max_ack_frequency.ADAPTER.encodeWithTag(writer, 6, value.max_ack_frequency)
                request_chunk.ADAPTER.encodeWithTag(writer, 7, value.b2pp_update_request_chunk)
                update_end.ADAPTER.encodeWithTag(writer, 8, value.b2pp_update_update_end)
                config_available.ADAPTER.encodeWithTag(writer, 9, value.b2pp_update_config_available)
                config_status.ADAPTER.encodeWithTag(writer, 10, value.b2pp_update_config_status)
                chunk.ADAPTER.encodeWithTag(writer, 11, value.config_chunk)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backward, so these calls run in the
            // opposite order of the forward encode, with the unknown bytes first and tag 1 last.
            // The finished bytes then match the forward layout, with unknown fields trailing, and
            // reordering these calls would change that layout.
            override fun encode(writer: ReverseProtoWriter, value: update_message) {
                writer.writeBytes(value.unknownFields)
                chunk.ADAPTER.encodeWithTag(writer, 11, value.config_chunk)
                config_status.ADAPTER.encodeWithTag(writer, 10, value.b2pp_update_config_status)
                config_available.ADAPTER.encodeWithTag(writer, 9, value.b2pp_update_config_available)
                update_end.ADAPTER.encodeWithTag(writer, 8, value.b2pp_update_update_end)
                request_chunk.ADAPTER.encodeWithTag(writer, 7, value.b2pp_update_request_chunk)
                get_max_ack_frequency.ADAPTER.encodeWithTag(writer, 6, value.max_ack_frequency)
                eof.ADAPTER.encodeWithTag(writer, 5, value.b2pp_update_eof)
                ack.ADAPTER.encodeWithTag(writer, 4, value.b2pp_update_ack)
                chunk.ADAPTER.encodeWithTag(writer, 3, value.b2pp_update_chunk)
                go_for_update.ADAPTER.encodeWithTag(writer, 2, value.b2pp_update_go_for_update)
                fw_available.ADAPTER.encodeWithTag(writer, 1, value.b2pp_update_fw_available)
            }

            // The locals start as null and are filled as tags arrive. When the same tag appears
            // twice, only its last value is kept, because each arrival overwrites the local.
            override fun decode(reader: ProtoReader): update_message {
                var b2pp_update_fw_available: fw_available? = null
                var b2pp_update_go_for_update: go_for_update? = null
                var b2pp_update_chunk: chunk? = null
                var b2pp_update_ack: ack? = null
                var b2pp_update_eof: eof? = null
                var max_ack_frequency: get_max_ack_frequency? = null
                var b2pp_update_request_chunk: request_chunk? = null
                var b2pp_update_update_end: update_end? = null
                var b2pp_update_config_available: config_available? = null
                var b2pp_update_config_status: config_status? = null
                var config_chunk: chunk? = null
                // forEachTag loops until the message ends and returns the bytes of every tag
                // routed to readUnknownField. Those bytes become the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> b2pp_update_fw_available = fw_available.ADAPTER.decode(reader)
                        2 -> b2pp_update_go_for_update = go_for_update.ADAPTER.decode(reader)
                        3 -> b2pp_update_chunk = chunk.ADAPTER.decode(reader)
                        4 -> b2pp_update_ack = ack.ADAPTER.decode(reader)
                        5 -> b2pp_update_eof = eof.ADAPTER.decode(reader)
                        6 -> max_ack_frequency = get_max_ack_frequency.ADAPTER.decode(reader)
                        7 -> b2pp_update_request_chunk = request_chunk.ADAPTER.decode(reader)
                        8 -> b2pp_update_update_end = update_end.ADAPTER.decode(reader)
                        9 -> b2pp_update_config_available = config_available.ADAPTER.decode(reader)
                        10 -> b2pp_update_config_status = config_status.ADAPTER.decode(reader)
                        // Tags 3 and 11 use the same chunk adapter but fill different members, so
                        // the tag alone decides which one is set.
                        11 -> config_chunk = chunk.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Building through the constructor reapplies the single-member check. Input that
                // carries two different member tags, for example 4 and 5, throws
                // IllegalArgumentException here instead of returning a message.
                return update_message(
                    b2pp_update_fw_available = b2pp_update_fw_available,
                    b2pp_update_go_for_update = b2pp_update_go_for_update,
                    b2pp_update_chunk = b2pp_update_chunk,
                    b2pp_update_ack = b2pp_update_ack,
                    b2pp_update_eof = b2pp_update_eof,
                    max_ack_frequency = max_ack_frequency,
                    b2pp_update_request_chunk = b2pp_update_request_chunk,
                    b2pp_update_update_end = b2pp_update_update_end,
                    b2pp_update_config_available = b2pp_update_config_available,
                    b2pp_update_config_status = b2pp_update_config_status,
                    config_chunk = config_chunk,
                    unknownFields = unknownFields)
            }

            // Returns a copy in which the present member is passed through its own adapter's
            // redact, null members stay null, and unknownFields become empty bytes. Nothing the
            // adapter did not recognise survives redaction.
            override fun redact(value: update_message): update_message = value.copy(
                b2pp_update_fw_available = value.b2pp_update_fw_available?.let(fw_available.ADAPTER::redact),
                b2pp_update_go_for_update = value.b2pp_update_go_for_update?.let(go_for_update.ADAPTER::redact),
                b2pp_update_chunk = value.b2pp_update_chunk?.let(chunk.ADAPTER::redact),
                b2pp_update_ack = value.b2pp_update_ack?.let(ack.ADAPTER::redact),
                b2pp_update_eof = value.b2pp_update_eof?.let(eof.ADAPTER::redact),
                max_ack_frequency = value.max_ack_frequency?.let(get_max_ack_frequency.ADAPTER::redact),
                b2pp_update_request_chunk = value.b2pp_update_request_chunk?.let(request_chunk.ADAPTER::redact),
                b2pp_update_update_end = value.b2pp_update_update_end?.let(update_end.ADAPTER::redact),
                b2pp_update_config_available = value.b2pp_update_config_available?.let(config_available.ADAPTER::redact),
                b2pp_update_config_status = value.b2pp_update_config_status?.let(config_status.ADAPTER::redact),
                config_chunk = value.config_chunk?.let(chunk.ADAPTER::redact),
                unknownFields = ByteString.EMPTY)
        }
    }
}
