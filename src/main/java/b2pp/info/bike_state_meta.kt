/*
 * Holds up to four optional nested messages (extended bike state, battery, location, animate) as
 * an immutable proto3 message built on the Wire library. The companion ADAPTER converts it to and
 * from the protobuf wire format. Decoding reads tags 1–4 into locals, sends any other tag to
 * unknownFields, and then builds one instance. Encoding writes each non-null field under its tag,
 * plus the kept unknown bytes. The four fields and unknownFields appear in equals, hashCode,
 * toString, copy and every adapter method, so a new field has to be added to each of them.
 */
package b2pp.info

import veldevan.bike_state_extended
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * A null field means the field is absent on the wire. unknownFields keeps the bytes of tags this
 * type does not read, so that decoding and then re-encoding does not drop them.
 */
public class bike_state_meta(
  b2pp_info_bike_state_extended: bike_state_extended? = null,
  battery_community: battery? = null,
  b2pp_info_location: location? = null,
  b2pp_info_animate: animate? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<bike_state_meta, Nothing>(ADAPTER, unknownFields) {
  public val b2pp_info_bike_state_extended: bike_state_extended? =
      b2pp_info_bike_state_extended

  public val battery_community: battery? = battery_community

  public val b2pp_info_location: location? = b2pp_info_location

  public val b2pp_info_animate: animate? = b2pp_info_animate

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Any call throws AssertionError, and the method is hidden from Kotlin callers; use copy to
   * derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is bike_state_meta) return false
    // unknownFields takes part in equality, so two messages with the same four fields but
    // different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (b2pp_info_bike_state_extended != other.b2pp_info_bike_state_extended) return false
    if (battery_community != other.battery_community) return false
    if (b2pp_info_location != other.b2pp_info_location) return false
    if (b2pp_info_animate != other.b2pp_info_animate) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed. A hash that really comes
    // out as 0 is therefore recomputed on every call. Each step multiplies by 37 and adds a field
    // hash, with a null field adding 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (b2pp_info_bike_state_extended?.hashCode() ?: 0)
      result = result * 37 + (battery_community?.hashCode() ?: 0)
      result = result * 37 + (b2pp_info_location?.hashCode() ?: 0)
      result = result * 37 + (b2pp_info_animate?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // Only non-null fields are listed, so a message with all fields null prints as
    // bike_state_meta{}.
    val result = mutableListOf<String>()
    if (b2pp_info_bike_state_extended != null)
        result +=
        """b2pp_info_bike_state_extended=$b2pp_info_bike_state_extended"""
    if (battery_community != null) result += """battery_community=$battery_community"""
    if (b2pp_info_location != null) result += """b2pp_info_location=$b2pp_info_location"""
    if (b2pp_info_animate != null) result += """b2pp_info_animate=$b2pp_info_animate"""
    return result.joinToString(prefix = "bike_state_meta{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value, so copy(battery_community = null) clears only
   * that field and keeps the rest, including unknownFields.
   */
  public fun copy(
    b2pp_info_bike_state_extended: bike_state_extended? =
        this.b2pp_info_bike_state_extended,
    battery_community: battery? = this.battery_community,
    b2pp_info_location: location? = this.b2pp_info_location,
    b2pp_info_animate: animate? = this.b2pp_info_animate,
    unknownFields: ByteString = this.unknownFields,
  ): bike_state_meta = bike_state_meta(b2pp_info_bike_state_extended, battery_community,
      b2pp_info_location, b2pp_info_animate, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<bike_state_meta> = object :
        ProtoAdapter<bike_state_meta>(
      FieldEncoding.LENGTH_DELIMITED, 
      bike_state_meta::class, 
      "type.googleapis.com/b2pp.info.bike_state_meta", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/info/info.proto"
    ) {
      // This must equal the number of bytes encode writes. encodedSizeWithTag counts the tag, the
      // length prefix and the nested body for each non-null field.
      public override fun encodedSize(value: bike_state_meta): Int {
        var size = value.unknownFields.size
        if (value.b2pp_info_bike_state_extended != null) size += bike_state_extended.ADAPTER.encodedSizeWithTag(1, value.b2pp_info_bike_state_extended)
        if (value.battery_community != null) size += battery.ADAPTER.encodedSizeWithTag(2, value.battery_community)
        if (value.b2pp_info_location != null) size += location.ADAPTER.encodedSizeWithTag(3, value.b2pp_info_location)
        if (value.b2pp_info_animate != null) size += animate.ADAPTER.encodedSizeWithTag(4, value.b2pp_info_animate)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: bike_state_meta) {
        // The forward writer emits the fields in tag order 1 to 4, then appends the unknown bytes.
        if (value.b2pp_info_bike_state_extended != null) bike_state_extended.ADAPTER.encodeWithTag(writer, 1, value.b2pp_info_bike_state_extended)
        if (value.battery_community != null) battery.ADAPTER.encodeWithTag(writer, 2, value.battery_community)
        if (value.b2pp_info_location != null) location.ADAPTER.encodeWithTag(writer, 3, value.b2pp_info_location)
        if (value.b2pp_info_animate != null) animate.ADAPTER.encodeWithTag(writer, 4, value.b2pp_info_animate)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: bike_state_meta) {
        // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite
        // order: unknown bytes first, then tags 4 down to 1. The resulting layout is the same as
        // the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.b2pp_info_animate != null) animate.ADAPTER.encodeWithTag(writer, 4, value.b2pp_info_animate)
        if (value.b2pp_info_location != null) location.ADAPTER.encodeWithTag(writer, 3, value.b2pp_info_location)
        if (value.battery_community != null) battery.ADAPTER.encodeWithTag(writer, 2, value.battery_community)
        if (value.b2pp_info_bike_state_extended != null) bike_state_extended.ADAPTER.encodeWithTag(writer, 1, value.b2pp_info_bike_state_extended)
      }

      public override fun decode(reader: ProtoReader): bike_state_meta {
        var b2pp_info_bike_state_extended: bike_state_extended? = null
        var battery_community: battery? = null
        var b2pp_info_location: location? = null
        var b2pp_info_animate: animate? = null
        // Each known tag simply reassigns its local, so if a tag occurs twice, the later value
        // replaces the earlier one. forEachTag returns the bytes gathered by readUnknownField as
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> b2pp_info_bike_state_extended = bike_state_extended.ADAPTER.decode(reader)
            2 -> battery_community = battery.ADAPTER.decode(reader)
            3 -> b2pp_info_location = location.ADAPTER.decode(reader)
            4 -> b2pp_info_animate = animate.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return bike_state_meta(
          b2pp_info_bike_state_extended = b2pp_info_bike_state_extended,
          battery_community = battery_community,
          b2pp_info_location = b2pp_info_location,
          b2pp_info_animate = b2pp_info_animate,
          unknownFields = unknownFields
        )
      }

      // Each present nested message goes through its own adapter's redact. unknownFields is
      // emptied because its contents cannot be inspected here.
      public override fun redact(value: bike_state_meta): bike_state_meta = value.copy(
        b2pp_info_bike_state_extended = value.b2pp_info_bike_state_extended?.let(bike_state_extended.ADAPTER::redact),
        battery_community = value.battery_community?.let(battery.ADAPTER::redact),
        b2pp_info_location = value.b2pp_info_location?.let(location.ADAPTER::redact),
        b2pp_info_animate = value.b2pp_info_animate?.let(animate.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version number used by Java serialization of this message.
    private const val serialVersionUID: Long = 0L
  }
}
