/*
 * Holds three proto3 fields plus unknown fields: error, an update_error enum under tag 1, and
 * chunk_size and ack_frequency, unsigned 32-bit varints under tags 2 and 3. Encoders omit any
 * field at its default, UPDATE_NO_ERROR or 0, and decode restores those defaults for missing tags.
 * An error code the enum does not know is not dropped: decode moves it into unknownFields, so
 * re-encoding writes it back.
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

/**
 * Message: go_for_update
 */
public class go_for_update(
  public val error: update_error = update_error.UPDATE_NO_ERROR,
  public val chunk_size: Int = 0,
  public val ack_frequency: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<go_for_update, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; create changed messages with copy.
   */
  public override fun newBuilder(): Nothing  {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(error: update_error = this.error, chunk_size: Int = this.chunk_size, ack_frequency: Int = this.ack_frequency, unknownFields: ByteString = this.unknownFields): go_for_update =
      go_for_update(error, chunk_size, ack_frequency, unknownFields)

  /**
   * Two messages match only when unknownFields and all three fields are equal. An unrecognised
   * error code kept in unknownFields therefore still tells them apart.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is go_for_update) return false
    if (unknownFields != other.unknownFields) return false
    if (error != other.error) return false
    if (chunk_size != other.chunk_size) return false
    if (ack_frequency != other.ack_frequency) return false
    return true
  }

  public override fun hashCode(): Int {
    // Computed once and stored in the inherited hashCode field. 0 counts as not yet computed, so a
    // true hash of 0 is rebuilt on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + error.hashCode()
      result = result * 37 + chunk_size.hashCode()
      result = result * 37 + ack_frequency.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """error=$error"""
    result += """chunk_size=$chunk_size"""
    result += """ack_frequency=$ack_frequency"""
    return result.joinToString(prefix = "go_for_update{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<go_for_update> = object : ProtoAdapter<go_for_update>(
      FieldEncoding.LENGTH_DELIMITED, 
      go_for_update::class, 
      "type.googleapis.com/b2pp.update.go_for_update", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      public override fun encodedSize(`value`: go_for_update): Int {
        var size = value.unknownFields.size
        if (value.error != update_error.UPDATE_NO_ERROR) size += update_error.ADAPTER.encodedSizeWithTag(1, value.error)
        // For example, chunk_size 128 costs 3 bytes (tag byte 0x10 plus a two-byte varint), and
        // ack_frequency 4 costs 2.
        if (value.chunk_size != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.chunk_size)
        if (value.ack_frequency != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.ack_frequency)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: go_for_update): Unit {
        if (value.error != update_error.UPDATE_NO_ERROR) update_error.ADAPTER.encodeWithTag(writer, 1, value.error)
        if (value.chunk_size != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chunk_size)
        if (value.ack_frequency != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.ack_frequency)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, in the reverse order of the forward encode, so both writers produce
      // tags 1, 2, 3 and then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: go_for_update): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.ack_frequency != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.ack_frequency)
        if (value.chunk_size != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chunk_size)
        if (value.error != update_error.UPDATE_NO_ERROR) update_error.ADAPTER.encodeWithTag(writer, 1, value.error)
      }

      public override fun decode(reader: ProtoReader): go_for_update {
        var error: update_error = update_error.UPDATE_NO_ERROR
        var chunk_size: Int = 0
        var ack_frequency: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // update_error only knows 0, so a code such as 7 throws EnumConstantNotFoundException.
            // The catch stores 7 as a varint unknown field under tag 1, and error stays
            // UPDATE_NO_ERROR.
            1 -> try {
              error = update_error.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            2 -> chunk_size = ProtoAdapter.UINT32.decode(reader)
            3 -> ack_frequency = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return go_for_update(
          error = error,
          chunk_size = chunk_size,
          ack_frequency = ack_frequency,
          unknownFields = unknownFields
        )
      }

      // Keeps error, chunk_size and ack_frequency and clears only unknownFields, which also drops
      // any kept unrecognised error code.
      public override fun redact(`value`: go_for_update): go_for_update = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
