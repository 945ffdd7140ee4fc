/*
 * Defines a protobuf message with twelve optional sub-message fields, of which at most one may be
 * set; the init block enforces this. The companion ADAPTER maps those fields to tags 1 through 12.
 * It sizes, writes, reads and redacts a message by calling each sub-message type's own adapter.
 * Bytes for tags it does not recognise are kept in unknownFields so that a decode followed by an
 * encode carries them through. Every path that builds an instance goes through the primary
 * constructor: direct construction, copy, decode and redact. So every path is subject to the same
 * at-most-one check.
 */
package b2pp.parameter

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.countNonNull
import okio.ByteString

/**
 * Each constructor property holds one of the mutually exclusive payloads, and all of them default
 * to null. The fields marked deprecated are still sized, encoded, decoded and compared exactly
 * like the others. unknownFields is passed up to Message, which stores it for re-encoding.
 */
public class param_message(
  @Deprecated(message = "b2pp_parameter_locked is deprecated")
  public val b2pp_parameter_locked: locked? = null,
  public val b2pp_parameter_user_info: user_info? = null,
  public val b2pp_parameter_request_info: request_info? = null,
  @Deprecated(message = "b2pp_parameter_trip is deprecated")
  public val b2pp_parameter_trip: trip? = null,
  public val b2pp_parameter_request_file: request_file? = null,
  public val b2pp_parameter_state_operation: state_operation? = null,
  public val b2pp_parameter_thief: thief? = null,
  public val b2pp_parameter_light: light? = null,
  public val b2pp_parameter_sounds: sounds? = null,
  public val b2pp_parameter_battery_lock: battery_lock? = null,
  public val b2pp_parameter_battery_control: battery_control? = null,
  public val b2pp_parameter_motor_config: motor_config? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<param_message, Nothing>(ADAPTER, unknownFields) {
  init {
    // countNonNull counts the arguments that are not null, and require throws
    // IllegalArgumentException with the message below when the count is above one. For example, a
    // message built with both light and sounds set fails here, while a message with none set is
    // allowed and encodes to just its unknown bytes.
    require(countNonNull(b2pp_parameter_locked, b2pp_parameter_user_info, b2pp_parameter_request_info,
        b2pp_parameter_trip, b2pp_parameter_request_file, b2pp_parameter_state_operation, b2pp_parameter_thief,
        b2pp_parameter_light, b2pp_parameter_sounds, b2pp_parameter_battery_lock,
        b2pp_parameter_battery_control, b2pp_parameter_motor_config) <= 1) {
      "At most one of b2pp_parameter_locked, b2pp_parameter_user_info, b2pp_parameter_request_info, b2pp_parameter_trip, b2pp_parameter_request_file, b2pp_parameter_state_operation, b2pp_parameter_thief, b2pp_parameter_light, b2pp_parameter_sounds, b2pp_parameter_battery_lock, b2pp_parameter_battery_control, b2pp_parameter_motor_config may be non-null"
    }
  }

  /**
   * Every parameter defaults to the current value, so replacing the payload means clearing the old
   * field in the same call. Calling copy(b2pp_parameter_light = x) on a message that already holds
   * sounds passes two non-null fields to the constructor, and the init check throws.
   */
  public fun copy(
    b2pp_parameter_locked: locked? = this.b2pp_parameter_locked,
    b2pp_parameter_user_info: user_info? = this.b2pp_parameter_user_info,
    b2pp_parameter_request_info: request_info? = this.b2pp_parameter_request_info,
    b2pp_parameter_trip: trip? = this.b2pp_parameter_trip,
    b2pp_parameter_request_file: request_file? = this.b2pp_parameter_request_file,
    b2pp_parameter_state_operation: state_operation? = this.b2pp_parameter_state_operation,
    b2pp_parameter_thief: thief? = this.b2pp_parameter_thief,
    b2pp_parameter_light: light? = this.b2pp_parameter_light,
    b2pp_parameter_sounds: sounds? = this.b2pp_parameter_sounds,
    b2pp_parameter_battery_lock: battery_lock? = this.b2pp_parameter_battery_lock,
    b2pp_parameter_battery_control: battery_control? = this.b2pp_parameter_battery_control,
    b2pp_parameter_motor_config: motor_config? = this.b2pp_parameter_motor_config,
    unknownFields: ByteString = this.unknownFields,
  ): param_message = param_message(b2pp_parameter_locked, b2pp_parameter_user_info,
      b2pp_parameter_request_info, b2pp_parameter_trip, b2pp_parameter_request_file,
      b2pp_parameter_state_operation, b2pp_parameter_thief, b2pp_parameter_light, b2pp_parameter_sounds,
      b2pp_parameter_battery_lock, b2pp_parameter_battery_control, b2pp_parameter_motor_config, unknownFields)

  /**
   * The unknown bytes are compared before any field. Two messages with the same payload but
   * different unrecognised bytes are therefore not equal. Fields are compared with !=, which
   * delegates to each sub-message's own equals.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is param_message) return false
    if (unknownFields != other.unknownFields) return false
    if (b2pp_parameter_locked != other.b2pp_parameter_locked) return false
    if (b2pp_parameter_user_info != other.b2pp_parameter_user_info) return false
    if (b2pp_parameter_request_info != other.b2pp_parameter_request_info) return false
    if (b2pp_parameter_trip != other.b2pp_parameter_trip) return false
    if (b2pp_parameter_request_file != other.b2pp_parameter_request_file) return false
    if (b2pp_parameter_state_operation != other.b2pp_parameter_state_operation) return false
    if (b2pp_parameter_thief != other.b2pp_parameter_thief) return false
    if (b2pp_parameter_light != other.b2pp_parameter_light) return false
    if (b2pp_parameter_sounds != other.b2pp_parameter_sounds) return false
    if (b2pp_parameter_battery_lock != other.b2pp_parameter_battery_lock) return false
    if (b2pp_parameter_battery_control != other.b2pp_parameter_battery_control) return false
    if (b2pp_parameter_motor_config != other.b2pp_parameter_motor_config) return false
    return true
  }

  /**
   * The result is cached in the hashCode property inherited from Message, and 0 means not yet
   * computed. A hash whose true value is 0 is therefore recomputed on every call. Each step
   * multiplies by 37 and adds the field's hash, or 0 when null, wrapping on Int overflow. With
   * only motor_config set to hash h and unknown-field hash u, the result is u·37¹² + h.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (b2pp_parameter_locked?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_user_info?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_request_info?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_trip?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_request_file?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_state_operation?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_thief?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_light?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_sounds?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_battery_lock?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_battery_control?.hashCode() ?: 0)
      result = result * 37 + (b2pp_parameter_motor_config?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a message with nothing set prints as param_message{} and
   * one with light set prints as param_message{b2pp_parameter_light=…}. unknownFields never
   * appears in the output.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (b2pp_parameter_locked != null) result += """b2pp_parameter_locked=$b2pp_parameter_locked"""
    if (b2pp_parameter_user_info != null) result += """b2pp_parameter_user_info=$b2pp_parameter_user_info"""
    if (b2pp_parameter_request_info != null) result += """b2pp_parameter_request_info=$b2pp_parameter_request_info"""
    if (b2pp_parameter_trip != null) result += """b2pp_parameter_trip=$b2pp_parameter_trip"""
    if (b2pp_parameter_request_file != null) result += """b2pp_parameter_request_file=$b2pp_parameter_request_file"""
    if (b2pp_parameter_state_operation != null) result += """b2pp_parameter_state_operation=$b2pp_parameter_state_operation"""
    if (b2pp_parameter_thief != null) result += """b2pp_parameter_thief=$b2pp_parameter_thief"""
    if (b2pp_parameter_light != null) result += """b2pp_parameter_light=$b2pp_parameter_light"""
    if (b2pp_parameter_sounds != null) result += """b2pp_parameter_sounds=$b2pp_parameter_sounds"""
    if (b2pp_parameter_battery_lock != null) result += """b2pp_parameter_battery_lock=$b2pp_parameter_battery_lock"""
    if (b2pp_parameter_battery_control != null) result += """b2pp_parameter_battery_control=$b2pp_parameter_battery_control"""
    if (b2pp_parameter_motor_config != null) result += """b2pp_parameter_motor_config=$b2pp_parameter_motor_config"""
    return result.joinToString(prefix = "param_message{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kotlin callers cannot see this method because of the HIDDEN deprecation level, and any call
   * from elsewhere throws AssertionError. Instances are changed through copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    // @JvmField exposes ADAPTER to Java as a plain static field rather than through a getter. The
    // constructor arguments declare length-delimited wire encoding, the type URL used when packing
    // into Any, proto3 syntax, no identity value, and the .proto path the type comes from.
    @JvmField
    public val ADAPTER: ProtoAdapter<param_message> = object : ProtoAdapter<param_message>(
      FieldEncoding.LENGTH_DELIMITED, 
      param_message::class, 
      "type.googleapis.com/b2pp.parameter.param_message", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      // encodedSizeWithTag returns 0 for a null value, so only the one set field adds its tag,
      // length prefix and body to the raw unknown-byte count. The writer uses this total when it
      // length-prefixes this message inside a parent.
      public override fun encodedSize(`value`: param_message): Int {
        var size = value.unknownFields.size
        size += locked.ADAPTER.encodedSizeWithTag(1, value.b2pp_parameter_locked)
        size += user_info.ADAPTER.encodedSizeWithTag(2, value.b2pp_parameter_user_info)
        size += request_info.ADAPTER.encodedSizeWithTag(3, value.b2pp_parameter_request_info)
        size += trip.ADAPTER.encodedSizeWithTag(4, value.b2pp_parameter_trip)
        size += request_file.ADAPTER.encodedSizeWithTag(5, value.b2pp_parameter_request_file)
        size += state_operation.ADAPTER.encodedSizeWithTag(6, value.b2pp_parameter_state_operation)
        size += thief.ADAPTER.encodedSizeWithTag(7, value.b2pp_parameter_thief)
        size += light.ADAPTER.encodedSizeWithTag(8, value.b2pp_parameter_light)
        size += sounds.ADAPTER.encodedSizeWithTag(9, value.b2pp_parameter_sounds)
        size += battery_lock.ADAPTER.encodedSizeWithTag(10, value.b2pp_parameter_battery_lock)
        size += battery_control.ADAPTER.encodedSizeWithTag(11, value.b2pp_parameter_battery_control)
        size += motor_config.ADAPTER.encodedSizeWithTag(12, value.b2pp_parameter_motor_config)
        return size
      }

      // Fields are written in ascending tag order, followed by the unknown bytes verbatim.
      // encodeWithTag writes nothing for null fields, so at most one tagged field appears in the
      // output.
      public override fun encode(writer: ProtoWriter, `value`: param_message) {
        locked.ADAPTER.encodeWithTag(writer, 1, value.b2pp_parameter_locked)
        user_info.ADAPTER.encodeWithTag(writer, 2, value.b2pp_parameter_user_info)
        request_info.ADAPTER.encodeWithTag(writer, 3, value.b2pp_parameter_request_info)
        trip.ADAPTER.encodeWithTag(writer, 4, value.b2pp_parameter_trip)
        request_file.ADAPTER.encodeWithTag(writer, 5, value.b2pp_parameter_request_file)
        state_operation.ADAPTER.encodeWithTag(writer, 6, value.b2pp_parameter_state_operation)
        thief.ADAPTER.encodeWithTag(writer, 7, value.b2pp_parameter_thief)
        light.ADAPTER.encodeWithTag(writer, 8, value.b2pp_parameter_light)
        sounds.ADAPTER.encodeWithTag(writer, 9, value.b2pp_parameter_sounds)
        battery_lock.ADAPTER.encodeWithTag(writer, 10, value.b2pp_parameter_battery_lock)
        battery_control.ADAPTER.encodeWithTag(writer, 11, value.b2pp_parameter_battery_control)
        motor_config.ADAPTER.encodeWithTag(writer, 12, value.b2pp_parameter_motor_config)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the front, so the calls run in the
      // opposite order to the forward encoder. The unknown bytes are written first, then tags 12
      // down to 1. The finished buffer therefore has the same byte layout as the forward encoder
      // produces.
      public override fun encode(writer: ReverseProtoWriter, `value`: param_message) {
        writer.writeBytes(value.unknownFields)
        motor_config.ADAPTER.encodeWithTag(writer, 12, value.b2pp_parameter_motor_config)
        battery_control.ADAPTER.encodeWithTag(writer, 11, value.b2pp_parameter_battery_control)
        battery_lock.ADAPTER.encodeWithTag(writer, 10, value.b2pp_parameter_battery_lock)
        sounds.ADAPTER.encodeWithTag(writer, 9, value.b2pp_parameter_sounds)
        light.ADAPTER.encodeWithTag(writer, 8, value.b2pp_parameter_light)
        thief.ADAPTER.encodeWithTag(writer, 7, value.b2pp_parameter_thief)
        state_operation.ADAPTER.encodeWithTag(writer, 6, value.b2pp_parameter_state_operation)
        request_file.ADAPTER.encodeWithTag(writer, 5, value.b2pp_parameter_request_file)
        trip.ADAPTER.encodeWithTag(writer, 4, value.b2pp_parameter_trip)
        request_info.ADAPTER.encodeWithTag(writer, 3, value.b2pp_parameter_request_info)
        user_info.ADAPTER.encodeWithTag(writer, 2, value.b2pp_parameter_user_info)
        locked.ADAPTER.encodeWithTag(writer, 1, value.b2pp_parameter_locked)
      }

      // Each field starts as null and is filled only when its tag is read. Tags that are absent
      // leave their fields null, matching the constructor defaults.
      public override fun decode(reader: ProtoReader): param_message {
        var b2pp_parameter_locked: locked? = null
        var b2pp_parameter_user_info: user_info? = null
        var b2pp_parameter_request_info: request_info? = null
        var b2pp_parameter_trip: trip? = null
        var b2pp_parameter_request_file: request_file? = null
        var b2pp_parameter_state_operation: state_operation? = null
        var b2pp_parameter_thief: thief? = null
        var b2pp_parameter_light: light? = null
        var b2pp_parameter_sounds: sounds? = null
        var b2pp_parameter_battery_lock: battery_lock? = null
        var b2pp_parameter_battery_control: battery_control? = null
        var b2pp_parameter_motor_config: motor_config? = null
        // forEachTag reads one tag at a time until the message ends and passes each tag to the
        // lambda. It returns the bytes gathered by readUnknownField for unrecognised tags, so
        // fields added later to the schema survive a round trip.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each branch hands the reader to the sub-message adapter, which consumes exactly that
            // field's length-delimited body. A tag that appears twice leaves only its later value
            // in the variable.
            1 -> b2pp_parameter_locked = locked.ADAPTER.decode(reader)
            2 -> b2pp_parameter_user_info = user_info.ADAPTER.decode(reader)
            3 -> b2pp_parameter_request_info = request_info.ADAPTER.decode(reader)
            4 -> b2pp_parameter_trip = trip.ADAPTER.decode(reader)
            5 -> b2pp_parameter_request_file = request_file.ADAPTER.decode(reader)
            6 -> b2pp_parameter_state_operation = state_operation.ADAPTER.decode(reader)
            7 -> b2pp_parameter_thief = thief.ADAPTER.decode(reader)
            8 -> b2pp_parameter_light = light.ADAPTER.decode(reader)
            9 -> b2pp_parameter_sounds = sounds.ADAPTER.decode(reader)
            10 -> b2pp_parameter_battery_lock = battery_lock.ADAPTER.decode(reader)
            11 -> b2pp_parameter_battery_control = battery_control.ADAPTER.decode(reader)
            12 -> b2pp_parameter_motor_config = motor_config.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Construction happens only after the whole input has been read. If the input held two
        // different known tags, for example 8 and 9, both variables are set, and the constructor's
        // at-most-one check throws at this point.
        return param_message(
          b2pp_parameter_locked = b2pp_parameter_locked,
          b2pp_parameter_user_info = b2pp_parameter_user_info,
          b2pp_parameter_request_info = b2pp_parameter_request_info,
          b2pp_parameter_trip = b2pp_parameter_trip,
          b2pp_parameter_request_file = b2pp_parameter_request_file,
          b2pp_parameter_state_operation = b2pp_parameter_state_operation,
          b2pp_parameter_thief = b2pp_parameter_thief,
          b2pp_parameter_light = b2pp_parameter_light,
          b2pp_parameter_sounds = b2pp_parameter_sounds,
          b2pp_parameter_battery_lock = b2pp_parameter_battery_lock,
          b2pp_parameter_battery_control = b2pp_parameter_battery_control,
          b2pp_parameter_motor_config = b2pp_parameter_motor_config,
          unknownFields = unknownFields
        )
      }

      // Redaction goes through copy, so the at-most-one rule still holds. The one set field is
      // passed through its own adapter's redact, and null fields stay null through the safe call.
      // unknownFields is replaced with an empty ByteString because those bytes cannot be inspected
      // field by field.
      public override fun redact(`value`: param_message): param_message = value.copy(
        b2pp_parameter_locked = value.b2pp_parameter_locked?.let(locked.ADAPTER::redact),
        b2pp_parameter_user_info = value.b2pp_parameter_user_info?.let(user_info.ADAPTER::redact),
        b2pp_parameter_request_info = value.b2pp_parameter_request_info?.let(request_info.ADAPTER::redact),
        b2pp_parameter_trip = value.b2pp_parameter_trip?.let(trip.ADAPTER::redact),
        b2pp_parameter_request_file = value.b2pp_parameter_request_file?.let(request_file.ADAPTER::redact),
        b2pp_parameter_state_operation = value.b2pp_parameter_state_operation?.let(state_operation.ADAPTER::redact),
        b2pp_parameter_thief = value.b2pp_parameter_thief?.let(thief.ADAPTER::redact),
        b2pp_parameter_light = value.b2pp_parameter_light?.let(light.ADAPTER::redact),
        b2pp_parameter_sounds = value.b2pp_parameter_sounds?.let(sounds.ADAPTER::redact),
        b2pp_parameter_battery_lock = value.b2pp_parameter_battery_lock?.let(battery_lock.ADAPTER::redact),
        b2pp_parameter_battery_control = value.b2pp_parameter_battery_control?.let(battery_control.ADAPTER::redact),
        b2pp_parameter_motor_config = value.b2pp_parameter_motor_config?.let(motor_config.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // The fixed value 0 gives param_message a stable serialization identifier for Java
    // serialization, which Message supports.
    private const val serialVersionUID: Long = 0L
  }
}
