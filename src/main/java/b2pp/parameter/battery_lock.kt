/*
 * Models a proto3 message with four fields, together with the companion ADAPTER that converts it
 * to and from protobuf bytes. The fields are an operation enum (tag 1), a lock status enum (tag
 * 2), an error enum (tag 3) and an unsigned 32-bit timeout (tag 4). Each field is written only
 * when it differs from its default (UNKNOWN_OP, UNKNOWN_LOCKED_STATUS, LOCKED_NO_ERROR or 0), and
 * decoding falls back to those defaults for absent tags. Unrecognized tags and unknown enum
 * numbers go into unknownFields and are re-emitted on encode. equals and hashCode compare all four
 * fields plus those bytes.
 */
package b2pp.parameter

import b2pp.parameter.locked_error.LOCKED_NO_ERROR
import b2pp.parameter.locked_status.UNKNOWN_LOCKED_STATUS
import b2pp.parameter.operation.UNKNOWN_OP
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.DeprecationLevel
import okio.ByteString

public class battery_lock(
  op: operation = UNKNOWN_OP,
  b2pp_parameter_locked_status: locked_status = UNKNOWN_LOCKED_STATUS,
  error: locked_error = LOCKED_NO_ERROR,
  timeout: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<battery_lock, Nothing>(ADAPTER, unknownFields) {
  public val op: operation = op

  public val b2pp_parameter_locked_status: locked_status = b2pp_parameter_locked_status

  public val error: locked_error = error

  public val timeout: Int = timeout

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    op: operation = this.op,
    b2pp_parameter_locked_status: locked_status = this.b2pp_parameter_locked_status,
    error: locked_error = this.error,
    timeout: Int = this.timeout,
    unknownFields: ByteString = this.unknownFields
  ): battery_lock = battery_lock(op, b2pp_parameter_locked_status, error, timeout, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is battery_lock) return false
    if (unknownFields != other.unknownFields) return false
    if (op != other.op) return false
    if (b2pp_parameter_locked_status != other.b2pp_parameter_locked_status) return false
    if (error != other.error) return false
    if (timeout != other.timeout) return false
    return true
  }

  /**
   * The hash is cached in the inherited field, and 0 means "not yet computed". The combination
   * runs in field order, starting from the unknown bytes and multiplying by 37 before adding each
   * field.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + op.hashCode()
      result = result * 37 + b2pp_parameter_locked_status.hashCode()
      result = result * 37 + error.hashCode()
      result = result * 37 + timeout.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """op=$op"""
    result += """b2pp_parameter_locked_status=$b2pp_parameter_locked_status"""
    result += """error=$error"""
    result += """timeout=$timeout"""
    return result.joinToString(prefix = "battery_lock{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<battery_lock> = object : ProtoAdapter<battery_lock>(
      FieldEncoding.LENGTH_DELIMITED, 
      battery_lock::class, 
      "type.googleapis.com/b2pp.parameter.battery_lock", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      // The result must match the byte count that both encode overloads actually write, because
      // the size of a length-delimited field is taken from it. Each field at its default adds
      // nothing.
      override fun encodedSize(value: battery_lock): Int {
        var size = value.unknownFields.size
        if (value.op != UNKNOWN_OP) size += operation.ADAPTER.encodedSizeWithTag(1, value.op)
        if (value.b2pp_parameter_locked_status != UNKNOWN_LOCKED_STATUS) size +=
            locked_status.ADAPTER.encodedSizeWithTag(2, value.b2pp_parameter_locked_status)
        if (value.error != LOCKED_NO_ERROR) size += locked_error.ADAPTER.encodedSizeWithTag(3,
            value.error)
        // Worked example: a timeout of 300 adds one key byte for tag 4 plus two varint bytes for
        // 300, which makes 3 bytes.
        if (value.timeout != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.timeout)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: battery_lock) {
        if (value.op != UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
        if (value.b2pp_parameter_locked_status != UNKNOWN_LOCKED_STATUS) locked_status.ADAPTER.encodeWithTag(writer,
            2, value.b2pp_parameter_locked_status)
        if (value.error != LOCKED_NO_ERROR) locked_error.ADAPTER.encodeWithTag(writer, 3,
            value.error)
        if (value.timeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.timeout)
        // Unknown bytes go last, after the known fields, in the same order they were collected
        // during decoding.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the output from the end, so the steps run in the opposite order:
      // unknown bytes, then tags 4, 3, 2, 1. The final bytes still read 1, 2, 3, 4, then the
      // unknown data.
      override fun encode(writer: ReverseProtoWriter, `value`: battery_lock) {
        writer.writeBytes(value.unknownFields)
        if (value.timeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.timeout)
        if (value.error != LOCKED_NO_ERROR) locked_error.ADAPTER.encodeWithTag(writer, 3,
            value.error)
        if (value.b2pp_parameter_locked_status != UNKNOWN_LOCKED_STATUS) locked_status.ADAPTER.encodeWithTag(writer,
            2, value.b2pp_parameter_locked_status)
        if (value.op != UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
      }

      override fun decode(reader: ProtoReader): battery_lock {
        // The locals start at the proto3 defaults, so a tag missing from the input leaves its
        // default. If a tag appears more than once, the last value read wins.
        var op: operation = UNKNOWN_OP
        var lockedStatus: locked_status = UNKNOWN_LOCKED_STATUS
        var error: locked_error = LOCKED_NO_ERROR
        var timeout: Int = 0
        // forEachTag runs the block once per tag and returns the bytes that the block passed to
        // readUnknownField or addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              op = operation.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, 
                  e.value.toLong())
            }
            // An unknown status or error number leaves that field at its default. It is kept as a
            // raw varint under its own tag, so the value is not lost on re-encode.
            2 -> try {
              lockedStatus = locked_status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, 
                  e.value.toLong())
            }
            3 -> try {
              error = locked_error.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, 
                  e.value.toLong())
            }
            // The timeout has no enum lookup, so any varint here is accepted as it stands without
            // a fallback.
            4 -> timeout = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return battery_lock(
          op = op,
          b2pp_parameter_locked_status = lockedStatus,
          error = error,
          timeout = timeout,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown bytes; op, status, error and timeout are kept.
      override fun redact(`value`: battery_lock): battery_lock = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
