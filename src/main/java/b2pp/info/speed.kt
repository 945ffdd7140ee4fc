/*
 * Holds one unsigned 32-bit protobuf value as field 1 of a proto3 message and turns it to and from
 * bytes through the companion ADAPTER. The encoders skip the value when it is zero and append the
 * unknownFields that decode captured, so unrecognised fields survive a read and rewrite. Instances
 * are immutable, and copy makes changed ones.
 */
package b2pp.info

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

public class speed(
  public val b2pp_info_speed: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<speed, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws AssertionError; change values through copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is speed) return false
    if (unknownFields != other.unknownFields) return false
    if (b2pp_info_speed != other.b2pp_info_speed) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, so a computed hash of exactly 0 looks
    // uncached and is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + b2pp_info_speed.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """b2pp_info_speed=$b2pp_info_speed"""
    return result.joinToString(prefix = "speed{", separator = ", ", postfix = "}")
  }

  public fun copy(b2pp_info_speed: Int = this.b2pp_info_speed, unknownFields: ByteString =
      this.unknownFields): speed = speed(b2pp_info_speed, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<speed> = object : ProtoAdapter<speed>(
      FieldEncoding.LENGTH_DELIMITED,
      speed::class,
      "type.googleapis.com/b2pp.info.speed",
      Syntax.PROTO_3,
      null,
      "b2pp/info/info.proto"
    ) {
      // Example: b2pp_info_speed = 300 costs one tag byte plus two varint bytes, 3 in all. A zero
      // value adds nothing, so an instance with no unknown fields encodes to 0 bytes.
      public override fun encodedSize(`value`: speed): Int {
        var size = value.unknownFields.size
        if (value.b2pp_info_speed != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.b2pp_info_speed)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: speed): Unit {
        if (value.b2pp_info_speed != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.b2pp_info_speed)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the unknown bytes go in first and
      // land after field 1, giving the same bytes as the forward encoder.
      public override fun encode(writer: ReverseProtoWriter, `value`: speed): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.b2pp_info_speed != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.b2pp_info_speed)
      }

      // A missing tag leaves 0 and a repeated tag 1 keeps the last value read; any other tag goes
      // into unknownFields.
      public override fun decode(reader: ProtoReader): speed {
        var b2pp_info_speed: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> b2pp_info_speed = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return speed(
          b2pp_info_speed = b2pp_info_speed,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes and keeps the speed value as it is.
      public override fun redact(`value`: speed): speed = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
