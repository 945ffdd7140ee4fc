/*
 * Holds an immutable proto3 message with four enum fields (op, error, activated and an assist
 * level) and two unsigned 32-bit numbers, power_regulation and max_speed. The companion ADAPTER
 * converts it to and from protobuf bytes: encodedSize predicts the length, the two encode methods
 * write fields, and decode rebuilds an instance. Any field equal to its default is left off the
 * wire. Bytes for tags or enum numbers it can't map are kept in unknownFields, which equals,
 * hashCode, copy and both encoders carry along, so they survive a decode–encode round trip.
 */
package b2pp.parameter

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
 * Each constructor default is the same value decode assigns when its tag is missing, so an
 * instance built with all defaults encodes to nothing but its unknownFields.
 */
public class motor_config(
  public val op: operation = operation.UNKNOWN_OP,
  public val error: motor_config_error = motor_config_error.MOTOR_CONFIG_NO_ERROR,
  public val activated: assistance_activated = assistance_activated.UNKNOWN,
  public val b2pp_parameter_assist_lvl: assist_lvl = assist_lvl.ASSIST_LVL_UNKNOWN,
  public val power_regulation: Int = 0,
  public val max_speed: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<motor_config, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so instances are made only through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality needs all six fields and the retained unknown bytes to match, so a message that kept
   * an unrecognized enum number as unknown differs from one that did not.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is motor_config) return false
    if (unknownFields != other.unknownFields) return false
    if (op != other.op) return false
    if (error != other.error) return false
    if (activated != other.activated) return false
    if (b2pp_parameter_assist_lvl != other.b2pp_parameter_assist_lvl) return false
    if (power_regulation != other.power_regulation) return false
    if (max_speed != other.max_speed) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in Message.hashCode; 0 means not yet computed
    var result = super.hashCode
    // Zero doubles as the not-yet-computed mark, so a hash that really comes out as 0 is
    // recomputed on every call, giving the same value each time.
    if (result == 0) {
      // Starts from unknownFields, then folds in each field in declaration order with multiplier
      // 37, covering the same values equals compares.
      result = unknownFields.hashCode()
      result = result * 37 + op.hashCode()
      result = result * 37 + error.hashCode()
      result = result * 37 + activated.hashCode()
      result = result * 37 + b2pp_parameter_assist_lvl.hashCode()
      result = result * 37 + power_regulation.hashCode()
      result = result * 37 + max_speed.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * The text shows the six fields as motor_config{op=..., error=..., ...} but leaves out
   * unknownFields, so two unequal messages can print identically.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """op=$op"""
    result += """error=$error"""
    result += """activated=$activated"""
    result += """b2pp_parameter_assist_lvl=$b2pp_parameter_assist_lvl"""
    result += """power_regulation=$power_regulation"""
    result += """max_speed=$max_speed"""
    return result.joinToString(prefix = "motor_config{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, unknownFields included; redact depends on
   * this to change only the unknown bytes.
   */
  public fun copy(
    op: operation = this.op,
    error: motor_config_error = this.error,
    activated: assistance_activated = this.activated,
    b2pp_parameter_assist_lvl: assist_lvl = this.b2pp_parameter_assist_lvl,
    power_regulation: Int = this.power_regulation,
    max_speed: Int = this.max_speed,
    unknownFields: ByteString = this.unknownFields,
  ): motor_config = motor_config(op, error, activated, b2pp_parameter_assist_lvl, power_regulation,
      max_speed, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<motor_config> = object : ProtoAdapter<motor_config>(
      FieldEncoding.LENGTH_DELIMITED, 
      motor_config::class, 
      "type.googleapis.com/b2pp.parameter.motor_config", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      // Skips exactly the default-valued fields that both encode methods skip, or the length
      // written ahead of a nested message would not match its bytes. Example: only max_speed = 300
      // set gives 1 tag byte plus a 2-byte varint, so 3 bytes.
      override fun encodedSize(value: motor_config): Int {
        var size = value.unknownFields.size
        if (value.op != operation.UNKNOWN_OP) size += operation.ADAPTER.encodedSizeWithTag(1,
            value.op)
        if (value.error != motor_config_error.MOTOR_CONFIG_NO_ERROR) size +=
            motor_config_error.ADAPTER.encodedSizeWithTag(2, value.error)
        if (value.activated != assistance_activated.UNKNOWN) size +=
            assistance_activated.ADAPTER.encodedSizeWithTag(3, value.activated)
        if (value.b2pp_parameter_assist_lvl != assist_lvl.ASSIST_LVL_UNKNOWN) size +=
            assist_lvl.ADAPTER.encodedSizeWithTag(4, value.b2pp_parameter_assist_lvl)
        if (value.power_regulation != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
            value.power_regulation)
        if (value.max_speed != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.max_speed)
        return size
      }

      // Writes known fields in ascending tag order and appends the retained unknown bytes last.
      override fun encode(writer: ProtoWriter, value: motor_config) {
        if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
        if (value.error != motor_config_error.MOTOR_CONFIG_NO_ERROR) motor_config_error.ADAPTER.encodeWithTag(writer, 2, value.error)
        if (value.activated != assistance_activated.UNKNOWN) assistance_activated.ADAPTER.encodeWithTag(writer, 3, value.activated)
        if (value.b2pp_parameter_assist_lvl != assist_lvl.ASSIST_LVL_UNKNOWN) assist_lvl.ADAPTER.encodeWithTag(writer, 4, value.b2pp_parameter_assist_lvl)
        if (value.power_regulation != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.power_regulation)
        if (value.max_speed != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.max_speed)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its output from the end backward, so these steps are the forward
      // encode in reverse order: unknown bytes first, then tags 6 down to 1, ending in the same
      // byte order.
      override fun encode(writer: ReverseProtoWriter, value: motor_config) {
        writer.writeBytes(value.unknownFields)
        if (value.max_speed != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.max_speed)
        if (value.power_regulation != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.power_regulation)
        if (value.b2pp_parameter_assist_lvl != assist_lvl.ASSIST_LVL_UNKNOWN) assist_lvl.ADAPTER.encodeWithTag(writer, 4, value.b2pp_parameter_assist_lvl)
        if (value.activated != assistance_activated.UNKNOWN) assistance_activated.ADAPTER.encodeWithTag(writer, 3, value.activated)
        if (value.error != motor_config_error.MOTOR_CONFIG_NO_ERROR) motor_config_error.ADAPTER.encodeWithTag(writer, 2, value.error)
        if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
      }

      // Locals start at the defaults so an absent tag leaves its default; if a tag appears twice,
      // the later value overwrites the earlier.
      override fun decode(reader: ProtoReader): motor_config {
        var op: operation = operation.UNKNOWN_OP
        var error: motor_config_error = motor_config_error.MOTOR_CONFIG_NO_ERROR
        var activated: assistance_activated = assistance_activated.UNKNOWN
        var b2pp_parameter_assist_lvl: assist_lvl = assist_lvl.ASSIST_LVL_UNKNOWN
        var power_regulation: Int = 0
        var max_speed: Int = 0
        // forEachTag runs the block once per tag read and returns the bytes of every field handed
        // to readUnknownField or addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the number doesn't match any enum constant, op keeps its default and the raw
            // number is stored as a varint unknown field under tag 1, so re-encoding still writes
            // it; tags 2 to 4 follow the same pattern.
            1 -> try {
              op = operation.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              error = motor_config_error.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              activated = assistance_activated.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> try {
              b2pp_parameter_assist_lvl = assist_lvl.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> power_regulation = ProtoAdapter.UINT32.decode(reader)
            6 -> max_speed = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return motor_config(
          op = op,
          error = error,
          activated = activated,
          b2pp_parameter_assist_lvl = b2pp_parameter_assist_lvl,
          power_regulation = power_regulation,
          max_speed = max_speed,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; all six known fields are returned unchanged.
      override fun redact(value: motor_config): motor_config = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
