/*
 * Holds a proto3 location message with two doubles, an unsigned 64-bit timestamp and two optional
 * nested messages, together with the ADAPTER that sizes, writes, reads and redacts it. Encoding
 * skips any field still at its default (0.0, 0L or null). The forward and reverse writers both
 * emit tags in ascending order followed by unknown fields. Decode rebuilds an instance from
 * whatever tags arrive and keeps the ones it does not recognise. Instances are immutable, and
 * equals and hashCode cover every field plus unknownFields.
 */
package b2pp.info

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
 * Message: location
 */
public class location(
  public val latitude: Double = 0.0,
  public val longitude: Double = 0.0,
  public val gps_timestamp: Long = 0L,
  public val b2pp_info_stack: stack? = null,
  public val b2pp_info_dock: dock? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<location, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws. The HIDDEN deprecation keeps Kotlin callers from reaching it, so copy is the
   * way to derive a changed message.
   */
  public override fun newBuilder(): Nothing  {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  /**
   * Each argument defaults to the current value, so copy(latitude = 1.0) changes only latitude and
   * keeps unknownFields.
   */
  public fun copy(latitude: Double = this.latitude, longitude: Double = this.longitude, gps_timestamp: Long = this.gps_timestamp, b2pp_info_stack: stack? = this.b2pp_info_stack, b2pp_info_dock: dock? = this.b2pp_info_dock, unknownFields: ByteString = this.unknownFields): location =
      location(latitude, longitude, gps_timestamp, b2pp_info_stack, b2pp_info_dock, unknownFields)

  /**
   * unknownFields take part in the comparison, so two messages with equal fields but different
   * unrecognised bytes compare unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is location) return false
    if (unknownFields != other.unknownFields) return false
    if (latitude != other.latitude) return false
    if (longitude != other.longitude) return false
    if (gps_timestamp != other.gps_timestamp) return false
    if (b2pp_info_stack != other.b2pp_info_stack) return false
    if (b2pp_info_dock != other.b2pp_info_dock) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed. A hash that
   * really is 0 is therefore recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + latitude.hashCode()
      result = result * 37 + longitude.hashCode()
      result = result * 37 + gps_timestamp.hashCode()
      result = result * 37 + (b2pp_info_stack?.hashCode() ?: 0)
      result = result * 37 + (b2pp_info_dock?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Scalars always print and nested messages only when set, giving for example
   * location{latitude=0.0, longitude=0.0, gps_timestamp=0}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """latitude=$latitude"""
    result += """longitude=$longitude"""
    result += """gps_timestamp=$gps_timestamp"""
    if (b2pp_info_stack != null) result += """b2pp_info_stack=$b2pp_info_stack"""
    if (b2pp_info_dock != null) result += """b2pp_info_dock=$b2pp_info_dock"""
    return result.joinToString(prefix = "location{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<location> = object : ProtoAdapter<location>(
      FieldEncoding.LENGTH_DELIMITED, 
      location::class, 
      "type.googleapis.com/b2pp.info.location", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/info/info.proto"
    ) {
      // Must agree byte for byte with encode. Take latitude 1.5, longitude 0.0 and gps_timestamp
      // 1000 with no unknown fields: a tag plus eight bytes gives 9 for latitude, longitude is
      // skipped, and a tag plus a two-byte varint gives 3 for the timestamp, for a total of 12.
      public override fun encodedSize(`value`: location): Int {
        var size = value.unknownFields.size
        if (value.latitude != 0.0) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.latitude)
        if (value.longitude != 0.0) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.longitude)
        if (value.gps_timestamp != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.gps_timestamp)
        if (value.b2pp_info_stack != null) size += stack.ADAPTER.encodedSizeWithTag(4, value.b2pp_info_stack)
        if (value.b2pp_info_dock != null) size += dock.ADAPTER.encodedSizeWithTag(5, value.b2pp_info_dock)
        return size
      }

      // Writes known fields in tag order and appends unknownFields last, so a decoded message
      // re-encodes with its unrecognised bytes kept.
      public override fun encode(writer: ProtoWriter, `value`: location): Unit {
        if (value.latitude != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.latitude)
        if (value.longitude != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.longitude)
        if (value.gps_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.gps_timestamp)
        if (value.b2pp_info_stack != null) stack.ADAPTER.encodeWithTag(writer, 4, value.b2pp_info_stack)
        if (value.b2pp_info_dock != null) dock.ADAPTER.encodeWithTag(writer, 5, value.b2pp_info_dock)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the steps run backwards: unknownFields first and tag 1
      // last. This gives the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: location): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.b2pp_info_dock != null) dock.ADAPTER.encodeWithTag(writer, 5, value.b2pp_info_dock)
        if (value.b2pp_info_stack != null) stack.ADAPTER.encodeWithTag(writer, 4, value.b2pp_info_stack)
        if (value.gps_timestamp != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.gps_timestamp)
        if (value.longitude != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.longitude)
        if (value.latitude != 0.0) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.latitude)
      }

      // Fields start at their defaults, so absent tags leave 0.0, 0L or null. If a tag repeats,
      // the last value read wins, and this includes the nested messages.
      public override fun decode(reader: ProtoReader): location {
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var gps_timestamp: Long = 0L
        var b2pp_info_stack: stack? = null
        var b2pp_info_dock: dock? = null
        // forEachTag loops over every tag and returns the bytes of the unknown tags kept by
        // readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> latitude = ProtoAdapter.DOUBLE.decode(reader)
            2 -> longitude = ProtoAdapter.DOUBLE.decode(reader)
            3 -> gps_timestamp = ProtoAdapter.UINT64.decode(reader)
            4 -> b2pp_info_stack = stack.ADAPTER.decode(reader)
            5 -> b2pp_info_dock = dock.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return location(
          latitude = latitude,
          longitude = longitude,
          gps_timestamp = gps_timestamp,
          b2pp_info_stack = b2pp_info_stack,
          b2pp_info_dock = b2pp_info_dock,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested messages through their own adapters and drops unknownFields; the scalar
      // fields are kept unchanged.
      public override fun redact(`value`: location): location = value.copy(
        b2pp_info_stack = value.b2pp_info_stack?.let(stack.ADAPTER::redact),
        b2pp_info_dock = value.b2pp_info_dock?.let(dock.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
