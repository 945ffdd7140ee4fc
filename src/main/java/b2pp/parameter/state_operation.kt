/*
 * Pairs an operation enum (field 1) with an optional bike_state_extended message (field 5) as a
 * proto3 message, and converts it to and from protobuf bytes through the companion ADAPTER.
 * Following proto3, an op of UNKNOWN_OP and a null nested message are left off the wire, and they
 * come back as those same defaults when decoded. Enum numbers that operation.ADAPTER rejects are
 * kept as unknown field bytes instead of failing the decode. equals, hashCode and copy include
 * those bytes alongside both fields.
 */
package b2pp.parameter

import veldevan.bike_state_extended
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

class state_operation(
  val op: operation = operation.UNKNOWN_OP,
  val b2pp_parameter_bike_state_extended: bike_state_extended? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<state_operation, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing =
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is state_operation) return false
    if (unknownFields != other.unknownFields) return false
    if (op != other.op) return false
    if (b2pp_parameter_bike_state_extended != other.b2pp_parameter_bike_state_extended) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the message; 0 means not computed yet
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + op.hashCode()
      // A null nested message contributes 0 to the hash.
      result = result * 37 + (b2pp_parameter_bike_state_extended?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }
  
  override fun toString(): String {
    val result = mutableListOf<String>()
    // op is always printed, even at its default, while the nested message appears only when it is
    // set.
    result += "op=$op"
    if (b2pp_parameter_bike_state_extended != null)
      result += "b2pp_parameter_bike_state_extended=$b2pp_parameter_bike_state_extended"
    return result.joinToString(prefix = "state_operation{", separator = ", ", postfix = "}")
  }

  fun copy(
    op: operation = this.op,
    b2pp_parameter_bike_state_extended: bike_state_extended? = this.b2pp_parameter_bike_state_extended,
    unknownFields: ByteString = this.unknownFields,
  ): state_operation = state_operation(op, b2pp_parameter_bike_state_extended, unknownFields)
  
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<state_operation> =
      object : ProtoAdapter<state_operation>(
        FieldEncoding.LENGTH_DELIMITED, state_operation::class, "type.googleapis.com/b2pp.parameter.state_operation",
        Syntax.PROTO_3, null, "b2pp/parameter/parameter.proto"
      ) {
        override fun encodedSize(value: state_operation): Int {
          var size = value.unknownFields.size
          // The default enum value is not written, so a message with both defaults and no unknown
          // fields has size 0.
          if (value.op != operation.UNKNOWN_OP) size += operation.ADAPTER.encodedSizeWithTag(1, value.op)
          if (value.b2pp_parameter_bike_state_extended != null) size += bike_state_extended.ADAPTER.encodedSizeWithTag(5, value.b2pp_parameter_bike_state_extended)
          return size
        }
        
        override fun encode(writer: ProtoWriter, value: state_operation) {
          if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
          if (value.b2pp_parameter_bike_state_extended != null) bike_state_extended.ADAPTER.encodeWithTag(writer, 5, value.b2pp_parameter_bike_state_extended)
          writer.writeBytes(value.unknownFields)
        }
        
        // The reverse writer takes the fields in reverse order
        override fun encode(writer: ReverseProtoWriter, value: state_operation) {
          // Unknown bytes go into the reverse writer first so they land last, then field 5 before
          // field 1. This gives the same output as the forward encode.
          writer.writeBytes(value.unknownFields)
          if (value.b2pp_parameter_bike_state_extended != null) bike_state_extended.ADAPTER.encodeWithTag(writer, 5, value.b2pp_parameter_bike_state_extended)
          if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
        }
        
        override fun decode(reader: ProtoReader): state_operation {
          var op: operation = operation.UNKNOWN_OP
          // Holds field 5. It stays null when tag 5 never appears, and each tag-5 entry replaces
          // the previous value.
          var veldeVan: bike_state_extended? = null
          val unknownFields =
            reader.forEachTag {
              when (it) {
                // If the number is not a known operation, op keeps its previous value (UNKNOWN_OP
                // if there was none). The raw number is re-added as a varint unknown field, so it
                // survives re-encoding.
                1 ->
                  try {
                    // A later tag-1 entry with a known value overwrites an earlier one.
                    op = operation.ADAPTER.decode(reader)
                  } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    // Keep unknown enum values as unknown fields
                    reader.addUnknownField(it, FieldEncoding.VARINT, e.value.toLong())
                  }
                
                5 -> veldeVan = bike_state_extended.ADAPTER.decode(reader)
                else -> reader.readUnknownField(it)
              }
            }
          // The unknownFields returned by forEachTag hold both the unread tags and the rejected
          // enum numbers.
          val result = state_operation(op, veldeVan, unknownFields = unknownFields)
          return result
        }
        
        // op is kept as it is. Only the nested message is redacted through its adapter, and the
        // preserved unknown bytes are cleared.
        override fun redact(value: state_operation): state_operation = value.copy(
          b2pp_parameter_bike_state_extended = value.b2pp_parameter_bike_state_extended?.let { bike_state_extended.ADAPTER.redact(it) },
          unknownFields = ByteString.EMPTY
        )
      }
    private const val serialVersionUID: Long = 0L
  }
}
