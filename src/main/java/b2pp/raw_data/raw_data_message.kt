/*
 * Models a proto3 message whose four message-typed fields act as a one-of: the constructor rejects
 * any instance with more than one of them set. The companion ADAPTER encodes each field with its
 * own type's adapter under tags 1 to 4. Bytes from unrecognized tags are kept in unknownFields, so
 * they survive a decode-then-encode round trip. The same ADAPTER computes sizes, writes forward
 * and in reverse, decodes and redacts, and equals, hashCode and copy all cover every field plus
 * unknownFields.
 */
package b2pp.raw_data

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.countNonNull
import okio.ByteString
import kotlin.DeprecationLevel

class raw_data_message(
  val data_: data_table? = null,
  val b2pp_raw_data_new_file: new_file? = null,
  val eof: end_of_file? = null,
  val b2pp_raw_data_abort: abort? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<raw_data_message, Nothing>(ADAPTER, unknownFields) {
  init {
    // countNonNull counts the arguments that are not null, so setting both data_ and eof gives 2
    // and require throws IllegalArgumentException; setting none is allowed and yields an empty
    // message.
    require(countNonNull(data_, b2pp_raw_data_new_file, eof, b2pp_raw_data_abort) <= 1) {
      "At most one of data_, b2pp_raw_data_new_file, eof, b2pp_raw_data_abort may be non-null"
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws, so changed instances come from copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is raw_data_message) return false
    // unknownFields take part in equality, so two messages with equal fields but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    if (b2pp_raw_data_new_file != other.b2pp_raw_data_new_file) return false
    if (eof != other.eof) return false
    if (b2pp_raw_data_abort != other.b2pp_raw_data_abort) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a hash that really is 0
    // is recomputed on each call but stays correct.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field still contributes 0 before the next multiply by 37, so each field's position
      // affects the hash.
      result = result * 37 + (data_?.hashCode() ?: 0)
      result = result * 37 + (b2pp_raw_data_new_file?.hashCode() ?: 0)
      result = result * 37 + (eof?.hashCode() ?: 0)
      result = result * 37 + (b2pp_raw_data_abort?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (data_ != null) result += """data_=$data_"""
    if (b2pp_raw_data_new_file != null) result += """b2pp_raw_data_new_file=$b2pp_raw_data_new_file"""
    if (eof != null) result += """eof=$eof"""
    if (b2pp_raw_data_abort != null) result += """b2pp_raw_data_abort=$b2pp_raw_data_abort"""
    // Only set fields are listed, so a message with none set prints as raw_data_message{}, and
    // unknownFields never appear.
    return result.joinToString(prefix = "raw_data_message{", separator = ", ", postfix = "}")
  }

  /**
   * copy goes through the constructor, so setting a second field without clearing the first fails
   * the one-of check; for example, copy(eof = x) on a message with data_ set throws.
   */
  public fun copy(
    data_: data_table? = this.data_,
    b2pp_raw_data_new_file: new_file? = this.b2pp_raw_data_new_file,
    eof: end_of_file? = this.eof,
    b2pp_raw_data_abort: abort? = this.b2pp_raw_data_abort,
    unknownFields: ByteString = this.unknownFields,
  ): raw_data_message = raw_data_message(data_, b2pp_raw_data_new_file, eof, b2pp_raw_data_abort,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<raw_data_message> = object :
        ProtoAdapter<raw_data_message>(
      FieldEncoding.LENGTH_DELIMITED, 
      raw_data_message::class, 
      "type.googleapis.com/b2pp.raw_data.raw_data_message", 
      PROTO_3, 
      null, 
      "b2pp/raw_data/raw_data.proto"
    ) {
      public override fun encodedSize(`value`: raw_data_message): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag adds 0 for a null value, so unset fields contribute nothing.
        size += data_table.ADAPTER.encodedSizeWithTag(1, value.data_)
        size += new_file.ADAPTER.encodedSizeWithTag(2, value.b2pp_raw_data_new_file)
        size += end_of_file.ADAPTER.encodedSizeWithTag(3, value.eof)
        size += abort.ADAPTER.encodedSizeWithTag(4, value.b2pp_raw_data_abort)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: raw_data_message): Unit {
        data_table.ADAPTER.encodeWithTag(writer, 1, value.data_)
        new_file.ADAPTER.encodeWithTag(writer, 2, value.b2pp_raw_data_new_file)
        end_of_file.ADAPTER.encodeWithTag(writer, 3, value.eof)
        abort.ADAPTER.encodeWithTag(writer, 4, value.b2pp_raw_data_abort)
        // Known fields are written in tag order, followed by the raw unknown bytes.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: raw_data_message): Unit {
        // ReverseProtoWriter builds output from the end backwards, so these steps run in reverse
        // to produce the same layout as the forward encoder: fields 1 to 4, then the unknown
        // fields.
        writer.writeBytes(value.unknownFields)
        abort.ADAPTER.encodeWithTag(writer, 4, value.b2pp_raw_data_abort)
        end_of_file.ADAPTER.encodeWithTag(writer, 3, value.eof)
        new_file.ADAPTER.encodeWithTag(writer, 2, value.b2pp_raw_data_new_file)
        data_table.ADAPTER.encodeWithTag(writer, 1, value.data_)
      }

      public override fun decode(reader: ProtoReader): raw_data_message {
        var data_: data_table? = null
        var b2pp_raw_data_new_file: new_file? = null
        var eof: end_of_file? = null
        var b2pp_raw_data_abort: abort? = null
        // forEachTag visits every field in the input and returns the bytes collected by
        // readUnknownField, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag keeps its last value, but input carrying two different tags from 1 to
            // 4 sets two variables, and the constructor below then throws.
            1 -> data_ = data_table.ADAPTER.decode(reader)
            2 -> b2pp_raw_data_new_file = new_file.ADAPTER.decode(reader)
            3 -> eof = end_of_file.ADAPTER.decode(reader)
            4 -> b2pp_raw_data_abort = abort.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return raw_data_message(
          data_ = data_,
          b2pp_raw_data_new_file = b2pp_raw_data_new_file,
          eof = eof,
          b2pp_raw_data_abort = b2pp_raw_data_abort,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into whichever field is set and discards unknownFields.
      public override fun redact(`value`: raw_data_message): raw_data_message = value.copy(
        data_ = value.data_?.let(data_table.ADAPTER::redact),
        b2pp_raw_data_new_file = value.b2pp_raw_data_new_file?.let(new_file.ADAPTER::redact),
        eof = value.eof?.let(end_of_file.ADAPTER::redact),
        b2pp_raw_data_abort = value.b2pp_raw_data_abort?.let(abort.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
