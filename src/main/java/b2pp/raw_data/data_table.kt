/*
 * Carries a block of raw bytes and a separate length number as an immutable proto3 message, turned
 * into protobuf bytes and back by the companion ADAPTER. The two fields are encoded, decoded and
 * compared independently. data_len is stored as given and is not computed from data_.size. Empty
 * bytes and a zero length are left out of the output, and unrecognized tags are kept as raw bytes
 * for re-encoding.
 */
package b2pp.raw_data

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class data_table(
  val data_: ByteString = ByteString.EMPTY,
  val data_len: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<data_table, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    data_: ByteString = this.data_,
    data_len: Int = this.data_len,
    unknownFields: ByteString = this.unknownFields,
  ): data_table = data_table(data_, data_len, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is data_table) return false
    if (unknownFields != other.unknownFields) return false
    // ByteString equality compares content, so two tables holding the same bytes in different
    // objects are equal.
    if (data_ != other.data_) return false
    return data_len == other.data_len
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // data_ hashes by content, which matches equals. The order is unknown fields, then data_,
      // then data_len, each step multiplying by 37.
      result = result * 37 + data_.hashCode()
      result = result * 37 + data_len.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """data_=$data_"""
    result += """data_len=$data_len"""
    return result.joinToString(prefix = "data_table{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<data_table> = object : ProtoAdapter<data_table>(
      FieldEncoding.LENGTH_DELIMITED, 
      data_table::class, 
      "type.googleapis.com/b2pp.raw_data.data_table",
      Syntax.PROTO_3, 
      null, 
      "b2pp/raw_data/raw_data.proto"
    ) {
      public override fun encodedSize(`value`: data_table): Int {
        var size = value.unknownFields.size
        // The check compares content, so any zero-length ByteString is skipped. For 3 bytes of
        // data this adds 5 bytes: 1 key byte, 1 length byte and the 3-byte payload.
        if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1,
            value.data_)
        // The Int is written as an unsigned 32-bit value. data_len 3 adds 2 bytes. A negative
        // value, read as above 2^31, takes a key byte plus a 5-byte varint.
        if (value.data_len != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.data_len)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: data_table) {
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.data_)
        if (value.data_len != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.data_len)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: data_table) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills its buffer from the end, so field 2 is written before field 1.
        // The final bytes then hold field 1, field 2 and the unknown fields, the same order as the
        // forward encode.
        if (value.data_len != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.data_len)
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.data_)
      }

      public override fun decode(reader: ProtoReader): data_table {
        var data_: ByteString = ByteString.EMPTY
        var data_len: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> data_ = ProtoAdapter.BYTES.decode(reader)
            // A uint32 above Int.MAX_VALUE comes back as a negative Int with the same bits.
            2 -> data_len = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return data_table(
          data_ = data_,
          data_len = data_len,
          unknownFields = unknownFields
        )
      }

      // data_ and data_len are both kept, raw bytes included; only the unknown fields are removed.
      public override fun redact(`value`: data_table): data_table = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
