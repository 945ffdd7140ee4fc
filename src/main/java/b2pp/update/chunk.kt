/*
 * Wraps one proto3 bytes field, data_, under tag 1, alongside any unrecognized bytes in
 * unknownFields. The companion ADAPTER sizes, encodes, decodes and redacts it. An empty ByteString
 * is the default and is left off the wire, so chunk() encodes to only its unknown fields, and
 * decoding input with no tag 1 gives data_ = ByteString.EMPTY. Equality, the cached hash and copy
 * all cover both data_ and unknownFields.
 */
package b2pp.update

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString
import kotlin.DeprecationLevel

class chunk(
  val data_: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<chunk, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is chunk) return false
    if (unknownFields != other.unknownFields) return false
    // ByteString compares by content, so separate instances holding the same bytes are equal.
    if (data_ != other.data_) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // The result is cached in super.hashCode, with 0 meaning not yet computed, so a true hash of
      // 0 is recomputed on each call.
      result = unknownFields.hashCode() * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // data_ is always printed, even when empty.
    result += """data_=$data_"""
    return result.joinToString(prefix = "chunk{", separator = ", ", postfix = "}")
  }

  public fun copy(
    data_: ByteString = this.data_,
    unknownFields: ByteString = this.unknownFields,
  ): chunk = chunk(data_, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<chunk> = object : ProtoAdapter<chunk>(
      FieldEncoding.LENGTH_DELIMITED, 
      chunk::class, 
      "type.googleapis.com/b2pp.update.chunk", 
      PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      public override fun encodedSize(`value`: chunk): Int {
        var size = value.unknownFields.size
        // For a 3-byte data_, this adds 5: one tag byte, one length byte and three data bytes.
        if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1,
            value.data_)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: chunk): Unit {
        // This uses the same emptiness test as encodedSize, so the size reported matches the bytes
        // written.
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
            value.data_)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: chunk): Unit {
        // Unknown bytes go in first because the reverse writer prepends, which leaves them after
        // field 1 in the output.
        writer.writeBytes(value.unknownFields)
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
            value.data_)
      }

      public override fun decode(reader: ProtoReader): chunk {
        var data_: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 keeps the last payload, and a zero-length payload decodes to the
            // same state as an absent field.
            1 -> data_ = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return chunk(
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // data_ is kept unchanged, and only unknownFields are dropped.
      public override fun redact(`value`: chunk): chunk = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
