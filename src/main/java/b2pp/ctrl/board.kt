/*
 * Defines an immutable proto3 message describing a board by type, serial id and hardware revision
 * id, together with the ProtoAdapter that converts it to and from protobuf bytes. Zero ids and
 * UNKNOWN_BOARD are treated as defaults: they are never written and are restored by decode when
 * their tags are missing. Unrecognised tags and unrecognised board_type numbers are kept in
 * unknownFields so that a decode followed by an encode does not lose them.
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

public class board(
  public val type: board_type = board_type.UNKNOWN_BOARD,
  public val serial_id: Int = 0,
  public val hw_rev_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<board, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is board) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (serial_id != other.serial_id) return false
    if (hw_rev_id != other.hw_rev_id) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field; 0 doubles as the not-computed marker, so
   * a true hash of 0 is recomputed each time.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + serial_id.hashCode()
      result = result * 37 + hw_rev_id.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    result += """serial_id=$serial_id"""
    result += """hw_rev_id=$hw_rev_id"""
    return result.joinToString(prefix = "board{", separator = ", ", postfix = "}")
  }

  public fun copy(
    type: board_type = this.type,
    serial_id: Int = this.serial_id,
    hw_rev_id: Int = this.hw_rev_id,
    unknownFields: ByteString = this.unknownFields,
  ): board = board(type, serial_id, hw_rev_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<board> = object :
        ProtoAdapter<board>(
      FieldEncoding.LENGTH_DELIMITED, 
      board::class, 
      "type.googleapis.com/b2pp.ctrl.board", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/ctrl/ctrl.proto"
    ) {
      // Must agree byte for byte with encode. Example: serial_id 300 with the other fields at
      // default adds one key byte for tag 2 plus two varint bytes, giving 3 plus the unknown field
      // length.
      public override fun encodedSize(`value`: board): Int {
        var size = value.unknownFields.size
        if (value.type != board_type.UNKNOWN_BOARD) size += board_type.ADAPTER.encodedSizeWithTag(1,
            value.type)
        // The ids are uint32 values held in a Kotlin Int, so values above Int.MAX_VALUE appear
        // negative here yet still encode as unsigned varints; only exactly 0 is skipped.
        if (value.serial_id != 0) size += UINT32.encodedSizeWithTag(2, value.serial_id)
        if (value.hw_rev_id != 0) size += UINT32.encodedSizeWithTag(3, value.hw_rev_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: board): Unit {
        if (value.type != board_type.UNKNOWN_BOARD) board_type.ADAPTER.encodeWithTag(writer, 1,
            value.type)
        if (value.serial_id != 0) UINT32.encodeWithTag(writer, 2, value.serial_id)
        if (value.hw_rev_id != 0) UINT32.encodeWithTag(writer, 3, value.hw_rev_id)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in descending tag order after the unknown fields because the reverse writer
      // prepends, reproducing the forward layout.
      public override fun encode(writer: ReverseProtoWriter, `value`: board): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.hw_rev_id != 0) UINT32.encodeWithTag(writer, 3, value.hw_rev_id)
        if (value.serial_id != 0) UINT32.encodeWithTag(writer, 2, value.serial_id)
        if (value.type != board_type.UNKNOWN_BOARD) board_type.ADAPTER.encodeWithTag(writer, 1,
            value.type)
      }

      public override fun decode(reader: ProtoReader): board {
        var type: board_type = board_type.UNKNOWN_BOARD
        var serial_id: Int = 0
        var hw_rev_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unmatched board_type number is kept as a varint unknown field under tag 1 while
            // type stays UNKNOWN_BOARD, so re-encoding writes the original number back.
            1 -> try {
              type = board_type.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> serial_id = UINT32.decode(reader)
            3 -> hw_rev_id = UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return board(
          type = type,
          serial_id = serial_id,
          hw_rev_id = hw_rev_id,
          unknownFields = unknownFields
        )
      }

      // Redaction removes only unknownFields; type, serial_id and hw_rev_id are kept.
      public override fun redact(`value`: board): board = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
