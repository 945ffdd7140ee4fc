/*
 * Carries one e_info_message value and handles its protobuf encoding through the companion
 * ADAPTER. Instances are immutable, and copy makes changed ones. Equality and hashing include both
 * msg and any unknown bytes retained from decoding. BATTERY acts as the default: it is never
 * written, and a message with no tag 1 decodes to BATTERY.
 */
package b2pp.parameter

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class request_info(
  val msg: e_info_message = e_info_message.BATTERY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<request_info, Nothing>(ADAPTER, unknownFields) {
  fun copy(msg: e_info_message = this.msg, unknownFields: ByteString = this.unknownFields):
      request_info = request_info(msg, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is request_info) return false
    // Unknown bytes count toward equality, so two messages with the same msg but different
    // preserved extra fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (msg != other.msg) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + msg.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """msg=$msg"""
    return result.joinToString(prefix = "request_info{", separator = ", ", postfix = "}")
  }

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<request_info> = object : ProtoAdapter<request_info>(
      FieldEncoding.LENGTH_DELIMITED, 
      request_info::class, 
      "type.googleapis.com/b2pp.parameter.request_info", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      override fun encodedSize(value: request_info): Int {
        var size = value.unknownFields.size
        // For example, msg of BATTERY with empty unknownFields gives size 0, and encode then
        // writes nothing. Any other msg adds the tag-1 key and its varint.
        if (value.msg != e_info_message.BATTERY) size += 
            e_info_message.ADAPTER.encodedSizeWithTag(1, value.msg)
        return size
      }

      override fun encode(writer: ProtoWriter, value: request_info) {
        if (value.msg != e_info_message.BATTERY) 
            e_info_message.ADAPTER.encodeWithTag(writer, 1, value.msg)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: request_info) {
        writer.writeBytes(value.unknownFields)
        if (value.msg != e_info_message.BATTERY) 
            e_info_message.ADAPTER.encodeWithTag(writer, 1, value.msg)
      }

      override fun decode(reader: ProtoReader): request_info {
        var msg: e_info_message = e_info_message.BATTERY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              // If tag 1 appears more than once, the last decoded value wins.
              msg = e_info_message.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognised number leaves msg at BATTERY, or at a value decoded earlier, while
              // the number itself survives in unknownFields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return request_info(
          msg = msg,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; msg is kept as is.
      override fun redact(value: request_info): request_info = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
