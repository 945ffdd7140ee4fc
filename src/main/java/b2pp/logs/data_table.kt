/*
 * Immutable proto3 message holding a byte string at field 1 and an unsigned 32-bit count at field
 * 2, plus unrecognised wire bytes in unknownFields. The companion ADAPTER sizes, encodes and
 * decodes it, skipping each field that holds its default and appending the retained unknown bytes,
 * so they survive a decode followed by an encode. Nothing here ties data_len to the length of
 * data_: each field is stored, compared and encoded on its own.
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

class data_table(
    val data_: ByteString = ByteString.EMPTY,
    val data_len: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<data_table, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws; derive changed messages with copy instead.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is data_table) return false
        if (unknownFields != other.unknownFields) return false
        if (data_ != other.data_) return false
        if (data_len != other.data_len) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // The combined hash folds unknownFields, data_ and data_len in that order with multiplier
        // 37 and is cached in the inherited field; a zero result is not cached, so it is
        // recomputed on each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + data_.hashCode()
            result = result * 37 + data_len.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """data_=$data_"""
        result += """data_len=$data_len"""
        return result.joinToString(prefix = "data_table{", separator = ", ", postfix = "}")
    }

    fun copy(
        data_: ByteString = this.data_,
        data_len: Int = this.data_len,
        unknownFields: ByteString = this.unknownFields
    ): data_table = data_table(data_, data_len, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<data_table> = object : ProtoAdapter<data_table>(
            FieldEncoding.LENGTH_DELIMITED, 
            data_table::class, 
            "type.googleapis.com/b2pp.logs.data_table",
            Syntax.PROTO_3, 
            null, 
            "b2pp/logs/logs.proto"
        ) {
            override fun encodedSize(value: data_table): Int {
                var size = value.unknownFields.size
                // ByteString comparison is by content, so any non-empty data_ is written. Example:
                // data_ of 3 bytes and data_len 3 give 1 key byte, 1 length byte and 3 content
                // bytes for field 1, plus 2 bytes for field 2, so 7 bytes before any unknown
                // fields.
                if (value.data_ != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(1, value.data_)
                if (value.data_len != 0) size += UINT32.encodedSizeWithTag(2, value.data_len)
                return size
            }

            override fun encode(writer: ProtoWriter, value: data_table) {
                if (value.data_ != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.data_)
                if (value.data_len != 0) UINT32.encodeWithTag(writer, 2, value.data_len)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: data_table) {
                writer.writeBytes(value.unknownFields)
                // Field 2 goes in before field 1 because the reverse writer prepends, so the final
                // bytes read field 1, field 2, then unknown fields, matching the forward encoder.
                if (value.data_len != 0) UINT32.encodeWithTag(writer, 2, value.data_len)
                if (value.data_ != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.data_)
            }

            override fun decode(reader: ProtoReader): data_table {
                var data_: ByteString = ByteString.EMPTY
                var data_len: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> data_ = BYTES.decode(reader)
                        // data_len is a Kotlin Int holding a uint32 value, so wire values above
                        // Int.MAX_VALUE come back as negative numbers.
                        2 -> data_len = UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return data_table(
                    data_ = data_,
                    data_len = data_len,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared; data_ and data_len are kept unchanged.
            override fun redact(value: data_table): data_table = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
