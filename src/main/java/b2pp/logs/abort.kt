/*
 * Immutable proto3 message with one boolean at field number 1; bytes of any field it does not
 * recognise are kept in unknownFields. The companion ADAPTER converts it to and from wire bytes.
 * Decoding fills the flag and collects the unrecognised tags. Encoding writes the flag only when
 * true, then writes those collected bytes back out, so they survive a decode followed by an
 * encode.
 */
package b2pp.logs

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.DeprecationLevel
import okio.ByteString

class abort(
    val b2pp_logs_abort: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<abort, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, because this message has no builder; use copy to derive a message with
     * changed values.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is abort) return false
        // Two messages with the same flag but different retained unknown bytes are unequal, and
        // hashCode folds in the same two parts.
        if (unknownFields != other.unknownFields) return false
        if (b2pp_logs_abort != other.b2pp_logs_abort) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Zero in the inherited hashCode field means "not yet computed", so the first call caches
        // the result; a hash that happens to be zero is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + b2pp_logs_abort.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """b2pp_logs_abort=$b2pp_logs_abort"""
        return result.joinToString(prefix = "abort{", separator = ", ", postfix = "}")
    }

    fun copy(
        b2pp_logs_abort: Boolean = this.b2pp_logs_abort,
        unknownFields: ByteString = this.unknownFields
    ): abort = abort(b2pp_logs_abort, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<abort> = object : ProtoAdapter<abort>(
            FieldEncoding.LENGTH_DELIMITED, 
            abort::class, 
            "type.googleapis.com/b2pp.logs.abort",
            Syntax.PROTO_3, 
            null, 
            "b2pp/logs/logs.proto"
        ) {
            override fun encodedSize(value: abort): Int {
                var size = value.unknownFields.size
                // Proto3 leaves out a false value, so a default message with no unknown fields has
                // size 0; true costs 2 bytes, one key byte for tag 1 and one varint byte.
                if (value.b2pp_logs_abort != false) size += BOOL.encodedSizeWithTag(1, value.b2pp_logs_abort)
                return size
            }

            override fun encode(writer: ProtoWriter, value: abort) {
                if (value.b2pp_logs_abort != false) BOOL.encodeWithTag(writer, 1, value.b2pp_logs_abort)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so writing the unknown bytes first
            // puts them after field 1, the same layout as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: abort) {
                writer.writeBytes(value.unknownFields)
                if (value.b2pp_logs_abort != false) BOOL.encodeWithTag(writer, 1, value.b2pp_logs_abort)
            }

            override fun decode(reader: ProtoReader): abort {
                var b2pp_logs_abort: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears twice, the later value wins; if it is absent, the flag
                        // stays false.
                        1 -> b2pp_logs_abort = BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return abort(
                    b2pp_logs_abort = b2pp_logs_abort,
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: abort): abort = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
