/*
 * Immutable proto3 message with two flags and a UINT32 crc, used as the optional tag-9 field of
 * info. Its ADAPTER sizes, encodes and decodes these three fields, leaves out any that hold false
 * or 0, and carries through bytes it does not recognize. equals, hashCode and toString work over
 * the same fields plus those bytes.
 */
package b2pp.ctrl

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * With all defaults the message has no known fields on the wire; crc stays a signed Int in Kotlin
 * even though it travels as unsigned.
 */
class product_config_info(
  val accepts_config: Boolean = false,
  val has_config: Boolean = false,
  val crc: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<product_config_info, Nothing>(ADAPTER, unknownFields) {
  /**
   * Returns a new instance; values left out, unknownFields included, are taken from this one.
   */
  fun copy(
    accepts_config: Boolean = this.accepts_config,
    has_config: Boolean = this.has_config,
    crc: Int = this.crc,
    unknownFields: ByteString = this.unknownFields
  ): product_config_info = product_config_info(accepts_config, has_config, crc, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is product_config_info) return false
    if (unknownFields != other.unknownFields) return false
    if (accepts_config != other.accepts_config) return false
    if (has_config != other.has_config) return false
    if (crc != other.crc) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the same caching scheme as info: 0 marks an uncomputed hash, and each field is folded
    // in as result * 37 + value.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + accepts_config.hashCode()
      result = result * 37 + has_config.hashCode()
      result = result * 37 + crc
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike info, every field is printed, defaults included.
    result += """accepts_config=$accepts_config"""
    result += """has_config=$has_config"""
    result += """crc=$crc"""
    return result.joinToString(prefix = "product_config_info{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; it is hidden from Kotlin, where copy is used instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<product_config_info> = object :
        ProtoAdapter<product_config_info>(
      FieldEncoding.LENGTH_DELIMITED, 
      product_config_info::class, 
      "type.googleapis.com/b2pp.ctrl.product_config_info", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/ctrl/ctrl.proto"
    ) {
      override fun encodedSize(value: product_config_info): Int {
        var size = value.unknownFields.size
        // Only true flags and a nonzero crc count. With accepts_config = true alone, there is a
        // 1-byte key (tag 1 shl 3 with varint type = 8) plus a 1-byte value, so the result is 2
        // plus the unknown bytes.
        if (value.accepts_config != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.accepts_config)
        if (value.has_config != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_config)
        // A negative crc is read as unsigned, so its varint takes 5 bytes.
        if (value.crc != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.crc)
        return size
      }

      override fun encode(writer: ProtoWriter, value: product_config_info) {
        // Follows the same conditions as encodedSize, writing tags in ascending order and then the
        // unknown bytes, so the written length matches the reported size.
        if (value.accepts_config != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.accepts_config)
        if (value.has_config != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_config)
        if (value.crc != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.crc)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: product_config_info) {
        // Writes the unknown bytes first and then tags 3 down to 1, which leaves the same final
        // bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.crc != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.crc)
        if (value.has_config != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_config)
        if (value.accepts_config != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
            value.accepts_config)
      }

      override fun decode(reader: ProtoReader): product_config_info {
        // Missing tags keep false and 0, so an empty input decodes to the all-default message.
        var accepts_config: Boolean = false
        var has_config: Boolean = false
        var crc: Int = 0
        // Any tag other than 1 to 3 is kept through readUnknownField and ends up in unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> accepts_config = ProtoAdapter.BOOL.decode(reader)
            2 -> has_config = ProtoAdapter.BOOL.decode(reader)
            3 -> crc = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return product_config_info(
          accepts_config = accepts_config,
          has_config = has_config,
          crc = crc,
          unknownFields = unknownFields
        )
      }

      // There are no nested or repeated fields to redact, so only the unknown bytes are dropped
      // and all three values stay.
      override fun redact(value: product_config_info): product_config_info = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed Java serialization version for this class.
    private const val serialVersionUID: Long = 0L
  }
}
