/*
 * Holds a last_start and last_end pair of Ints and converts it to and from protobuf bytes through
 * the companion ADAPTER, writing each value as a UINT32 under tags 1 and 2. Zero values are left
 * off the wire and decode starts from zero, so they round-trip. Unrecognized tags survive in
 * unknownFields until redact clears them, and equals, hashCode and copy all treat those bytes as
 * part of the value.
 */
package veldevan

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class trip_timestamps(
  public val last_start: Int = 0,
  public val last_end: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<trip_timestamps, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is trip_timestamps) return false
    // Unknown bytes are compared first, so equal timestamps with different preserved bytes are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (last_start != other.last_start) return false
    if (last_end != other.last_end) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The result is cached in the hashCode slot from Message. For example, with unknownFields
    // hashing to h, last_start 5 and last_end 9 give (h*37+5)*37+9.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + last_start.hashCode()
      result = result * 37 + last_end.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """last_start=$last_start"""
    result += """last_end=$last_end"""
    return result.joinToString(prefix = "trip_timestamps{", separator = ", ", postfix = "}")
  }

  public fun copy(
    last_start: Int = this.last_start,
    last_end: Int = this.last_end,
    unknownFields: ByteString = this.unknownFields
  ): trip_timestamps = trip_timestamps(last_start, last_end, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<trip_timestamps> = object : ProtoAdapter<trip_timestamps>(
      FieldEncoding.LENGTH_DELIMITED, 
      trip_timestamps::class,
      "type.googleapis.com/veldevan.trip_timestamps",
      Syntax.PROTO_3,
      null,
      "bike-state/bike_state.proto"
    ) {
      override fun encodedSize(value: trip_timestamps): Int {
        var size = value.unknownFields.size
        // With last_start = 300 this adds 3 bytes, one tag byte for field 1 and two for the
        // varint; a negative Int counts as its unsigned 32-bit value, which takes a 5-byte varint.
        if (value.last_start != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.last_start)
        if (value.last_end != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.last_end)
        return size
      }

      override fun encode(writer: ProtoWriter, value: trip_timestamps) {
        // Tag 1, then tag 2, then the unknown bytes; when both values are 0 and no unknown bytes
        // are kept, nothing is written.
        if (value.last_start != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.last_start)
        if (value.last_end != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.last_end)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: trip_timestamps) {
        // Written back to front so that the finished bytes match the forward encode's order.
        writer.writeBytes(value.unknownFields)
        if (value.last_end != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.last_end)
        if (value.last_start != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.last_start)
      }

      override fun decode(reader: ProtoReader): trip_timestamps {
        var last_start: Int = 0
        var last_end: Int = 0
        // Each pass reads one field; tags other than 1 and 2 are copied into the returned
        // unknownFields bytes, and a repeated tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT32 decodes into an Int holding the 32-bit pattern, so values above Int.MAX_VALUE
            // come back negative.
            1 -> last_start = ProtoAdapter.UINT32.decode(reader)
            2 -> last_end = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return trip_timestamps(
          last_start = last_start,
          last_end = last_end,
          unknownFields = unknownFields
        )
      }

      // Drops only unknownFields; last_start and last_end are kept as they are.
      override fun redact(value: trip_timestamps): trip_timestamps = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
