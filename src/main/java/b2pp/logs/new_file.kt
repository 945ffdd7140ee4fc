/*
 * Carries seven scalar values as a proto3 message: a deprecated size, a timestamp, three firmware
 * version numbers, a project_type and a board id, plus unrecognized bytes. The companion ADAPTER
 * writes each field under tags 1 to 7 only when it differs from its default (0, or
 * UNKNOWN_PROJECT). Decode starts every field at that same default, so an omitted field and a zero
 * field read back identically. Fields sent as unsigned are held in a signed Int.
 */
package b2pp.logs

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

class new_file(
  @Deprecated(message = "size is deprecated")
  val size: Int = 0,
  val timestamp: Int = 0,
  val firmware_major: Int = 0,
  val firmware_minor: Int = 0,
  val firmware_bugfix: Int = 0,
  val b2pp_logs_project_type: project_type = project_type.UNKNOWN_PROJECT,
  val board_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<new_file, Nothing>(ADAPTER, unknownFields) {
  /**
   * Keeps every field that is not named, including unknownFields; redact relies on this to clear
   * only those bytes.
   */
  fun copy(
    size: Int = this.size,
    timestamp: Int = this.timestamp,
    firmware_major: Int = this.firmware_major,
    firmware_minor: Int = this.firmware_minor,
    firmware_bugfix: Int = this.firmware_bugfix,
    b2pp_logs_project_type: project_type = this.b2pp_logs_project_type,
    board_id: Int = this.board_id,
    unknownFields: ByteString = this.unknownFields,
  ): new_file = new_file(size, timestamp, firmware_major, firmware_minor, firmware_bugfix, b2pp_logs_project_type,
      board_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is new_file) return false
    if (unknownFields != other.unknownFields) return false
    if (size != other.size) return false
    if (timestamp != other.timestamp) return false
    if (firmware_major != other.firmware_major) return false
    if (firmware_minor != other.firmware_minor) return false
    if (firmware_bugfix != other.firmware_bugfix) return false
    if (b2pp_logs_project_type != other.b2pp_logs_project_type) return false
    if (board_id != other.board_id) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the fields in a fixed order with multiplier 37 and caches the result in
    // super.hashCode, where 0 marks an empty cache.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + size
      result = result * 37 + timestamp
      result = result * 37 + firmware_major
      result = result * 37 + firmware_minor
      result = result * 37 + firmware_bugfix
      result = result * 37 + b2pp_logs_project_type.hashCode()
      result = result * 37 + board_id
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed, zeros included, because none of them is nullable.
    result += """size=$size"""
    result += """timestamp=$timestamp"""
    result += """firmware_major=$firmware_major"""
    result += """firmware_minor=$firmware_minor"""
    result += """firmware_bugfix=$firmware_bugfix"""
    result += """b2pp_logs_project_type=$b2pp_logs_project_type"""
    result += """board_id=$board_id"""
    return result.joinToString(prefix = "new_file{", separator = ", ", postfix = "}")
  }

  /**
   * Shouldn't be used in Kotlin
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<new_file> = object : ProtoAdapter<new_file>(
      FieldEncoding.LENGTH_DELIMITED,
      new_file::class,
      "type.googleapis.com/b2pp.logs.new_file",
      Syntax.PROTO_3,
      null,
      "b2pp/logs/logs.proto"
    ) {
      // Each non-default field adds a tag byte plus its varint, so a timestamp of 300 adds 1 + 2 =
      // 3 bytes because 300 needs two 7-bit groups. An all-default message costs only its
      // unknownFields.
      override fun encodedSize(`value`: new_file): Int {
        var size = value.unknownFields.size
        if (value.size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.size)
        if (value.timestamp != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.timestamp)
        if (value.firmware_major != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.firmware_major)
        if (value.firmware_minor != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.firmware_minor)
        if (value.firmware_bugfix != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.firmware_bugfix)
        if (value.b2pp_logs_project_type != project_type.UNKNOWN_PROJECT) size += project_type.ADAPTER.encodedSizeWithTag(6, value.b2pp_logs_project_type)
        if (value.board_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.board_id)
        return size
      }

      // Skipping defaults loses nothing, because a proto3 reader treats a missing scalar field as
      // 0.
      override fun encode(writer: ProtoWriter, `value`: new_file) {
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.size)
        if (value.timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timestamp)
        if (value.firmware_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.firmware_major)
        if (value.firmware_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.firmware_minor)
        if (value.firmware_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.firmware_bugfix)
        if (value.b2pp_logs_project_type != project_type.UNKNOWN_PROJECT) project_type.ADAPTER.encodeWithTag(writer, 6, value.b2pp_logs_project_type)
        if (value.board_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.board_id)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the same fields as the forward encode, in descending tag order because the reverse
      // writer prepends.
      override fun encode(writer: ReverseProtoWriter, `value`: new_file) {
        writer.writeBytes(value.unknownFields)
        if (value.board_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.board_id)
        if (value.b2pp_logs_project_type != project_type.UNKNOWN_PROJECT) project_type.ADAPTER.encodeWithTag(writer, 6, value.b2pp_logs_project_type)
        if (value.firmware_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.firmware_bugfix)
        if (value.firmware_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.firmware_minor)
        if (value.firmware_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.firmware_major)
        if (value.timestamp != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timestamp)
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.size)
      }

      // Locals start at the field defaults, so absent tags produce the same values that encode
      // skipped. A repeated tag keeps its last value.
      override fun decode(reader: ProtoReader): new_file {
        var size = 0
        var timestamp = 0
        var firmwareMajor = 0
        var firmwareMinor = 0
        var firmwareBugfix = 0
        var projectType: project_type = project_type.UNKNOWN_PROJECT
        var boardId = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> size = ProtoAdapter.INT32.decode(reader)
            2 -> timestamp = ProtoAdapter.UINT32.decode(reader)
            3 -> firmwareMajor = ProtoAdapter.UINT32.decode(reader)
            4 -> firmwareMinor = ProtoAdapter.UINT32.decode(reader)
            5 -> firmwareBugfix = ProtoAdapter.UINT32.decode(reader)
            // An enum number that project_type does not know is kept as a varint unknown field
            // instead of failing, so it is written again on re-encoding. The field itself keeps
            // its prior value: UNKNOWN_PROJECT, unless an earlier tag 6 set it.
            6 -> try {
              projectType = project_type.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> boardId = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return new_file(
          size = size,
          timestamp = timestamp,
          firmware_major = firmwareMajor,
          firmware_minor = firmwareMinor,
          firmware_bugfix = firmwareBugfix,
          b2pp_logs_project_type = projectType,
          board_id = boardId,
          unknownFields = unknownFields
        )
      }

      // No field here is marked for redaction, so only unknownFields is cleared.
      override fun redact(`value`: new_file): new_file = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Uses the same zero serialization id as logs_message.
    private const val serialVersionUID: Long = 0L
  }
}
