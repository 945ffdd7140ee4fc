/*
 * Holds an immutable proto3 message with two unsigned 32-bit counters and a byte string, and the
 * adapter that turns it into protobuf wire bytes and back. The companion's ADAPTER is handed to
 * the Message base, so serialization, sizing and decoding of every instance all run through it.
 * Fields that hold their default (0 or empty bytes) are left out when encoding, and decoding
 * restores them to that default. Tags it does not recognise are kept in unknownFields, which
 * equality, hashing and re-encoding all carry along.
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
import kotlin.jvm.JvmField
import okio.ByteString

public class handshake(
  @Deprecated(
    message = "token_max is deprecated",
  )
  public val token_max: Int = 0,
  @Deprecated(
    message = "mtu_max is deprecated",
  )
  public val mtu_max: Int = 0,
  public val iv: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<handshake, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    token_max: Int = this.token_max,
    mtu_max: Int = this.mtu_max,
    iv: ByteString = this.iv,
    unknownFields: ByteString = this.unknownFields,
  ): handshake = handshake(token_max, mtu_max, iv, unknownFields)

  override fun equals(other: Any?): Boolean {
    // unknownFields take part in equality, so two messages with the same known fields but
    // different leftover tags are not equal.
    if (other === this) return true
    if (other !is handshake) return false
    if (unknownFields != other.unknownFields) return false
    if (token_max != other.token_max) return false
    if (mtu_max != other.mtu_max) return false
    if (iv != other.iv) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class caches the hash, with 0 meaning not yet computed, so a message whose hash
    // really is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + token_max.hashCode()
      result = result * 37 + mtu_max.hashCode()
      result = result * 37 + iv.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """token_max=$token_max"""
    result += """mtu_max=$mtu_max"""
    result += """iv=$iv"""
    return result.joinToString(prefix = "handshake{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<handshake> = object : ProtoAdapter<handshake>(
      FieldEncoding.LENGTH_DELIMITED, 
      handshake::class, 
      "type.googleapis.com/b2pp.ctrl.handshake", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/ctrl/ctrl.proto"
    ) {
      override fun encodedSize(`value`: handshake): Int {
        var size = value.unknownFields.size
        // Example: token_max = 300 adds one byte for the tag-1 key plus two varint bytes, so 3 in
        // total.
        if (value.token_max != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.token_max)
        if (value.mtu_max != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.mtu_max)
        if (value.iv != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.iv)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: handshake) {
        if (value.token_max != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.token_max)
        if (value.mtu_max != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.mtu_max)
        if (value.iv != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.iv)
        // Unknown fields go last, so a decoded message that is encoded again still carries the
        // bytes it did not understand.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: handshake) {
        // The reverse writer fills its buffer from the end, so writing in the opposite order gives
        // the same bytes as the forward encode: tags 1, 2, 3, then the unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.iv != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.iv)
        if (value.mtu_max != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.mtu_max)
        if (value.token_max != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.token_max)
      }

      override fun decode(reader: ProtoReader): handshake {
        var token_max: Int = 0
        var mtu_max: Int = 0
        var iv: ByteString = ByteString.EMPTY
        // Each matching tag overwrites its variable, so if a tag appears twice the last value
        // wins. Absent tags keep the defaults set above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> token_max = ProtoAdapter.UINT32.decode(reader)
            2 -> mtu_max = ProtoAdapter.UINT32.decode(reader)
            3 -> iv = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return handshake(
          token_max = token_max,
          mtu_max = mtu_max,
          iv = iv,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped. iv and both counters are copied unchanged.
      override fun redact(`value`: handshake): handshake = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
