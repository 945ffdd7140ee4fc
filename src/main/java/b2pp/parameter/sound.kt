/*
 * Describes a sound with five unsigned 32-bit settings, count, freq, volume_pct, duration_ms and
 * silence_ms, and converts it to and from protobuf bytes through the companion ADAPTER. The
 * settings use tags 1 to 5 in that order. Each setting defaults to 0 and a 0 is never written, so
 * a setting whose tag is absent reads back as 0. encodedSize, both encode methods and decode must
 * stay in step on the tags and on the skip-zero rule. Unknown tags are kept in unknownFields and
 * written back after the known fields.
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

/**
 * The values are Kotlin Ints holding uint32 wire values. A wire value above 2147483647 decodes as
 * a negative Int, and any nonzero Int, negatives included, is encoded.
 */
class sound(
  val count: Int = 0,
  val freq: Int = 0,
  val volume_pct: Int = 0,
  val duration_ms: Int = 0,
  val silence_ms: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<sound, Nothing>(ADAPTER, unknownFields) {
  fun copy(
    count: Int = this.count,
    freq: Int = this.freq,
    volume_pct: Int = this.volume_pct,
    duration_ms: Int = this.duration_ms,
    silence_ms: Int = this.silence_ms,
    unknownFields: ByteString = this.unknownFields
  ): sound = sound(count, freq, volume_pct, duration_ms, silence_ms, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is sound) return false
    if (unknownFields != other.unknownFields) return false
    if (count != other.count) return false
    if (freq != other.freq) return false
    if (volume_pct != other.volume_pct) return false
    if (duration_ms != other.duration_ms) return false
    if (silence_ms != other.silence_ms) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in declaration order as result * 37 + value, and Int overflow simply
      // wraps.
      result = result * 37 + count
      result = result * 37 + freq
      result = result * 37 + volume_pct
      result = result * 37 + duration_ms
      result = result * 37 + silence_ms
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """count=$count"""
    result += """freq=$freq"""
    result += """volume_pct=$volume_pct"""
    result += """duration_ms=$duration_ms"""
    result += """silence_ms=$silence_ms"""
    return result.joinToString(prefix = "sound{", separator = ", ", postfix = "}")
  }

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<sound> = object : ProtoAdapter<sound>(
      FieldEncoding.LENGTH_DELIMITED, 
      sound::class, 
      "type.googleapis.com/b2pp.parameter.sound", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      // For example, count=3 and freq=440, with the others 0 and no unknown bytes, gives 5 bytes.
      // Field 1 takes 2 bytes, one key byte and one varint byte. Field 2 takes 3 bytes, since 440
      // needs two varint bytes.
      override fun encodedSize(value: sound): Int {
        var size = value.unknownFields.size
        if (value.count != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.count)
        if (value.freq != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.freq)
        if (value.volume_pct != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.volume_pct)
        if (value.duration_ms != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.duration_ms)
        if (value.silence_ms != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.silence_ms)
        return size
      }

      override fun encode(writer: ProtoWriter, value: sound) {
        if (value.count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.count)
        if (value.freq != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.freq)
        if (value.volume_pct != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.volume_pct)
        if (value.duration_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.duration_ms)
        if (value.silence_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.silence_ms)
        writer.writeBytes(value.unknownFields)
      }

      // This writes back to front, so the fields go in descending tag order after the unknown
      // bytes. The finished buffer reads tags 1 to 5 and then the unknown fields, matching the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: sound) {
        writer.writeBytes(value.unknownFields)
        if (value.silence_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.silence_ms)
        if (value.duration_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.duration_ms)
        if (value.volume_pct != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.volume_pct)
        if (value.freq != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.freq)
        if (value.count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.count)
      }

      override fun decode(reader: ProtoReader): sound {
        var count: Int = 0
        var freq: Int = 0
        var volume_pct: Int = 0
        var duration_ms: Int = 0
        var silence_ms: Int = 0
        // A tag seen more than once keeps its last value. Any tag other than 1 to 5 is read into
        // unknownFields rather than rejected.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> count = ProtoAdapter.UINT32.decode(reader)
            2 -> freq = ProtoAdapter.UINT32.decode(reader)
            3 -> volume_pct = ProtoAdapter.UINT32.decode(reader)
            4 -> duration_ms = ProtoAdapter.UINT32.decode(reader)
            5 -> silence_ms = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return sound(
          count = count,
          freq = freq,
          volume_pct = volume_pct,
          duration_ms = duration_ms,
          silence_ms = silence_ms,
          unknownFields = unknownFields
        )
      }

      // No field here is marked for redaction, so only the unknown bytes are dropped and all five
      // settings are kept.
      override fun redact(value: sound): sound = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
