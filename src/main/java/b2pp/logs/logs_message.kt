/*
 * Wraps one log record in a proto3 message that holds at most one of four payloads (a data_table,
 * a new_file, an end_of_file or an abort), plus any unrecognized bytes. The companion ADAPTER
 * converts instances to and from wire bytes by handing each payload to that type's own ADAPTER
 * under tags 1 to 4. The constructor's check enforces the one-payload rule for both hand-built and
 * decoded instances. equals, hashCode, toString and copy all cover the same four fields plus
 * unknownFields.
 */
package b2pp.logs

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class logs_message(
  val data_: data_table? = null,
  val b2pp_logs_new_file: new_file? = null,
  val eof: end_of_file? = null,
  val b2pp_logs_abort: abort? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<logs_message, Nothing>(ADAPTER, unknownFields) {
  init {
    // Throws IllegalArgumentException when two or more payloads are set, while an all-null message
    // is allowed. The check also runs from decode, so input that carries both tag 1 and tag 3
    // fails to decode.
    require(countNonNull(data_, b2pp_logs_new_file, eof, b2pp_logs_abort) <= 1) { "At most one of data_, b2pp_logs_new_file, eof, b2pp_logs_abort may be non-null" }
  }

  /**
   * Replaces only the named fields and goes through the constructor, so setting a second payload
   * without passing null for the first one fails the check above.
   */
  fun copy(
    data_: data_table? = this.data_,
    b2pp_logs_new_file: new_file? = this.b2pp_logs_new_file,
    eof: end_of_file? = this.eof,
    b2pp_logs_abort: abort? = this.b2pp_logs_abort,
    unknownFields: ByteString = this.unknownFields,
  ): logs_message = logs_message(data_, b2pp_logs_new_file, eof, b2pp_logs_abort, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is logs_message) return false
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    if (b2pp_logs_new_file != other.b2pp_logs_new_file) return false
    if (eof != other.eof) return false
    if (b2pp_logs_abort != other.b2pp_logs_abort) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that really is
    // 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (data_?.hashCode() ?: 0)
      result = result * 37 + (b2pp_logs_new_file?.hashCode() ?: 0)
      result = result * 37 + (eof?.hashCode() ?: 0)
      result = result * 37 + (b2pp_logs_abort?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only set payloads are listed, so a message with no payload prints as logs_message{}.
    if (data_ != null) result += """data_=$data_"""
    if (b2pp_logs_new_file != null) result += """b2pp_logs_new_file=$b2pp_logs_new_file"""
    if (eof != null) result += """eof=$eof"""
    if (b2pp_logs_abort != null) result += """b2pp_logs_abort=$b2pp_logs_abort"""
    return result.joinToString(prefix = "logs_message{", separator = ", ", postfix = "}")
  }

  /**
   * Shouldn't be used in Kotlin
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; use the constructor or copy to build changed instances.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<logs_message> = object : ProtoAdapter<logs_message>(
      FieldEncoding.LENGTH_DELIMITED,
      logs_message::class,
      "type.googleapis.com/b2pp.logs.logs_message",
      Syntax.PROTO_3,
      null,
      "b2pp/logs/logs.proto"
    ) {
      // An absent payload adds 0. A set payload costs a tag byte, a varint length and its body, so
      // an end_of_file whose body is 5 bytes adds 1 + 1 + 5 = 7.
      override fun encodedSize(`value`: logs_message): Int {
        var size = value.unknownFields.size
        size += data_table.ADAPTER.encodedSizeWithTag(1, value.data_)
        size += new_file.ADAPTER.encodedSizeWithTag(2, value.b2pp_logs_new_file)
        size += end_of_file.ADAPTER.encodedSizeWithTag(3, value.eof)
        size += abort.ADAPTER.encodedSizeWithTag(4, value.b2pp_logs_abort)
        return size
      }

      // A null payload writes nothing, so at most one field comes before the unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: logs_message) {
        data_table.ADAPTER.encodeWithTag(writer, 1, value.data_)
        new_file.ADAPTER.encodeWithTag(writer, 2, value.b2pp_logs_new_file)
        end_of_file.ADAPTER.encodeWithTag(writer, 3, value.eof)
        abort.ADAPTER.encodeWithTag(writer, 4, value.b2pp_logs_abort)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the back, so fields are written in descending tag
      // order to come out in ascending order, giving the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: logs_message) {
        writer.writeBytes(value.unknownFields)
        abort.ADAPTER.encodeWithTag(writer, 4, value.b2pp_logs_abort)
        end_of_file.ADAPTER.encodeWithTag(writer, 3, value.eof)
        new_file.ADAPTER.encodeWithTag(writer, 2, value.b2pp_logs_new_file)
        data_table.ADAPTER.encodeWithTag(writer, 1, value.data_)
      }

      // Each payload tag overwrites its variable, so a repeated tag keeps its last occurrence. Any
      // other tag is collected into unknownFields.
      override fun decode(reader: ProtoReader): logs_message {
        var dataTable: data_table? = null
        var newFile: new_file? = null
        var endOfFile: end_of_file? = null
        var abortLog: abort? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> dataTable = data_table.ADAPTER.decode(reader)
            2 -> newFile = new_file.ADAPTER.decode(reader)
            3 -> endOfFile = end_of_file.ADAPTER.decode(reader)
            4 -> abortLog = abort.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return logs_message(
          data_ = dataTable,
          b2pp_logs_new_file = newFile,
          eof = endOfFile,
          b2pp_logs_abort = abortLog,
          unknownFields = unknownFields
        )
      }

      // Redacts whichever payload is set through its own adapter and drops unknownFields.
      override fun redact(`value`: logs_message): logs_message = value.copy(
        data_ = value.data_?.let(data_table.ADAPTER::redact),
        b2pp_logs_new_file = value.b2pp_logs_new_file?.let(new_file.ADAPTER::redact),
        eof = value.eof?.let(end_of_file.ADAPTER::redact),
        b2pp_logs_abort = value.b2pp_logs_abort?.let(abort.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization id of the class.
    private const val serialVersionUID: Long = 0L
  }
}
