/*
 * Holds a message of five proto3 fields (a nested version plus crc, size, ack_frequency and
 * timestamp carried as unsigned 32-bit values) and converts it to and from protobuf bytes through
 * the companion ADAPTER. Decoding walks the tags once, keeps the last value seen for each known
 * field and stores every other tag in unknownFields. Encoding writes those unknown bytes back, so
 * unrecognized data survives a round trip. A field equal to its default (null or 0) is never
 * written, so encodedSize and both encode methods must apply the same checks. Instances hold only
 * vals, and copy and redact return new objects.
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
 * The Int fields carry unsigned 32-bit wire values, so a value above Int.MAX_VALUE reads back as
 * negative here; for example, 4294967295 decodes as -1.
 */
class fw_available(
  val b2pp_update_version: version? = null,
  val crc: Int = 0,
  val size: Int = 0,
  val ack_frequency: Int = 0,
  val timestamp: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<fw_available, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so a changed message can only be made through copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is fw_available) return false
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different preserved unknown tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (b2pp_update_version != other.b2pp_update_version) return false
    if (crc != other.crc) return false
    if (size != other.size) return false
    if (ack_frequency != other.ack_frequency) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is the cached value held by Message, and 0 means not yet computed, so a message
    // whose hash really comes to 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (b2pp_update_version?.hashCode() ?: 0)
      result = result * 37 + crc
      result = result * 37 + size
      result = result * 37 + ack_frequency
      result = result * 37 + timestamp
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only b2pp_update_version is skipped when absent; the Int fields print even at 0, although
    // encoding omits them.
    if (b2pp_update_version != null) result += """b2pp_update_version=$b2pp_update_version"""
    result += """crc=$crc"""
    result += """size=$size"""
    result += """ack_frequency=$ack_frequency"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "fw_available{", separator = ", ", postfix = "}")
  }

  fun copy(
    b2pp_update_version: version? = this.b2pp_update_version,
    crc: Int = this.crc,
    size: Int = this.size,
    ack_frequency: Int = this.ack_frequency,
    timestamp: Int = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): fw_available = fw_available(b2pp_update_version, crc, size, ack_frequency, timestamp,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<fw_available> = object : ProtoAdapter<fw_available>(
      FieldEncoding.LENGTH_DELIMITED, 
      fw_available::class, 
      "type.googleapis.com/b2pp.update.fw_available", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      override fun encodedSize(value: fw_available): Int {
        // Starts from the preserved unknown bytes and adds each field that encode will write, and
        // the skip conditions must match encode or an enclosing length prefix would be wrong. For
        // example, with only size = 300 set, it adds a 1-byte tag and a 2-byte varint, giving 3
        // plus the unknown bytes.
        var size = value.unknownFields.size
        if (value.b2pp_update_version != null) size +=
            version.ADAPTER.encodedSizeWithTag(1, value.b2pp_update_version)
        if (value.crc != 0) size += UINT32.encodedSizeWithTag(2, value.crc)
        if (value.size != 0) size += UINT32.encodedSizeWithTag(3, value.size)
        if (value.ack_frequency != 0) size += UINT32.encodedSizeWithTag(4, value.ack_frequency)
        if (value.timestamp != 0) size += UINT32.encodedSizeWithTag(5, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: fw_available) {
        if (value.b2pp_update_version != null) version.ADAPTER.encodeWithTag(writer, 1,
            value.b2pp_update_version)
        if (value.crc != 0) UINT32.encodeWithTag(writer, 2, value.crc)
        if (value.size != 0) UINT32.encodeWithTag(writer, 3, value.size)
        if (value.ack_frequency != 0) UINT32.encodeWithTag(writer, 4, value.ack_frequency)
        if (value.timestamp != 0) UINT32.encodeWithTag(writer, 5, value.timestamp)
        // Unknown fields go last, after the known fields in tag order.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: fw_available) {
        // The reverse writer fills from the end, so steps run opposite to the forward encode to
        // give the same bytes: unknown fields first here, then tags 5 down to 1.
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0) UINT32.encodeWithTag(writer, 5, value.timestamp)
        if (value.ack_frequency != 0) UINT32.encodeWithTag(writer, 4, value.ack_frequency)
        if (value.size != 0) UINT32.encodeWithTag(writer, 3, value.size)
        if (value.crc != 0) UINT32.encodeWithTag(writer, 2, value.crc)
        if (value.b2pp_update_version != null) version.ADAPTER.encodeWithTag(writer, 1,
            value.b2pp_update_version)
      }

      override fun decode(reader: ProtoReader): fw_available {
        var b2pp_update_version: version? = null
        var crc: Int = 0
        var size: Int = 0
        var ack_frequency: Int = 0
        var timestamp: Int = 0
        // forEachTag returns the bytes of every tag passed to readUnknownField. A repeated known
        // tag overwrites the earlier value, and a missing tag keeps its default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> b2pp_update_version = version.ADAPTER.decode(reader)
            2 -> crc = UINT32.decode(reader)
            3 -> size = UINT32.decode(reader)
            4 -> ack_frequency = UINT32.decode(reader)
            5 -> timestamp = UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return fw_available(
          b2pp_update_version = b2pp_update_version,
          crc = crc,
          size = size,
          ack_frequency = ack_frequency,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // Drops unknownFields and redacts the nested version through its own adapter, while the Int
      // fields are kept as they are.
      override fun redact(value: fw_available): fw_available = value.copy(
        b2pp_update_version = value.b2pp_update_version?.let(version.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
