/*
 * Holds a single request_file_type choice and converts it to and from protobuf bytes through the
 * companion ADAPTER. Instances are immutable, and copy builds changed ones. equals, hashCode and
 * toString cover the type plus any unknown bytes kept from decoding. ADAPTER never writes a type
 * of FILE_RAW_DATA, so that default costs no bytes and still decodes back unchanged. Enum numbers
 * with no matching constant are kept as unknown fields, so re-encoding passes them through.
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

class request_file(
  val type: request_file_type = request_file_type.FILE_RAW_DATA,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<request_file, Nothing>(ADAPTER, unknownFields) {
  fun copy(type: request_file_type = this.type, unknownFields: ByteString = this.unknownFields):
      request_file = request_file(type, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is request_file) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    // The cache lives in the inherited hashCode field. A computed result of 0 looks the same as
    // "not yet computed", so that case is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    return result.joinToString(prefix = "request_file{", separator = ", ", postfix = "}")
  }

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<request_file> = object : ProtoAdapter<request_file>(
      FieldEncoding.LENGTH_DELIMITED, 
      request_file::class, 
      "type.googleapis.com/b2pp.parameter.request_file", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      // Must match what encode writes: the unknown bytes, plus the tagged type only when it
      // differs from FILE_RAW_DATA. An instance holding the default and no unknown fields
      // therefore has size 0.
      override fun encodedSize(value: request_file): Int {
        var size = value.unknownFields.size
        if (value.type != request_file_type.FILE_RAW_DATA) size += 
            request_file_type.ADAPTER.encodedSizeWithTag(1, value.type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: request_file) {
        if (value.type != request_file_type.FILE_RAW_DATA) 
            request_file_type.ADAPTER.encodeWithTag(writer, 1, value.type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: request_file) {
        // A ReverseProtoWriter fills its buffer back to front, so writing the unknown fields first
        // puts them after field 1 in the output. That is the same order the forward encode
        // produces.
        writer.writeBytes(value.unknownFields)
        if (value.type != request_file_type.FILE_RAW_DATA) 
            request_file_type.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): request_file {
        var type: request_file_type = request_file_type.FILE_RAW_DATA
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              type = request_file_type.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no matching constant is stored as a raw varint under tag 1.
              // type stays at its current value, and the number is kept for re-encoding.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return request_file(
          type = type,
          unknownFields = unknownFields
        )
      }

      override fun redact(value: request_file): request_file = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
