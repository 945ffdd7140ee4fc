/*
 * Holds an operation, a status and an error as enums, plus two integers, as an immutable proto3
 * message that the companion ADAPTER converts to and from the wire format. The enum fields default
 * to UNKNOWN_OP, UNKNOWN_LOCKED_STATUS and LOCKED_NO_ERROR, and, like integers at zero, fields at
 * these defaults are not written. Decoding keeps unrecognised tags in unknownFields, along with
 * enum numbers that the local enum types do not define, so both survive a re-encode. encodedSize,
 * both encode methods and decode must agree on the five tag numbers and on the default checks.
 */
package b2pp.parameter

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

/**
 * user_id and timeout travel as uint32, so a negative Int is written as its unsigned 32-bit value
 * and decodes back to the same Int.
 */
class locked(
  val op: operation = operation.UNKNOWN_OP,
  val b2pp_parameter_locked_status: locked_status = locked_status.UNKNOWN_LOCKED_STATUS,
  val error: locked_error = locked_error.LOCKED_NO_ERROR,
  val user_id: Int = 0,
  val timeout: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<locked, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError; copy is the way to derive a changed instance, and HIDDEN keeps
   * this method out of Kotlin's view.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this instance's value, including unknownFields, so a copy of a
   * decoded message re-encodes the same unknown bytes.
   */
  public fun copy(
    op: operation = this.op,
    b2pp_parameter_locked_status: locked_status = this.b2pp_parameter_locked_status,
    error: locked_error = this.error,
    user_id: Int = this.user_id,
    timeout: Int = this.timeout,
    unknownFields: ByteString = this.unknownFields
  ): locked = locked(op, b2pp_parameter_locked_status, error, user_id, timeout, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is locked) return false
    // Retained unknown bytes take part in equality, so two messages with the same five values but
    // different unknown bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (op != other.op) return false
    if (b2pp_parameter_locked_status != other.b2pp_parameter_locked_status) return false
    if (error != other.error) return false
    if (user_id != other.user_id) return false
    if (timeout != other.timeout) return false
    return true
  }

  public override fun hashCode(): Int {
    // Zero in the base class field means the hash has not been computed yet; a hash that comes out
    // as exactly zero is therefore recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Enum hash codes on the JVM are identity-based, so this hash stays stable within one
      // process but can differ between runs.
      result = result * 37 + op.hashCode()
      result = result * 37 + b2pp_parameter_locked_status.hashCode()
      result = result * 37 + error.hashCode()
      result = result * 37 + user_id
      result = result * 37 + timeout
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """op=$op"""
    result += """b2pp_parameter_locked_status=$b2pp_parameter_locked_status"""
    result += """error=$error"""
    result += """user_id=$user_id"""
    result += """timeout=$timeout"""
    return result.joinToString(prefix = "locked{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<locked> = object : ProtoAdapter<locked>(
      FieldEncoding.LENGTH_DELIMITED, 
      locked::class, 
      "type.googleapis.com/b2pp.parameter.locked", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      // Each non-default field adds its tag and a varint; for example, user_id = 300 adds one tag
      // byte and a two-byte varint, 3 bytes, and an all-default message without unknown bytes
      // sizes to 0.
      public override fun encodedSize(value: locked): Int {
        var result = value.unknownFields.size
        if (value.op != operation.UNKNOWN_OP) result += operation.ADAPTER.encodedSizeWithTag(1, value.op)
        if (value.b2pp_parameter_locked_status != locked_status.UNKNOWN_LOCKED_STATUS) result +=
            locked_status.ADAPTER.encodedSizeWithTag(2, value.b2pp_parameter_locked_status)
        if (value.error != locked_error.LOCKED_NO_ERROR) result += locked_error.ADAPTER.encodedSizeWithTag(3,
            value.error)
        if (value.user_id != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_id)
        if (value.timeout != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.timeout)
        return result
      }

      public override fun encode(writer: ProtoWriter, value: locked) {
        if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
        if (value.b2pp_parameter_locked_status != locked_status.UNKNOWN_LOCKED_STATUS) locked_status.ADAPTER.encodeWithTag(writer, 2, value.b2pp_parameter_locked_status)
        if (value.error != locked_error.LOCKED_NO_ERROR) locked_error.ADAPTER.encodeWithTag(writer, 3, value.error)
        if (value.user_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_id)
        if (value.timeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.timeout)
        writer.writeBytes(value.unknownFields)
      }

      // Because the reverse writer fills from the back, writing unknownFields first and then tags
      // 5 down to 1 yields the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: locked) {
        writer.writeBytes(value.unknownFields)
        if (value.timeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.timeout)
        if (value.user_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_id)
        if (value.error != locked_error.LOCKED_NO_ERROR) locked_error.ADAPTER.encodeWithTag(writer, 3,
            value.error)
        if (value.b2pp_parameter_locked_status != locked_status.UNKNOWN_LOCKED_STATUS)
            locked_status.ADAPTER.encodeWithTag(writer, 2, value.b2pp_parameter_locked_status)
        if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
      }

      public override fun decode(reader: ProtoReader): locked {
        var op: operation = operation.UNKNOWN_OP
        var b2pp_parameter_locked_status: locked_status = locked_status.UNKNOWN_LOCKED_STATUS
        var error: locked_error = locked_error.LOCKED_NO_ERROR
        var user_id: Int = 0
        var timeout: Int = 0
        // forEachTag returns the unknown bytes gathered during the loop; a tag repeated in the
        // input keeps the last value read.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that is not defined locally throws EnumConstantNotFoundException. The
            // raw number is then stored as a varint unknown field under the same tag and the
            // property keeps its default, so re-encoding writes the original number back.
            1 -> try {
              op = operation.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              b2pp_parameter_locked_status = locked_status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              error = locked_error.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> user_id = ProtoAdapter.UINT32.decode(reader)
            5 -> timeout = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return locked(
          op = op,
          b2pp_parameter_locked_status = b2pp_parameter_locked_status,
          error = error,
          user_id = user_id,
          timeout = timeout,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes; user_id, timeout and the three enum values are kept
      // unchanged.
      public override fun redact(value: locked): locked = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
