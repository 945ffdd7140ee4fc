/*
 * Holds one user id as an immutable proto3 message and turns it into protobuf bytes and back
 * through the companion ADAPTER. Changes go through copy, which builds a new instance. equals and
 * hashCode cover both id and unknownFields. The adapter leaves default values out and keeps
 * unrecognized tags as raw bytes, so they survive a decode and re-encode. Its size method and both
 * encode methods must agree on which fields are written.
 */
package b2pp.parameter

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * 用户信息
 */
class user_info(
  /**
   * 用户id
   */
  val id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<user_info, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so Kotlin callers change values with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(id: Int = this.id, unknownFields: ByteString = this.unknownFields): user_info =
      user_info(id, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is user_info) return false
    if (unknownFields != other.unknownFields) return false
    return id == other.id
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. For id
    // 5 and an unknown-field hash h, the result is h*37+5.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    return result.joinToString(prefix = "user_info{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<user_info> = object : ProtoAdapter<user_info>(
      FieldEncoding.LENGTH_DELIMITED, 
      user_info::class, 
      "type.googleapis.com/b2pp.parameter.user_info",
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      public override fun encodedSize(`value`: user_info): Int {
        var size = value.unknownFields.size
        // Proto3 leaves out the default, so id 0 adds no bytes. id 5 adds one key byte and one
        // varint byte, 2 in all.
        if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: user_info) {
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end. Writing the unknown bytes first places
      // them after field 1, which gives the same output as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: user_info) {
        writer.writeBytes(value.unknownFields)
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
      }

      public override fun decode(reader: ProtoReader): user_info {
        var id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value is kept. If it never appears, id
            // stays 0.
            1 -> id = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return user_info(
          id = id,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: user_info): user_info = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
