/*
 * Holds one bike-related payload out of ten optional slots and converts it to and from protobuf
 * bytes through the Wire library. `decode` reads tags 1 to 10 into locals and builds an instance,
 * and the `init` block then rejects any mix of two or more payloads. Both `encode` paths and
 * `encodedSize` walk the same ten tags, so they must be kept in step whenever a field is added.
 * `copy`, `redact` and `decode` all go through the constructor, so each of them is subject to the
 * same at-most-one check. `hashCode` caches its result in a field inherited from `Message`, which
 * stays valid because every property is a `val`.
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
import com.squareup.wire.internal.countNonNull
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Three slots share the `battery` type (`battery_user`, `battery_community`, `battery_backup`),
 * and on the wire they are told apart only by their tags 2, 4 and 10.
 */
public class info_message(
  public val b2pp_info_location: location? = null,
  public val battery_user: battery? = null,
  public val b2pp_info_speed: speed? = null,
  public val battery_community: battery? = null,
  public val b2pp_info_autodiagnostic: autodiagnostic? = null,
  public val b2pp_info_assist_cutoff_soc: assist_cutoff_soc? = null,
  @Deprecated(message = "b2pp_info_bike_state_extended is deprecated")
  public val b2pp_info_bike_state_extended: bike_state_extended? = null,
  public val b2pp_info_animate: animate? = null,
  public val b2pp_info_bike_state_meta: bike_state_meta? = null,
  public val battery_backup: battery? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<info_message, Nothing>(ADAPTER, unknownFields) {
  init {
    // `require` throws IllegalArgumentException when two or more slots are set; for example, bytes
    // that carry both tag 2 and tag 4 fail here while being decoded.
    require(countNonNull(b2pp_info_location, battery_user, b2pp_info_speed,
        battery_community, b2pp_info_autodiagnostic, b2pp_info_assist_cutoff_soc,
        b2pp_info_bike_state_extended, b2pp_info_animate, b2pp_info_bike_state_meta, battery_backup)
         <= 1) {
      "At most one of b2pp_info_location, battery_user, b2pp_info_speed, battery_community, b2pp_info_autodiagnostic, b2pp_info_assist_cutoff_soc, b2pp_info_bike_state_extended, b2pp_info_animate, b2pp_info_bike_state_meta, battery_backup may be non-null"
    }
  }

  /**
   * Builds a new instance through the constructor, so the `init` check runs again; calling
   * `copy(battery_user = x)` on a message whose location is set throws unless `b2pp_info_location
   * = null` is also passed.
   */
  public fun copy(
    b2pp_info_location: location? = this.b2pp_info_location,
    battery_user: battery? = this.battery_user,
    b2pp_info_speed: speed? = this.b2pp_info_speed,
    battery_community: battery? = this.battery_community,
    b2pp_info_autodiagnostic: autodiagnostic? = this.b2pp_info_autodiagnostic,
    b2pp_info_assist_cutoff_soc: assist_cutoff_soc? = this.b2pp_info_assist_cutoff_soc,
    b2pp_info_bike_state_extended: bike_state_extended? = this.b2pp_info_bike_state_extended,
    b2pp_info_animate: animate? = this.b2pp_info_animate,
    b2pp_info_bike_state_meta: bike_state_meta? = this.b2pp_info_bike_state_meta,
    battery_backup: battery? = this.battery_backup,
    unknownFields: ByteString = this.unknownFields,
  ): info_message = info_message(b2pp_info_location, battery_user, b2pp_info_speed,
      battery_community, b2pp_info_autodiagnostic, b2pp_info_assist_cutoff_soc,
      b2pp_info_bike_state_extended, b2pp_info_animate, b2pp_info_bike_state_meta, battery_backup,
      unknownFields)

  /**
   * Always throws AssertionError and is hidden from Kotlin callers; use the constructor or `copy`
   * instead.
   */
  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is info_message) return false
    // Unknown fields take part in equality, so two messages with the same payload but different
    // retained unknown bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (b2pp_info_location != other.b2pp_info_location) return false
    if (battery_user != other.battery_user) return false
    if (b2pp_info_speed != other.b2pp_info_speed) return false
    if (battery_community != other.battery_community) return false
    if (b2pp_info_autodiagnostic != other.b2pp_info_autodiagnostic) return false
    if (b2pp_info_assist_cutoff_soc != other.b2pp_info_assist_cutoff_soc) return false
    if (b2pp_info_bike_state_extended != other.b2pp_info_bike_state_extended) return false
    if (b2pp_info_animate != other.b2pp_info_animate) return false
    if (b2pp_info_bike_state_meta != other.b2pp_info_bike_state_meta) return false
    if (battery_backup != other.battery_backup) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited `hashCode` field holds 0 until the first computation; if the computed hash
    // happens to be 0 itself, it is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, so with only location set the
      // result is u·37^10 + h(location)·37^9, where u is the unknown-fields hash; Int overflow
      // simply wraps.
      result = result * 37 + (b2pp_info_location?.hashCode() ?: 0)
      result = result * 37 + (battery_user?.hashCode() ?: 0)
      result = result * 37 + (b2pp_info_speed?.hashCode() ?: 0)
      result = result * 37 + (battery_community?.hashCode() ?: 0)
      result = result * 37 + (b2pp_info_autodiagnostic?.hashCode() ?: 0)
      result = result * 37 + (b2pp_info_assist_cutoff_soc?.hashCode() ?: 0)
      result = result * 37 + (b2pp_info_bike_state_extended?.hashCode() ?: 0)
      result = result * 37 + (b2pp_info_animate?.hashCode() ?: 0)
      result = result * 37 + (b2pp_info_bike_state_meta?.hashCode() ?: 0)
      result = result * 37 + (battery_backup?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Lists only the non-null slots and leaves out `unknownFields`, so a message with no payload
   * prints as `info_message{}`.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (b2pp_info_location != null) result += """b2pp_info_location=$b2pp_info_location"""
    if (battery_user != null) result += """battery_user=$battery_user"""
    if (b2pp_info_speed != null) result += """b2pp_info_speed=$b2pp_info_speed"""
    if (battery_community != null) result += """battery_community=$battery_community"""
    if (b2pp_info_autodiagnostic != null)
        result += """b2pp_info_autodiagnostic=$b2pp_info_autodiagnostic"""
    if (b2pp_info_assist_cutoff_soc != null)
        result += """b2pp_info_assist_cutoff_soc=$b2pp_info_assist_cutoff_soc"""
    if (b2pp_info_bike_state_extended != null)
        result += """b2pp_info_bike_state_extended=$b2pp_info_bike_state_extended"""
    if (b2pp_info_animate != null) result += """b2pp_info_animate=$b2pp_info_animate"""
    if (b2pp_info_bike_state_meta != null)
        result += """b2pp_info_bike_state_meta=$b2pp_info_bike_state_meta"""
    if (battery_backup != null) result += """battery_backup=$battery_backup"""
    return result.joinToString(prefix = "info_message{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<info_message> = object :
        ProtoAdapter<info_message>(
      FieldEncoding.LENGTH_DELIMITED, 
      info_message::class, 
      "type.googleapis.com/b2pp.info.info_message", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/info/info.proto"
    ) {
      // `encodedSizeWithTag` adds nothing for a null slot, so the total is the unknown bytes plus
      // the size of the one set payload with its tag and length prefix; it must match what
      // `encode` writes.
      override fun encodedSize(value: info_message): Int {
        var size = value.unknownFields.size
        size += location.ADAPTER.encodedSizeWithTag(1, value.b2pp_info_location)
        size += battery.ADAPTER.encodedSizeWithTag(2, value.battery_user)
        size += speed.ADAPTER.encodedSizeWithTag(3, value.b2pp_info_speed)
        size += battery.ADAPTER.encodedSizeWithTag(4, value.battery_community)
        size += autodiagnostic.ADAPTER.encodedSizeWithTag(5, value.b2pp_info_autodiagnostic)
        size += assist_cutoff_soc.ADAPTER.encodedSizeWithTag(6, value.b2pp_info_assist_cutoff_soc)
        size += bike_state_extended.ADAPTER.encodedSizeWithTag(7,
            value.b2pp_info_bike_state_extended)
        size += animate.ADAPTER.encodedSizeWithTag(8, value.b2pp_info_animate)
        size += bike_state_meta.ADAPTER.encodedSizeWithTag(9, value.b2pp_info_bike_state_meta)
        size += battery.ADAPTER.encodedSizeWithTag(10, value.battery_backup)
        return size
      }

      // Writes the slots in ascending tag order and appends the retained unknown bytes last, so
      // re-encoding a decoded message keeps the fields this class did not recognise.
      override fun encode(writer: ProtoWriter, value: info_message) {
        location.ADAPTER.encodeWithTag(writer, 1, value.b2pp_info_location)
        battery.ADAPTER.encodeWithTag(writer, 2, value.battery_user)
        speed.ADAPTER.encodeWithTag(writer, 3, value.b2pp_info_speed)
        battery.ADAPTER.encodeWithTag(writer, 4, value.battery_community)
        autodiagnostic.ADAPTER.encodeWithTag(writer, 5, value.b2pp_info_autodiagnostic)
        assist_cutoff_soc.ADAPTER.encodeWithTag(writer, 6, value.b2pp_info_assist_cutoff_soc)
        bike_state_extended.ADAPTER.encodeWithTag(writer, 7, value.b2pp_info_bike_state_extended)
        animate.ADAPTER.encodeWithTag(writer, 8, value.b2pp_info_animate)
        bike_state_meta.ADAPTER.encodeWithTag(writer, 9, value.b2pp_info_bike_state_meta)
        battery.ADAPTER.encodeWithTag(writer, 10, value.battery_backup)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from back to front, so the calls run in the opposite
      // order to the forward `encode`; writing `unknownFields` first places it at the end, giving
      // the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: info_message) {
        writer.writeBytes(value.unknownFields)
        battery.ADAPTER.encodeWithTag(writer, 10, value.battery_backup)
        bike_state_meta.ADAPTER.encodeWithTag(writer, 9, value.b2pp_info_bike_state_meta)
        animate.ADAPTER.encodeWithTag(writer, 8, value.b2pp_info_animate)
        bike_state_extended.ADAPTER.encodeWithTag(writer, 7, value.b2pp_info_bike_state_extended)
        assist_cutoff_soc.ADAPTER.encodeWithTag(writer, 6, value.b2pp_info_assist_cutoff_soc)
        autodiagnostic.ADAPTER.encodeWithTag(writer, 5, value.b2pp_info_autodiagnostic)
        battery.ADAPTER.encodeWithTag(writer, 4, value.battery_community)
        speed.ADAPTER.encodeWithTag(writer, 3, value.b2pp_info_speed)
        battery.ADAPTER.encodeWithTag(writer, 2, value.battery_user)
        location.ADAPTER.encodeWithTag(writer, 1, value.b2pp_info_location)
      }

      // Every slot starts as null, and a slot whose tag never appears stays null.
      override fun decode(reader: ProtoReader): info_message {
        var b2pp_info_location: location? = null
        var battery_user: battery? = null
        var b2pp_info_speed: speed? = null
        var battery_community: battery? = null
        var b2pp_info_autodiagnostic: autodiagnostic? = null
        var b2pp_info_assist_cutoff_soc: assist_cutoff_soc? = null
        var b2pp_info_bike_state_extended: bike_state_extended? = null
        var b2pp_info_animate: animate? = null
        var b2pp_info_bike_state_meta: bike_state_meta? = null
        var battery_backup: battery? = null
        // `forEachTag` loops over every field in the message and returns the bytes gathered by
        // `readUnknownField` for tags outside 1 to 10; if a tag repeats, the later value
        // overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> b2pp_info_location = location.ADAPTER.decode(reader)
            2 -> battery_user = battery.ADAPTER.decode(reader)
            3 -> b2pp_info_speed = speed.ADAPTER.decode(reader)
            4 -> battery_community = battery.ADAPTER.decode(reader)
            5 -> b2pp_info_autodiagnostic = autodiagnostic.ADAPTER.decode(reader)
            6 -> b2pp_info_assist_cutoff_soc = assist_cutoff_soc.ADAPTER.decode(reader)
            7 -> b2pp_info_bike_state_extended = bike_state_extended.ADAPTER.decode(reader)
            8 -> b2pp_info_animate = animate.ADAPTER.decode(reader)
            9 -> b2pp_info_bike_state_meta = bike_state_meta.ADAPTER.decode(reader)
            10 -> battery_backup = battery.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Constructing the instance here triggers the `init` check, so input that sets two
        // different slots fails now rather than yielding an inconsistent message.
        return info_message(
          b2pp_info_location = b2pp_info_location,
          battery_user = battery_user,
          b2pp_info_speed = b2pp_info_speed,
          battery_community = battery_community,
          b2pp_info_autodiagnostic = b2pp_info_autodiagnostic,
          b2pp_info_assist_cutoff_soc = b2pp_info_assist_cutoff_soc,
          b2pp_info_bike_state_extended = b2pp_info_bike_state_extended,
          b2pp_info_animate = b2pp_info_animate,
          b2pp_info_bike_state_meta = b2pp_info_bike_state_meta,
          battery_backup = battery_backup,
          unknownFields = unknownFields
        )
      }

      // Passes each set payload through its own adapter's `redact`, keeps null slots null and
      // drops all unknown bytes; because at most one slot was set on input, the `copy` call still
      // passes the `init` check.
      override fun redact(value: info_message): info_message = value.copy(
        b2pp_info_location = value.b2pp_info_location?.let(location.ADAPTER::redact),
        battery_user = value.battery_user?.let(battery.ADAPTER::redact),
        b2pp_info_speed = value.b2pp_info_speed?.let(speed.ADAPTER::redact),
        battery_community = value.battery_community?.let(battery.ADAPTER::redact),
        b2pp_info_autodiagnostic = value.b2pp_info_autodiagnostic?.let(autodiagnostic.ADAPTER::redact),
        b2pp_info_assist_cutoff_soc = value.b2pp_info_assist_cutoff_soc?.let(assist_cutoff_soc.ADAPTER::redact),
        b2pp_info_bike_state_extended = value.b2pp_info_bike_state_extended?.let(bike_state_extended.ADAPTER::redact),
        b2pp_info_animate = value.b2pp_info_animate?.let(animate.ADAPTER::redact),
        b2pp_info_bike_state_meta = value.b2pp_info_bike_state_meta?.let(bike_state_meta.ADAPTER::redact),
        battery_backup = value.battery_backup?.let(battery.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed version number for Java serialization of this message class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
