/*
 * Carries one proto3 field, value_, as an unsigned 32-bit varint under tag 1, along with any
 * unknown fields. The encoders skip value_ when it is 0, and decode leaves it at 0 when tag 1 is
 * missing. Equality and hashing compare both value_ and unknownFields.
 */
package b2pp.update

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Message: eof
 */
public class eof(
  public val value_: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<eof, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; build modified messages with copy instead.
   */
  public override fun newBuilder(): Nothing  {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(value_: Int = this.value_, unknownFields: ByteString = this.unknownFields): eof =
      eof(value_, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is eof) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the inherited hashCode field, with 0 meaning not computed. The hash of the unknown
    // bytes is multiplied by 37 before value_ is added.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value_.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=$value_"""
    return result.joinToString(prefix = "eof{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<eof> = object : ProtoAdapter<eof>(
      FieldEncoding.LENGTH_DELIMITED, 
      eof::class, 
      "type.googleapis.com/b2pp.update.eof", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      public override fun encodedSize(`value`: eof): Int {
        var size = value.unknownFields.size
        // Proto3 omits a zero scalar, so 0 adds nothing. value_ 5 adds 2 bytes (one tag byte, one
        // varint byte), and 300 adds 3.
        if (value.value_ != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.value_)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: eof): Unit {
        if (value.value_ != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the unknown bytes go first and tag 1 last. This
      // gives the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: eof): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.value_)
      }

      public override fun decode(reader: ProtoReader): eof {
        var value_: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the last value read wins.
            1 -> value_ = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return eof(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Keeps value_ and drops only the unknown bytes.
      public override fun redact(`value`: eof): eof = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
