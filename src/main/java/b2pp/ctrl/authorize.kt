/*
 * Defines an immutable proto3 message carrying a key hash, an initialization vector and an error
 * code, plus the ProtoAdapter that sizes, encodes, decodes and redacts it. Fields holding their
 * default (empty bytes or UNKNOWN_ERROR) are left off the wire, and decode restores those defaults
 * when a tag is absent. Tags the adapter does not recognise are collected into unknownFields
 * during decode and written back on encode, so a parse followed by a re-encode keeps them.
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

public class authorize(
  public val key_hash: ByteString = ByteString.EMPTY,
  public val iv: ByteString = ByteString.EMPTY,
  public val error: authorize_error = authorize_error.UNKNOWN_ERROR,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<authorize, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; build instances with the constructor or copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is authorize) return false
    // Retained unknown bytes count toward equality, so two messages with identical known fields
    // but different unknownFields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (key_hash != other.key_hash) return false
    if (iv != other.iv) return false
    if (error != other.error) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a message
    // whose hash really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + key_hash.hashCode()
      result = result * 37 + iv.hashCode()
      result = result * 37 + error.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """key_hash=$key_hash"""
    result += """iv=$iv"""
    result += """error=$error"""
    return result.joinToString(prefix = "authorize{", separator = ", ", postfix = "}")
  }

  public fun copy(
    key_hash: ByteString = this.key_hash,
    iv: ByteString = this.iv,
    error: authorize_error = this.error,
    unknownFields: ByteString = this.unknownFields,
  ): authorize = authorize(key_hash, iv, error, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<authorize> = object :
        ProtoAdapter<authorize>(
      FieldEncoding.LENGTH_DELIMITED, 
      authorize::class, 
      "type.googleapis.com/b2pp.ctrl.authorize", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/ctrl/ctrl.proto"
    ) {
      // Must add up exactly what encode writes, so it uses the same skip-if-default tests as both
      // encode methods.
      public override fun encodedSize(`value`: authorize): Int {
        var size = value.unknownFields.size
        if (value.key_hash != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(1, value.key_hash)
        if (value.iv != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(2, value.iv)
        if (value.error != authorize_error.UNKNOWN_ERROR) size +=
            authorize_error.ADAPTER.encodedSizeWithTag(3, value.error)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: authorize): Unit {
        if (value.key_hash != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.key_hash)
        if (value.iv != ByteString.EMPTY) BYTES.encodeWithTag(writer, 2, value.iv)
        if (value.error != authorize_error.UNKNOWN_ERROR) authorize_error.ADAPTER.encodeWithTag(writer,
            3, value.error)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer back to front, so writing unknown fields first and
      // then tags 3, 2, 1 yields the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: authorize): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.error != authorize_error.UNKNOWN_ERROR) authorize_error.ADAPTER.encodeWithTag(writer,
            3, value.error)
        if (value.iv != ByteString.EMPTY) BYTES.encodeWithTag(writer, 2, value.iv)
        if (value.key_hash != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1, value.key_hash)
      }

      public override fun decode(reader: ProtoReader): authorize {
        var key_hash: ByteString = ByteString.EMPTY
        var iv: ByteString = ByteString.EMPTY
        var error: authorize_error = authorize_error.UNKNOWN_ERROR
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A tag seen more than once overwrites the earlier value, so the last occurrence wins.
            1 -> key_hash = BYTES.decode(reader)
            2 -> iv = BYTES.decode(reader)
            // An enum number with no matching authorize_error constant is not discarded: it is
            // stored as a varint unknown field under tag 3 while error stays UNKNOWN_ERROR, and
            // re-encoding emits that raw number from unknownFields.
            3 -> try {
              error = authorize_error.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return authorize(
          key_hash = key_hash,
          iv = iv,
          error = error,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; key_hash, iv and error come through redaction unchanged.
      public override fun redact(`value`: authorize): authorize = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
