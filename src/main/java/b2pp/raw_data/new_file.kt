/*
 * Holds size, timestamp, three firmware numbers, a project_type and board_id as an immutable
 * proto3 Wire message, with the companion ADAPTER doing all conversion to and from bytes.
 * encodedSize, both encode overloads and decode share one tag map, 1 and 3 through 8, and must be
 * changed together. Every field equal to its default is skipped on write and restored on read, so
 * a default value and an absent field decode the same. equals, hashCode, toString and copy cover
 * every field, and equals and hashCode also cover unknownFields, which copy carries over too.
 */
package b2pp.raw_data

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
 * Each field defaults to 0, or UNKNOWN_PROJECT for the enum, and decode starts from these same
 * values. The UINT32 fields are held in a signed Int, so wire values above Int.MAX_VALUE come back
 * negative.
 */
public class new_file(
  @Deprecated(message = "size is deprecated")
  public val size: Int = 0,
  public val timestamp: Int = 0,
  public val firmware_major: Int = 0,
  public val firmware_minor: Int = 0,
  public val firmware_bugfix: Int = 0,
  public val b2pp_raw_data_project_type: project_type = project_type.UNKNOWN_PROJECT,
  public val board_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<new_file, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kotlin callers use copy instead; this always throws.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is new_file) return false
    if (unknownFields != other.unknownFields) return false
    if (size != other.size) return false
    if (timestamp != other.timestamp) return false
    if (firmware_major != other.firmware_major) return false
    if (firmware_minor != other.firmware_minor) return false
    if (firmware_bugfix != other.firmware_bugfix) return false
    if (b2pp_raw_data_project_type != other.b2pp_raw_data_project_type) return false
    if (board_id != other.board_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in super.hashCode with 0 meaning not yet computed; a hash that really is
    // 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + size.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + firmware_major.hashCode()
      result = result * 37 + firmware_minor.hashCode()
      result = result * 37 + firmware_bugfix.hashCode()
      result = result * 37 + b2pp_raw_data_project_type.hashCode()
      result = result * 37 + board_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """size=$size"""
    result += """timestamp=$timestamp"""
    result += """firmware_major=$firmware_major"""
    result += """firmware_minor=$firmware_minor"""
    result += """firmware_bugfix=$firmware_bugfix"""
    result += """b2pp_raw_data_project_type=$b2pp_raw_data_project_type"""
    result += """board_id=$board_id"""
    return result.joinToString(prefix = "new_file{", separator = ", ", postfix = "}")
  }

  public fun copy(
    size: Int = this.size,
    timestamp: Int = this.timestamp,
    firmware_major: Int = this.firmware_major,
    firmware_minor: Int = this.firmware_minor,
    firmware_bugfix: Int = this.firmware_bugfix,
    b2pp_raw_data_project_type: project_type = this.b2pp_raw_data_project_type,
    board_id: Int = this.board_id,
    unknownFields: ByteString = this.unknownFields,
  ): new_file = new_file(size, timestamp, firmware_major, firmware_minor, firmware_bugfix,
      b2pp_raw_data_project_type, board_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<new_file> = object : ProtoAdapter<new_file>(
      FieldEncoding.LENGTH_DELIMITED, 
      new_file::class, 
      "type.googleapis.com/b2pp.raw_data.new_file", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/raw_data/raw_data.proto"
    ) {
      public override fun encodedSize(value: new_file): Int {
        var size = value.unknownFields.size
        // size is INT32, so a negative size costs the key plus 10 varint bytes, while the UINT32
        // fields need at most 5. Example: timestamp=300 adds 1 key byte plus 2 varint bytes, 3 in
        // all.
        if (value.size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.size)
        if (value.timestamp != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.timestamp)
        if (value.firmware_major != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(4, value.firmware_major)
        if (value.firmware_minor != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(5, value.firmware_minor)
        if (value.firmware_bugfix != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(6, value.firmware_bugfix)
        // The enum is skipped when it equals UNKNOWN_PROJECT, matching the default decode assumes,
        // just as the ints are skipped at 0.
        if (value.b2pp_raw_data_project_type != project_type.UNKNOWN_PROJECT) size +=
            project_type.ADAPTER.encodedSizeWithTag(7, value.b2pp_raw_data_project_type)
        if (value.board_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.board_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: new_file) {
        // Fields go out in ascending tag order and the unknown-field bytes last; the reverse
        // overload below must mirror this order exactly.
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.size)
        if (value.timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.timestamp)
        if (value.firmware_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.firmware_major)
        if (value.firmware_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.firmware_minor)
        if (value.firmware_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.firmware_bugfix)
        if (value.b2pp_raw_data_project_type != project_type.UNKNOWN_PROJECT) project_type.ADAPTER.encodeWithTag(
            writer, 7, value.b2pp_raw_data_project_type)
        if (value.board_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.board_id)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: new_file) {
        // Written back to front, unknown fields first and tag 1 last, so the finished buffer
        // matches the forward encode byte for byte.
        writer.writeBytes(value.unknownFields)
        if (value.board_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.board_id)
        if (value.b2pp_raw_data_project_type != project_type.UNKNOWN_PROJECT) project_type.ADAPTER.encodeWithTag(
            writer, 7, value.b2pp_raw_data_project_type)
        if (value.firmware_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.firmware_bugfix)
        if (value.firmware_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.firmware_minor)
        if (value.firmware_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.firmware_major)
        if (value.timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.timestamp)
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.size)
      }

      public override fun decode(reader: ProtoReader): new_file {
        var size: Int = 0
        var timestamp: Int = 0
        var firmware_major: Int = 0
        var firmware_minor: Int = 0
        var firmware_bugfix: Int = 0
        var b2pp_raw_data_project_type: project_type = project_type.UNKNOWN_PROJECT
        var board_id: Int = 0
        // Tag 2 has no branch, so like any other unmatched tag it lands in unknownFields; if a tag
        // repeats, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> size = ProtoAdapter.INT32.decode(reader)
            3 -> timestamp = ProtoAdapter.UINT32.decode(reader)
            4 -> firmware_major = ProtoAdapter.UINT32.decode(reader)
            5 -> firmware_minor = ProtoAdapter.UINT32.decode(reader)
            6 -> firmware_bugfix = ProtoAdapter.UINT32.decode(reader)
            // An enum number with no project_type constant leaves the field at UNKNOWN_PROJECT and
            // is saved as an unknown varint under tag 7, so re-encoding writes it back rather than
            // losing it.
            7 -> try {
              b2pp_raw_data_project_type = project_type.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            8 -> board_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return new_file(
          size = size,
          timestamp = timestamp,
          firmware_major = firmware_major,
          firmware_minor = firmware_minor,
          firmware_bugfix = firmware_bugfix,
          b2pp_raw_data_project_type = b2pp_raw_data_project_type,
          board_id = board_id,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only unknown fields; all seven declared fields are kept.
      public override fun redact(value: new_file): new_file = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
