/*
 * Wraps a single unsigned 32-bit value in a proto3 message, with a Wire adapter that sizes,
 * writes, reads and redacts it. The value is left out of the bytes when it is 0, so a zero sync
 * encodes to only its unknown bytes and decodes back to 0. Bytes for unrecognized tags are kept in
 * unknownFields and written back after the value.
 */
package b2pp.ctrl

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
 * Message: sync
 */
public class sync(
  public val value_: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<sync, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; the HIDDEN deprecation stops Kotlin code from calling it, which leaves copy as
   * the way to derive a changed instance.
   */
  public override fun newBuilder(): Nothing  {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(value_: Int = this.value_, unknownFields: ByteString = this.unknownFields):
      sync = sync(value_, unknownFields)

  /**
   * Equality includes the retained unknown bytes as well as value_.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is sync) return false
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  public override fun hashCode(): Int {
    // Caches the result in the Message base field, where 0 marks an uncomputed hash. The result is
    // the unknownFields hash times 37 plus value_'s hash.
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
    return result.joinToString(prefix = "sync{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<sync> = object : ProtoAdapter<sync>(
      FieldEncoding.LENGTH_DELIMITED, 
      sync::class, 
      "type.googleapis.com/b2pp.ctrl.sync", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/ctrl/ctrl.proto"
    ) {
      public override fun encodedSize(`value`: sync): Int {
        var size = value.unknownFields.size
        // For example, value_ 1 adds two bytes, one for the tag and one for the varint.
        if (value.value_ != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.value_)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: sync): Unit {
        if (value.value_ != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the unknown bytes before the value because this writer builds from the end, so the
      // final order matches the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: sync): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.value_)
      }

      public override fun decode(reader: ProtoReader): sync {
        var value_: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last one read wins.
            1 -> value_ = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return sync(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes and keeps value_ unchanged.
      public override fun redact(`value`: sync): sync = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
