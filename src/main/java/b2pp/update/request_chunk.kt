/*
 * Models a proto3 message without declared fields, whose whole content is the unknown-field bytes.
 * Decode collects every tag into them, and encoding writes them out as they are. equals and
 * hashCode compare and hash only those bytes.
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
 * Message: request_chunk
 */
public class request_chunk(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<request_chunk, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Throws AssertionError on every call; use copy to get a changed instance.
   */
  public override fun newBuilder(): Nothing  {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): request_chunk =
      request_chunk(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is request_chunk) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is kept in the inherited hashCode field after the first call. A hash equal to 0
    // looks uncomputed and is therefore recomputed.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // Always prints request_chunk{}, because no field is added and unknown bytes are not listed.
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "request_chunk{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<request_chunk> = object : ProtoAdapter<request_chunk>(
      FieldEncoding.LENGTH_DELIMITED, 
      request_chunk::class, 
      "type.googleapis.com/b2pp.update.request_chunk", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      public override fun encodedSize(`value`: request_chunk): Int {
        // Equals the length of the unknown bytes, so an empty message encodes to 0 bytes.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: request_chunk): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: request_chunk): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): request_chunk {
        // All tags fall to else and are kept by readUnknownField, in the order read.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return request_chunk(
          unknownFields = unknownFields
        )
      }

      // Returns an instance with no unknown bytes, equal to request_chunk().
      public override fun redact(`value`: request_chunk): request_chunk = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
