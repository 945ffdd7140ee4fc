/*
 * Holds a single proto3 unsigned 32-bit field, ack_frequency, and converts it to and from protobuf
 * bytes through the companion ADAPTER. Any unrecognized tags are kept in unknownFields and written
 * back on encode. A value of 0 is the default and is never written. As a result, a message with
 * ack_frequency 0 and no unknown fields encodes to empty bytes, and decoding empty input yields
 * ack_frequency 0.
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

class get_max_ack_frequency(
  val ack_frequency: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<get_max_ack_frequency, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is get_max_ack_frequency) return false
    // Unknown fields count toward equality, so messages equal in ack_frequency can still differ.
    if (unknownFields != other.unknownFields) return false
    if (ack_frequency != other.ack_frequency) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hash uses 0 to mean not yet computed, so a hash that really comes to 0 is
    // recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ack_frequency
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Printed even when 0, although encoding omits it.
    result += """ack_frequency=$ack_frequency"""
    return result.joinToString(prefix = "get_max_ack_frequency{", separator = ", ", postfix = "}")
  }

  fun copy(ack_frequency: Int = this.ack_frequency, unknownFields: ByteString =
      this.unknownFields): get_max_ack_frequency = get_max_ack_frequency(ack_frequency,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<get_max_ack_frequency> = object : ProtoAdapter<get_max_ack_frequency>(
      FieldEncoding.LENGTH_DELIMITED, 
      get_max_ack_frequency::class, 
      "type.googleapis.com/b2pp.update.get_max_ack_frequency", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      override fun encodedSize(value: get_max_ack_frequency): Int {
        var size = value.unknownFields.size
        // For example, ack_frequency = 5 adds 2 bytes, one tag byte and one varint byte. A value
        // of 0 adds nothing, which matches the check in both encode methods.
        if (value.ack_frequency != 0) size += UINT32.encodedSizeWithTag(1, value.ack_frequency)
        return size
      }

      override fun encode(writer: ProtoWriter, value: get_max_ack_frequency) {
        if (value.ack_frequency != 0) UINT32.encodeWithTag(writer, 1, value.ack_frequency)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: get_max_ack_frequency) {
        // Runs in the opposite order to the forward encode because the reverse writer fills from
        // the end, so the final bytes are still field 1 followed by the unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.ack_frequency != 0) UINT32.encodeWithTag(writer, 1, value.ack_frequency)
      }

      override fun decode(reader: ProtoReader): get_max_ack_frequency {
        var ack_frequency: Int = 0
        // A repeated tag 1 keeps the last value read, and every other tag is stored as unknown
        // bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> ack_frequency = UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return get_max_ack_frequency(
          ack_frequency = ack_frequency,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; ack_frequency passes through unchanged.
      override fun redact(value: get_max_ack_frequency): get_max_ack_frequency = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
