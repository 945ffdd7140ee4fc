/*
 * Holds a proto3 message made of an enum type, a repeated list of boards and three unsigned build
 * numbers, and converts it to and from protobuf bytes through the Wire adapter in its companion.
 * Writing first sizes the message with encodedSize and then runs one of the two encode variants.
 * Decoding walks the tags one at a time, fills local defaults and builds an immutable instance at
 * the end. Fields left at their defaults (PROJECT_UNKNOWN or 0) are skipped on the wire and decode
 * back to those same defaults. Bytes for unrecognized tags travel in unknownFields and are written
 * back after the known fields.
 */
package b2pp.ctrl

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Message: project
 */
public class project(
  public val type: project_type = project_type.PROJECT_UNKNOWN,
  boards: List<board> = emptyList(),
  public val build_major: Int = 0,
  public val build_minor: Int = 0,
  public val build_bugfix: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<project, Nothing>(ADAPTER, unknownFields) {
  /**
   * Copies the caller's list into an unmodifiable one, so later changes to the passed list cannot
   * alter this message or its cached hash.
   */
  public val boards: List<board> = immutableCopyOf("boards", boards)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; the HIDDEN level keeps Kotlin source from calling it, so copy is the way to
   * derive a changed instance.
   */
  public override fun newBuilder(): Nothing  {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  /**
   * Builds a new message, and any argument left out takes this instance's value, including its
   * unknownFields.
   */
  public fun copy(
    type: project_type = this.type,
    boards: List<board> = this.boards,
    build_major: Int = this.build_major,
    build_minor: Int = this.build_minor,
    build_bugfix: Int = this.build_bugfix,
    unknownFields: ByteString = this.unknownFields,
  ): project = project(type, boards, build_major, build_minor, build_bugfix, unknownFields)

  /**
   * Compares unknownFields first, so two messages with equal known fields but different retained
   * unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is project) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (boards != other.boards) return false
    if (build_major != other.build_major) return false
    if (build_minor != other.build_minor) return false
    if (build_bugfix != other.build_bugfix) return false
    return true
  }

  public override fun hashCode(): Int {
    // Reads the cache held in the Message base, where 0 means not yet computed, so a hash that
    // sums to 0 is recomputed on every call. Each step multiplies the running result by 37 and
    // then adds the next field's hash.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + boards.hashCode()
      result = result * 37 + build_major.hashCode()
      result = result * 37 + build_minor.hashCode()
      result = result * 37 + build_bugfix.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    // Empty boards are left out of the text, while the other fields always appear, even at their
    // defaults.
    if (boards.isNotEmpty()) result += """boards=$boards"""
    result += """build_major=$build_major"""
    result += """build_minor=$build_minor"""
    result += """build_bugfix=$build_bugfix"""
    return result.joinToString(prefix = "project{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * JvmField exposes the adapter as a static field for Java callers.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<project> = object : ProtoAdapter<project>(
      FieldEncoding.LENGTH_DELIMITED, 
      project::class, 
      "type.googleapis.com/b2pp.ctrl.project", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/ctrl/ctrl.proto"
    ) {
      public override fun encodedSize(`value`: project): Int {
        // Starts from the raw unknown bytes, because encode appends them unchanged after the known
        // fields.
        var size = value.unknownFields.size
        if (value.type != project_type.PROJECT_UNKNOWN) size += 
            project_type.ADAPTER.encodedSizeWithTag(1, value.type)
        // No emptiness check is needed: the repeated adapter adds one tagged, length-prefixed
        // entry per board, so an empty list adds 0.
        size += board.ADAPTER.asRepeated().encodedSizeWithTag(2, value.boards)
        // UINT32 writes the Int as an unsigned varint. For example, build_major 300 costs one tag
        // byte plus two varint bytes, 3 in all.
        if (value.build_major != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.build_major)
        if (value.build_minor != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.build_minor)
        if (value.build_bugfix != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.build_bugfix)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: project): Unit {
        if (value.type != project_type.PROJECT_UNKNOWN) project_type.ADAPTER.encodeWithTag(writer, 1,
            value.type)
        board.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.boards)
        if (value.build_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.build_major)
        if (value.build_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.build_minor)
        if (value.build_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.build_bugfix)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the fields in reverse tag order, with the unknown bytes first, because this writer
      // fills its buffer from the end. The finished bytes then match the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: project): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.build_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.build_bugfix)
        if (value.build_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.build_minor)
        if (value.build_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.build_major)
        board.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.boards)
        if (value.type != project_type.PROJECT_UNKNOWN) project_type.ADAPTER.encodeWithTag(writer, 1,
            value.type)
      }

      public override fun decode(reader: ProtoReader): project {
        var type: project_type = project_type.PROJECT_UNKNOWN
        val boards = mutableListOf<board>()
        var build_major: Int = 0
        var build_minor: Int = 0
        var build_bugfix: Int = 0
        // forEachTag returns the bytes of every tag sent to readUnknownField or addUnknownField. A
        // later occurrence of a scalar tag overwrites an earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that project_type does not know leaves type at its earlier value and
            // is stored as a varint unknown field under tag 1, so re-encoding keeps it.
            1 -> try {
              type = project_type.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each tag-2 record is one board, and repeated records append in wire order.
            2 -> boards.add(board.ADAPTER.decode(reader))
            3 -> build_major = ProtoAdapter.UINT32.decode(reader)
            4 -> build_minor = ProtoAdapter.UINT32.decode(reader)
            5 -> build_bugfix = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return project(
          type = type,
          boards = boards,
          build_major = build_major,
          build_minor = build_minor,
          build_bugfix = build_bugfix,
          unknownFields = unknownFields
        )
      }

      // Drops all unknown bytes and redacts each board through the board adapter, while type and
      // the build numbers are kept as they are.
      public override fun redact(`value`: project): project = value.copy(
        boards = value.boards.redactElements(board.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
