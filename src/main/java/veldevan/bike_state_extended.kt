/*
 * Holds a proto3 message with a nested bike_state, a lock timeout, error and source enums, two
 * unsigned 64-bit timestamps and a bike_state_sources value. A companion ProtoAdapter sizes,
 * encodes, decodes and redacts it. Any field at its proto3 default (0, null, NO_ERROR or
 * SOURCE_UNKNOWN) is left out of the bytes, and decode fills absent tags with those same defaults,
 * so defaults round-trip as absent. Tags and enum numbers the adapter does not recognise are kept
 * in unknownFields and written back after the known fields. Changed copies are made with copy
 * rather than a builder.
 */
package veldevan

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

import kotlin.jvm.JvmField

import okio.ByteString

/**
 * Every constructor default equals the proto3 zero value, so bike_state_extended() with no
 * arguments and empty unknownFields encodes to zero bytes.
 */
public class bike_state_extended(
  public val veldevan_bike_state: bike_state? = null,
  public val lock_timeout: Int = 0,
  public val error: bike_state_error = bike_state_error.NO_ERROR,
  public val veldevan_trip_timestamps: trip_timestamps? = null,
  public val source: bike_state_source = bike_state_source.SOURCE_UNKNOWN,
  public val sent_at_timestamp: Long = 0L,
  public val last_change_timestamp: Long = 0L,
  public val sources: bike_state_sources? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<bike_state_extended, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and always throws AssertionError; use copy to derive a changed
   * message.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes take part in equality, so two messages whose declared fields all match but whose
   * unknownFields differ are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is bike_state_extended) return false
    if (unknownFields != other.unknownFields) return false
    if (veldevan_bike_state != other.veldevan_bike_state) return false
    if (lock_timeout != other.lock_timeout) return false
    if (error != other.error) return false
    if (veldevan_trip_timestamps != other.veldevan_trip_timestamps) return false
    if (source != other.source) return false
    if (sent_at_timestamp != other.sent_at_timestamp) return false
    if (last_change_timestamp != other.last_change_timestamp) return false
    if (sources != other.sources) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field; a computed value of exactly 0 cannot
    // be told apart from "not yet computed", so it is recomputed on every call.
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    // Each field is folded in with multiplier 37 in declaration order; a null nested message
    // contributes 0.
    result = result * 37 + (veldevan_bike_state?.hashCode() ?: 0)
    result = result * 37 + lock_timeout.hashCode()
    result = result * 37 + error.hashCode()
    result = result * 37 + (veldevan_trip_timestamps?.hashCode() ?: 0)
    result = result * 37 + source.hashCode()
    result = result * 37 + sent_at_timestamp.hashCode()
    result = result * 37 + last_change_timestamp.hashCode()
    result = result * 37 + (sources?.hashCode() ?: 0)
    hashCode = result
    return result
  }

  /**
   * Null message fields are omitted, but scalar and enum fields always print, e.g.
   * bike_state_extended() gives "bike_state_extended{lock_timeout=0, error=NO_ERROR,
   * source=SOURCE_UNKNOWN, sent_at_timestamp=0, last_change_timestamp=0}"; unknownFields never
   * print.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (veldevan_bike_state != null) result += """veldevan_bike_state=$veldevan_bike_state"""
    result += """lock_timeout=$lock_timeout"""
    result += """error=$error"""
    if (veldevan_trip_timestamps != null) result +=
        """veldevan_trip_timestamps=$veldevan_trip_timestamps"""
    result += """source=$source"""
    result += """sent_at_timestamp=$sent_at_timestamp"""
    result += """last_change_timestamp=$last_change_timestamp"""
    if (sources != null) result += """sources=$sources"""
    return result.joinToString(prefix = "bike_state_extended{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, including unknownFields, which redact replaces
   * explicitly.
   */
  public fun copy(
    veldevan_bike_state: bike_state? = this.veldevan_bike_state,
    lock_timeout: Int = this.lock_timeout,
    error: bike_state_error = this.error,
    veldevan_trip_timestamps: trip_timestamps? = this.veldevan_trip_timestamps,
    source: bike_state_source = this.source,
    sent_at_timestamp: Long = this.sent_at_timestamp,
    last_change_timestamp: Long = this.last_change_timestamp,
    sources: bike_state_sources? = this.sources,
    unknownFields: ByteString = this.unknownFields
  ): bike_state_extended = bike_state_extended(veldevan_bike_state, lock_timeout, error,
      veldevan_trip_timestamps, source, sent_at_timestamp, last_change_timestamp, sources,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<bike_state_extended> = object :
        ProtoAdapter<bike_state_extended>(
      FieldEncoding.LENGTH_DELIMITED, 
      bike_state_extended::class, 
      "type.googleapis.com/veldevan.bike_state_extended", 
      Syntax.PROTO_3, 
      null, 
      "bike-state/bike_state.proto"
    ) {
      // The skip conditions here must match encode exactly, or an enclosing message's length
      // prefix will disagree with the bytes written. Example: only lock_timeout=5 set gives a
      // 1-byte tag (field 2, varint) plus a 1-byte value, so 2.
      public override fun encodedSize(`value`: bike_state_extended): Int {
        var size = value.unknownFields.size
        if (value.veldevan_bike_state != null) size +=
            bike_state.ADAPTER.encodedSizeWithTag(1, value.veldevan_bike_state)
        // UINT32 treats the Int as unsigned, so a negative lock_timeout is written as its 32-bit
        // pattern and takes 5 bytes rather than 1.
        if (value.lock_timeout != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.lock_timeout)
        if (value.error != bike_state_error.NO_ERROR) size +=
            bike_state_error.ADAPTER.encodedSizeWithTag(3, value.error)
        if (value.veldevan_trip_timestamps != null) size +=
            trip_timestamps.ADAPTER.encodedSizeWithTag(4, value.veldevan_trip_timestamps)
        if (value.source != bike_state_source.SOURCE_UNKNOWN) size +=
            bike_state_source.ADAPTER.encodedSizeWithTag(5, value.source)
        // UINT64 treats the Long as unsigned; a negative timestamp takes the full 10 varint bytes.
        if (value.sent_at_timestamp != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(6,
            value.sent_at_timestamp)
        if (value.last_change_timestamp != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(7,
            value.last_change_timestamp)
        if (value.sources != null) size += bike_state_sources.ADAPTER.encodedSizeWithTag(8,
            value.sources)
        return size
      }

      // Known fields go out in ascending tag order 1 through 8, then the preserved unknown bytes
      // are appended unchanged.
      public override fun encode(writer: ProtoWriter, `value`: bike_state_extended): Unit {
        if (value.veldevan_bike_state != null) bike_state.ADAPTER.encodeWithTag(writer, 1,
            value.veldevan_bike_state)
        if (value.lock_timeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.lock_timeout)
        if (value.error != bike_state_error.NO_ERROR) bike_state_error.ADAPTER.encodeWithTag(writer,
            3, value.error)
        if (value.veldevan_trip_timestamps != null) trip_timestamps.ADAPTER.encodeWithTag(writer,
            4, value.veldevan_trip_timestamps)
        if (value.source != bike_state_source.SOURCE_UNKNOWN)
            bike_state_source.ADAPTER.encodeWithTag(writer, 5, value.source)
        if (value.sent_at_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 6,
            value.sent_at_timestamp)
        if (value.last_change_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 7,
            value.last_change_timestamp)
        if (value.sources != null) bike_state_sources.ADAPTER.encodeWithTag(writer, 8,
            value.sources)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so the calls run in reverse
      // (unknownFields, then tags 8 down to 1), producing the same byte layout as the forward
      // encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: bike_state_extended): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.sources != null) bike_state_sources.ADAPTER.encodeWithTag(writer, 8,
            value.sources)
        if (value.last_change_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 7,
            value.last_change_timestamp)
        if (value.sent_at_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 6,
            value.sent_at_timestamp)
        if (value.source != bike_state_source.SOURCE_UNKNOWN)
            bike_state_source.ADAPTER.encodeWithTag(writer, 5, value.source)
        if (value.veldevan_trip_timestamps != null) trip_timestamps.ADAPTER.encodeWithTag(writer,
            4, value.veldevan_trip_timestamps)
        if (value.error != bike_state_error.NO_ERROR) bike_state_error.ADAPTER.encodeWithTag(writer,
            3, value.error)
        if (value.lock_timeout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.lock_timeout)
        if (value.veldevan_bike_state != null) bike_state.ADAPTER.encodeWithTag(writer, 1,
            value.veldevan_bike_state)
      }

      // Locals start at the defaults, so any tag missing from the input leaves its default. When a
      // tag repeats, the later value replaces the earlier one, including the nested message
      // fields, which are not merged.
      public override fun decode(reader: ProtoReader): bike_state_extended {
        var veldevan_bike_state: bike_state? = null
        var lock_timeout: Int = 0
        var error: bike_state_error = bike_state_error.NO_ERROR
        var veldevan_trip_timestamps: trip_timestamps? = null
        var source: bike_state_source = bike_state_source.SOURCE_UNKNOWN
        var sent_at_timestamp: Long = 0L
        var last_change_timestamp: Long = 0L
        var sources: bike_state_sources? = null
        // forEachTag calls the block once per field read and returns the bytes collected by
        // readUnknownField and addUnknownField, which become this message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> veldevan_bike_state = bike_state.ADAPTER.decode(reader)
            2 -> lock_timeout = ProtoAdapter.UINT32.decode(reader)
            // An enum number with no matching constant is stored as a raw VARINT unknown field
            // under tag 3, and error keeps its prior value (NO_ERROR unless set earlier). Encoding
            // writes that number back through unknownFields.
            3 -> try {
              error = bike_state_error.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> veldevan_trip_timestamps = trip_timestamps.ADAPTER.decode(reader)
            // Same handling as tag 3: an unrecognised number is kept as a tag 5 unknown field, and
            // source stays SOURCE_UNKNOWN.
            5 -> try {
              source = bike_state_source.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> sent_at_timestamp = ProtoAdapter.UINT64.decode(reader)
            7 -> last_change_timestamp = ProtoAdapter.UINT64.decode(reader)
            8 -> sources = bike_state_sources.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return bike_state_extended(
          veldevan_bike_state = veldevan_bike_state,
          lock_timeout = lock_timeout,
          error = error,
          veldevan_trip_timestamps = veldevan_trip_timestamps,
          source = source,
          sent_at_timestamp = sent_at_timestamp,
          last_change_timestamp = last_change_timestamp,
          sources = sources,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters and unknownFields are dropped; the
      // scalar and enum fields pass through unchanged.
      public override fun redact(`value`: bike_state_extended): bike_state_extended =
          value.copy(
        veldevan_bike_state = value.veldevan_bike_state?.let(bike_state.ADAPTER::redact),
        veldevan_trip_timestamps =
            value.veldevan_trip_timestamps?.let(trip_timestamps.ADAPTER::redact),
        sources = value.sources?.let(bike_state_sources.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for Java serialization of this message class.
    private const val serialVersionUID: Long = 0L
  }
}
