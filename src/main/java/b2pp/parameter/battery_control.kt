/*
 * Models a proto3 message with one enum field, op (tag 1), together with the companion ADAPTER
 * that converts it to and from protobuf bytes. A field left at NONE is never written. Any bytes
 * that decoding does not recognize are kept in unknownFields and written out again on encode, so
 * they survive a round trip. equals, hashCode and toString all cover op, and equals and hashCode
 * also cover the unknown bytes.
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
import okio.ByteString

class battery_control(
  public val op: battery_operation = battery_operation.NONE,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<battery_control, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so callers derive a changed instance with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(op: battery_operation = this.op, unknownFields: ByteString = this.unknownFields):
      battery_control = battery_control(op, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is battery_control) return false
    if (unknownFields != other.unknownFields) return false
    if (op != other.op) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
    // hash that really comes out as 0 is therefore worked out again on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + op.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """op=$op"""
    return result.joinToString(prefix = "battery_control{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<battery_control> = object : ProtoAdapter<battery_control>(
      FieldEncoding.LENGTH_DELIMITED, 
      battery_control::class, 
      "type.googleapis.com/b2pp.parameter.battery_control", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      override fun encodedSize(value: battery_control): Int {
        var size = value.unknownFields.size
        // Under proto3, NONE is the default and takes no bytes. A message with op NONE and no
        // unknown fields therefore has an encoded size of 0.
        if (value.op != battery_operation.NONE) size += battery_operation.ADAPTER.encodedSizeWithTag(1, value.op)
        return size
      }

      override fun encode(writer: ProtoWriter, value: battery_control) {
        if (value.op != battery_operation.NONE) battery_operation.ADAPTER.encodeWithTag(writer, 1, value.op)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds the output from the end backwards. Writing the unknown bytes
      // first places them after field 1, the same layout the forward encoder produces.
      override fun encode(writer: ReverseProtoWriter, value: battery_control) {
        writer.writeBytes(value.unknownFields)
        if (value.op != battery_operation.NONE) battery_operation.ADAPTER.encodeWithTag(writer, 1, value.op)
      }

      override fun decode(reader: ProtoReader): battery_control {
        var op: battery_operation = battery_operation.NONE
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the number is not a known enum constant, op stays NONE and the raw number is kept
            // as an unknown varint under tag 1, so encoding writes it back unchanged.
            1 -> try {
              op = battery_operation.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, 
                  e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return battery_control(
          op = op,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown bytes; op is kept as it is.
      override fun redact(value: battery_control): battery_control = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
