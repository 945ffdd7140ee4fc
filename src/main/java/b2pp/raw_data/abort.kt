/*
 * Carries one boolean flag as an immutable proto3 message and turns it into protobuf bytes and
 * back through the companion ADAPTER. A false flag is not written, so an abort with false and no
 * unknown fields encodes to zero bytes and decodes back to an equal value. Unknown tags read
 * during decode are kept on the instance and written again after the flag.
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

class abort(
  val b2pp_raw_data_abort: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<abort, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(b2pp_raw_data_abort: Boolean = this.b2pp_raw_data_abort, unknownFields: ByteString = this.unknownFields):
      abort = abort(b2pp_raw_data_abort, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is abort) return false
    // Unknown bytes are compared first, so two messages with the same flag are unequal if their
    // preserved unknown fields differ.
    if (unknownFields != other.unknownFields) return false
    return b2pp_raw_data_abort == other.b2pp_raw_data_abort
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Boolean.hashCode gives 1231 for true and 1237 for false. With an unknown-field hash h, a
      // true flag hashes to h*37+1231, and the value is then cached in the inherited field.
      result = result * 37 + b2pp_raw_data_abort.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """b2pp_raw_data_abort=$b2pp_raw_data_abort"""
    return result.joinToString(prefix = "abort{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<abort> = object : ProtoAdapter<abort>(
      FieldEncoding.LENGTH_DELIMITED, 
      abort::class, 
      "type.googleapis.com/b2pp.raw_data.abort",
      Syntax.PROTO_3, 
      null, 
      "b2pp/raw_data/raw_data.proto"
    ) {
      public override fun encodedSize(`value`: abort): Int {
        var size = value.unknownFields.size
        // Only true is counted: one key byte plus a one-byte varint, 2 bytes on top of the unknown
        // fields.
        if (value.b2pp_raw_data_abort) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.b2pp_raw_data_abort)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: abort) {
        if (value.b2pp_raw_data_abort) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.b2pp_raw_data_abort)
        // In this writer the unknown bytes come after the known field.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: abort) {
        writer.writeBytes(value.unknownFields)
        if (value.b2pp_raw_data_abort) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.b2pp_raw_data_abort)
      }

      public override fun decode(reader: ProtoReader): abort {
        var b2pp_raw_data_abort: Boolean = false
        // forEachTag reads tags until the message ends. It returns the bytes of every tag handed
        // to readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> b2pp_raw_data_abort = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return abort(
          b2pp_raw_data_abort = b2pp_raw_data_abort,
          unknownFields = unknownFields
        )
      }

      // The flag is kept and only the unknown bytes are cleared.
      public override fun redact(`value`: abort): abort = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
