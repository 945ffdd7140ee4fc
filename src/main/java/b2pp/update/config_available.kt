/*
 * Carries a proto3 message with no declared fields. Decode keeps every tag it meets as raw
 * unknown-field bytes, and the encoders write those bytes back unchanged. equals, hashCode and
 * encodedSize depend on those bytes alone.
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
 * Message: config_available
 */
public class config_available(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<config_available, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; use copy or the constructor to build changed instances.
   */
  public override fun newBuilder(): Nothing  {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): config_available =
      config_available(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is config_available) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field, where 0 means not yet computed. A hash that
   * really is 0 is therefore recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // The list stays empty, so the text is always config_available{} and unknown fields never
    // show.
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "config_available{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<config_available> = object : ProtoAdapter<config_available>(
      FieldEncoding.LENGTH_DELIMITED, 
      config_available::class, 
      "type.googleapis.com/b2pp.update.config_available", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      public override fun encodedSize(`value`: config_available): Int {
        // The size is just the length of the unknown bytes, for example 0 for an empty message.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: config_available): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: config_available): Unit {
        writer.writeBytes(value.unknownFields)
      }

      // Each tag, whatever its number, is read as unknown and collected into the ByteString that
      // forEachTag returns.
      public override fun decode(reader: ProtoReader): config_available {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return config_available(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes leaves an empty message, since there are no declared fields to
      // keep.
      public override fun redact(`value`: config_available): config_available = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
