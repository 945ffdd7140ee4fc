/*
 * Holds a single proto3 boolean, eof, as an immutable Wire message; the companion ADAPTER, which
 * the constructor also hands to the Message base class, is the only path to and from the wire
 * format. Decoding also keeps any unrecognized fields, and equals, hashCode and copy carry them
 * along with eof.
 */
package b2pp.raw_data

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.DeprecationLevel
import okio.ByteString

public class end_of_file(
  public val eof: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<end_of_file, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kotlin callers use copy instead; this always throws, and the HIDDEN level keeps it out of
   * Kotlin source.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is end_of_file) return false
    if (unknownFields != other.unknownFields) return false
    if (eof != other.eof) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a message whose hash
    // truly works out to 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + eof.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """eof=$eof"""
    return result.joinToString(prefix = "end_of_file{", separator = ", ", postfix = "}")
  }

  public fun copy(eof: Boolean = this.eof, unknownFields: ByteString = this.unknownFields):
      end_of_file = end_of_file(eof, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<end_of_file> = object : ProtoAdapter<end_of_file>(
      FieldEncoding.LENGTH_DELIMITED, 
      end_of_file::class, 
      "type.googleapis.com/b2pp.raw_data.end_of_file", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/raw_data/raw_data.proto"
    ) {
      public override fun encodedSize(value: end_of_file): Int {
        var size = value.unknownFields.size
        // Proto3 omits defaults, so eof=false adds nothing, while eof=true adds one key byte for
        // tag 1 plus one varint byte, 2 bytes in all.
        if (value.eof != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.eof)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: end_of_file) {
        if (value.eof != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.eof)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields are written in the reverse of
      // the forward overload's order to give the same bytes.
      public override fun encode(writer: ReverseProtoWriter, value: end_of_file) {
        writer.writeBytes(value.unknownFields)
        if (value.eof != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.eof)
      }

      public override fun decode(reader: ProtoReader): end_of_file {
        var eof: Boolean = false
        // forEachTag returns the bytes of every field passed to readUnknownField; an absent tag 1
        // leaves eof false, and a repeated one keeps the last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> eof = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return end_of_file(
          eof = eof,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only unknown fields; eof is kept.
      public override fun redact(value: end_of_file): end_of_file = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
