/*
 * Defines an immutable protobuf message with two fields: an animate_codes value at tag 1 and an
 * unsigned 32-bit number at tag 2. Its companion ADAPTER sizes, encodes, decodes and redacts it
 * under proto3 rules. Encoding skips any field that equals its default, and decoding falls back to
 * that same default, so an absent field and a default one read back identically. Bytes under
 * unrecognized tags are kept in unknownFields, written out after the known fields and compared in
 * equals and hashCode.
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
import okio.ByteString

/**
 * These constructor defaults are the same values the adapter leaves off the wire, so keep them in
 * step with encodedSize, encode and decode.
 */
public class animate(
  public val last_played_code: animate_codes = animate_codes.ANIMATE_SUCCESS,
  public val last_played_timestamp: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<animate, Nothing>(ADAPTER, unknownFields) {



  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is animate) return false
    // Two messages whose known fields match but whose unknown bytes differ are not equal.
    if (unknownFields != other.unknownFields) return false
    if (last_played_code != other.last_played_code) return false
    if (last_played_timestamp != other.last_played_timestamp) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, and 0 means "not computed yet", so a
    // hash that really comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + last_played_code.hashCode()
      // The uint32 is held in a signed Int, so a wire value of 4294967295 is stored and hashed as
      // -1.
      result = result * 37 + last_played_timestamp
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Unknown fields are left out of the text form.
    result += """last_played_code=$last_played_code"""
    result += """last_played_timestamp=$last_played_timestamp"""
    return result.joinToString(prefix = "animate{", separator = ", ", postfix = "}")
  }

  public fun copy(
    last_played_code: animate_codes = this.last_played_code,
    last_played_timestamp: Int = this.last_played_timestamp,
    unknownFields: ByteString = this.unknownFields,
  ): animate = animate(last_played_code, last_played_timestamp, unknownFields)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws; use copy to derive a changed message.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<animate> = object : ProtoAdapter<animate>(
      FieldEncoding.LENGTH_DELIMITED, 
      animate::class, 
      "type.googleapis.com/b2pp.info.animate", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/info/info.proto"
    ) {
      public override fun encodedSize(value: animate): Int {
        var size = value.unknownFields.size
        // This sum must equal the byte count encode writes, so it skips exactly the same
        // default-valued fields.
        if (value.last_played_code != animate_codes.ANIMATE_SUCCESS) size +=
            animate_codes.ADAPTER.encodedSizeWithTag(1, value.last_played_code)
        if (value.last_played_timestamp != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.last_played_timestamp)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: animate) {
        if (value.last_played_code != animate_codes.ANIMATE_SUCCESS) animate_codes.ADAPTER.encodeWithTag(writer, 1,
            value.last_played_code)
        if (value.last_played_timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.last_played_timestamp)
        // Unknown bytes go after the known fields, so tags this type does not recognize survive a
        // decode and encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown bytes first and then
      // tag 2 and tag 1 yields the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: animate) {
        writer.writeBytes(value.unknownFields)
        if (value.last_played_timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.last_played_timestamp)
        if (value.last_played_code != animate_codes.ANIMATE_SUCCESS) animate_codes.ADAPTER.encodeWithTag(writer, 1,
            value.last_played_code)
      }

      public override fun decode(reader: ProtoReader): animate {
        var last_played_code: animate_codes = animate_codes.ANIMATE_SUCCESS
        var last_played_timestamp: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the number read is not a known code, the catch stores it as a VARINT unknown
            // field and last_played_code keeps its earlier value, so re-encoding still emits the
            // number.
            1 -> try {
              last_played_code = animate_codes.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If tag 2 appears more than once, the last value read wins.
            2 -> last_played_timestamp = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return animate(
          last_played_code = last_played_code,
          last_played_timestamp = last_played_timestamp,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; both known fields pass through unchanged.
      public override fun redact(value: animate): animate = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
