/*
 * Holds, for trip, lock and maintenance, a bike_state_source value paired with a Long timestamp,
 * and converts that record to and from protobuf bytes through the companion ADAPTER. Encoding runs
 * through encodedSize and one of two encode methods, each of which skips any field still at its
 * default (SOURCE_UNKNOWN or 0). Decode rebuilds an instance from those same defaults, so an
 * omitted field round-trips unchanged. Unrecognized tags and unknown enum numbers are kept as
 * unknownFields bytes, which equals, hashCode and both encoders carry along and redact removes;
 * copy produces changed instances.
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

/**
 * Each source field pairs with the timestamp after it, on tags 1 to 6 in declaration order; the
 * timestamps go on the wire as UINT64 varints.
 */
public class bike_state_sources(
  public val trip: bike_state_source = bike_state_source.SOURCE_UNKNOWN,
  public val trip_timestamp: Long = 0L,
  public val lock: bike_state_source = bike_state_source.SOURCE_UNKNOWN,
  public val lock_timestamp: Long = 0L,
  public val maintenance: bike_state_source = bike_state_source.SOURCE_UNKNOWN,
  public val maintenance_timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<bike_state_sources, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so changes go through copy; the HIDDEN deprecation keeps Kotlin callers from
   * calling it at all.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is bike_state_sources) return false
    // Unknown bytes take part in equality, so two instances with the same six fields but different
    // preserved unknownFields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (trip != other.trip) return false
    if (trip_timestamp != other.trip_timestamp) return false
    if (lock != other.lock) return false
    if (lock_timestamp != other.lock_timestamp) return false
    if (maintenance != other.maintenance) return false
    if (maintenance_timestamp != other.maintenance_timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashCode slot inherited from Message caches the result; 0 means not yet computed, so a
    // hash that works out to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field's hash, so field order matters:
      // with unknownFields hashing to h, the value after this line is h*37 + trip.hashCode(),
      // wrapping on Int overflow.
      result = result * 37 + trip.hashCode()
      result = result * 37 + trip_timestamp.hashCode()
      result = result * 37 + lock.hashCode()
      result = result * 37 + lock_timestamp.hashCode()
      result = result * 37 + maintenance.hashCode()
      result = result * 37 + maintenance_timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """trip=$trip"""
    result += """trip_timestamp=$trip_timestamp"""
    result += """lock=$lock"""
    result += """lock_timestamp=$lock_timestamp"""
    result += """maintenance=$maintenance"""
    result += """maintenance_timestamp=$maintenance_timestamp"""
    // unknownFields are not included in the text, only the six declared fields.
    return result.joinToString(prefix = "bike_state_sources{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, unknownFields included; redact relies on
   * this by overriding only unknownFields.
   */
  public fun copy(
    trip: bike_state_source = this.trip,
    trip_timestamp: Long = this.trip_timestamp,
    lock: bike_state_source = this.lock,
    lock_timestamp: Long = this.lock_timestamp,
    maintenance: bike_state_source = this.maintenance,
    maintenance_timestamp: Long = this.maintenance_timestamp,
    unknownFields: ByteString = this.unknownFields
  ): bike_state_sources = bike_state_sources(trip, trip_timestamp, lock, lock_timestamp, maintenance,
      maintenance_timestamp, unknownFields)

  public companion object {
    // @JvmField exposes ADAPTER as a static field for Java callers; it is also the adapter the
    // constructor hands to Message.
    @JvmField
    public val ADAPTER: ProtoAdapter<bike_state_sources> = object : ProtoAdapter<bike_state_sources>(
      FieldEncoding.LENGTH_DELIMITED, 
      bike_state_sources::class,
      "type.googleapis.com/veldevan.bike_state_sources",
      Syntax.PROTO_3,
      null,
      "bike-state/bike_state.proto"
    ) {
      override fun encodedSize(value: bike_state_sources): Int {
        var size = value.unknownFields.size
        // Must agree byte for byte with both encode methods: a field counts only when encode would
        // write it. For example, trip_timestamp = 300 adds 3 bytes, one tag byte for field 2 plus
        // a two-byte varint for 300.
        if (value.trip != bike_state_source.SOURCE_UNKNOWN) size +=
            bike_state_source.ADAPTER.encodedSizeWithTag(1, value.trip)
        if (value.trip_timestamp != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2,
            value.trip_timestamp)
        if (value.lock != bike_state_source.SOURCE_UNKNOWN) size +=
            bike_state_source.ADAPTER.encodedSizeWithTag(3, value.lock)
        if (value.lock_timestamp != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(4,
            value.lock_timestamp)
        if (value.maintenance != bike_state_source.SOURCE_UNKNOWN) size +=
            bike_state_source.ADAPTER.encodedSizeWithTag(5, value.maintenance)
        if (value.maintenance_timestamp != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(6,
            value.maintenance_timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: bike_state_sources) {
        // Fields go out in ascending tag order with unknownFields last; an all-default instance
        // with no unknown bytes encodes to zero bytes.
        if (value.trip != bike_state_source.SOURCE_UNKNOWN)
            bike_state_source.ADAPTER.encodeWithTag(writer, 1, value.trip)
        if (value.trip_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2,
            value.trip_timestamp)
        if (value.lock != bike_state_source.SOURCE_UNKNOWN)
            bike_state_source.ADAPTER.encodeWithTag(writer, 3, value.lock)
        if (value.lock_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 4,
            value.lock_timestamp)
        if (value.maintenance != bike_state_source.SOURCE_UNKNOWN)
            bike_state_source.ADAPTER.encodeWithTag(writer, 5, value.maintenance)
        if (value.maintenance_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 6,
            value.maintenance_timestamp)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: bike_state_sources) {
        // The reverse writer fills its output from the end backwards, so writing unknownFields
        // first and then tags 6 down to 1 yields the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.maintenance_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 6,
            value.maintenance_timestamp)
        if (value.maintenance != bike_state_source.SOURCE_UNKNOWN)
            bike_state_source.ADAPTER.encodeWithTag(writer, 5, value.maintenance)
        if (value.lock_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 4,
            value.lock_timestamp)
        if (value.lock != bike_state_source.SOURCE_UNKNOWN)
            bike_state_source.ADAPTER.encodeWithTag(writer, 3, value.lock)
        if (value.trip_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2,
            value.trip_timestamp)
        if (value.trip != bike_state_source.SOURCE_UNKNOWN)
            bike_state_source.ADAPTER.encodeWithTag(writer, 1, value.trip)
      }

      override fun decode(reader: ProtoReader): bike_state_sources {
        // Locals start at the defaults the encoders skip, so any tag absent from the input leaves
        // its field at that default.
        var trip: bike_state_source = bike_state_source.SOURCE_UNKNOWN
        var trip_timestamp: Long = 0L
        var lock: bike_state_source = bike_state_source.SOURCE_UNKNOWN
        var lock_timestamp: Long = 0L
        var maintenance: bike_state_source = bike_state_source.SOURCE_UNKNOWN
        var maintenance_timestamp: Long = 0L
        // forEachTag reads tags to the end of the message and returns the bytes gathered by
        // readUnknownField and addUnknownField; a tag seen twice keeps the last value read.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              trip = bike_state_source.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number bike_state_source does not recognize is stored as a varint unknown
              // field under the same tag, so trip keeps its earlier value while re-encoding still
              // emits the number.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // UINT64 reads the full unsigned 64-bit varint into a Long, so values above
            // Long.MAX_VALUE come back negative.
            2 -> trip_timestamp = ProtoAdapter.UINT64.decode(reader)
            3 -> try {
              lock = bike_state_source.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> lock_timestamp = ProtoAdapter.UINT64.decode(reader)
            5 -> try {
              maintenance = bike_state_source.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> maintenance_timestamp = ProtoAdapter.UINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return bike_state_sources(
          trip = trip,
          trip_timestamp = trip_timestamp,
          lock = lock,
          lock_timestamp = lock_timestamp,
          maintenance = maintenance,
          maintenance_timestamp = maintenance_timestamp,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped; all six declared fields pass through unchanged.
      override fun redact(value: bike_state_sources): bike_state_sources = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
