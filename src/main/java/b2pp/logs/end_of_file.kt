/*
 * Immutable proto3 message carrying a single eof boolean at field number 1, with bytes of
 * unrecognised fields kept in unknownFields. The companion ADAPTER decodes tag 1 into eof and
 * collects the other tags. It encodes eof only when true and then writes the collected bytes back,
 * so fields it does not know pass through a decode and re-encode. equals and hashCode both cover
 * eof and unknownFields.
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

class end_of_file(
    val eof: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<end_of_file, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws; use copy to get a message with a changed eof.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is end_of_file) return false
        if (unknownFields != other.unknownFields) return false
        if (eof != other.eof) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Zero marks the cached hash as not yet computed, so a combined hash that is itself zero
        // gets recomputed each time.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + eof.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """eof=$eof"""
        return result.joinToString(prefix = "end_of_file{", separator = ", ", postfix = "}")
    }

    fun copy(
        eof: Boolean = this.eof,
        unknownFields: ByteString = this.unknownFields
    ): end_of_file = end_of_file(eof, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<end_of_file> = object : ProtoAdapter<end_of_file>(
            FieldEncoding.LENGTH_DELIMITED, 
            end_of_file::class, 
            "type.googleapis.com/b2pp.logs.end_of_file",
            Syntax.PROTO_3, 
            null, 
            "b2pp/logs/logs.proto"
        ) {
            override fun encodedSize(value: end_of_file): Int {
                var size = value.unknownFields.size
                // A false eof adds nothing under proto3; true adds 2 bytes, one key byte and one
                // value byte.
                if (value.eof != false) size += BOOL.encodedSizeWithTag(1, value.eof)
                return size
            }

            override fun encode(writer: ProtoWriter, value: end_of_file) {
                if (value.eof != false) BOOL.encodeWithTag(writer, 1, value.eof)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes go in first because this writer builds its output from the back, which
            // leaves them after field 1.
            override fun encode(writer: ReverseProtoWriter, value: end_of_file) {
                writer.writeBytes(value.unknownFields)
                if (value.eof != false) BOOL.encodeWithTag(writer, 1, value.eof)
            }

            override fun decode(reader: ProtoReader): end_of_file {
                var eof: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 overwrites the earlier value; without tag 1, eof stays
                        // false.
                        1 -> eof = BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return end_of_file(
                    eof = eof,
                    unknownFields = unknownFields
                )
            }

            // Redaction only discards unknownFields; eof itself is copied unchanged.
            override fun redact(value: end_of_file): end_of_file = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
