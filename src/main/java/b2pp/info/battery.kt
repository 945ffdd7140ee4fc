/*
 * Holds a battery report as an immutable protobuf message and converts it to and from the proto3
 * wire format through the ADAPTER in its companion. Writing goes through encodedSize and one of
 * the two encode methods. Reading goes through decode, which collects tags into local variables
 * and then builds one instance. A field equal to its default is left off the wire and restored to
 * that default on read, so an all-default instance encodes to just its unknown field bytes. Tags
 * the adapter cannot map are kept in unknownFields and written back out, so such bytes pass
 * through a decode and encode cycle unchanged.
 */
package b2pp.info

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Fields map to tags 1 to 14 in declaration order. Integer fields travel as uint32 and
 * soc_since_reboot as a bool. unknownFields carries the raw bytes of tags this class does not
 * model, or enum numbers it cannot map, and it takes part in equality and hashing.
 */
public class battery(
  public val status: battery_status = battery_status.STARTED,
  public val state_of_charge: Int = 0,
  public val state_of_health: Int = 0,
  public val serial_number: Int = 0,
  public val manufacturer_id: battery_manufacturer = battery_manufacturer.GREENWAY,
  public val state_of_charge_estimated: Int = 0,
  public val state_of_charge_from_battery: Int = 0,
  public val firmware_major: Int = 0,
  public val firmware_minor: Int = 0,
  public val firmware_bugfix: Int = 0,
  public val hardware_revision: Int = 0,
  public val manufacturing_date: Int = 0,
  public val category: Int = 0,
  public val soc_since_reboot: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<battery, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builds a new instance with any subset of values replaced. Parameters left out, unknownFields
   * included, keep the current values, which is how redact clears only the unknown bytes.
   */
  public fun copy(
    status: battery_status = this.status,
    state_of_charge: Int = this.state_of_charge,
    state_of_health: Int = this.state_of_health,
    serial_number: Int = this.serial_number,
    manufacturer_id: battery_manufacturer = this.manufacturer_id,
    state_of_charge_estimated: Int = this.state_of_charge_estimated,
    state_of_charge_from_battery: Int = this.state_of_charge_from_battery,
    firmware_major: Int = this.firmware_major,
    firmware_minor: Int = this.firmware_minor,
    firmware_bugfix: Int = this.firmware_bugfix,
    hardware_revision: Int = this.hardware_revision,
    manufacturing_date: Int = this.manufacturing_date,
    category: Int = this.category,
    soc_since_reboot: Boolean = this.soc_since_reboot,
    unknownFields: ByteString = this.unknownFields,
  ): battery = battery(status, state_of_charge, state_of_health, serial_number, manufacturer_id,
      state_of_charge_estimated, state_of_charge_from_battery, firmware_major, firmware_minor,
      firmware_bugfix, hardware_revision, manufacturing_date, category, soc_since_reboot,
      unknownFields)

  /**
   * Compares unknownFields before the declared fields. Two reports with the same visible values
   * are still unequal when one kept extra wire bytes and the other did not.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is battery) return false
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (state_of_charge != other.state_of_charge) return false
    if (state_of_health != other.state_of_health) return false
    if (serial_number != other.serial_number) return false
    if (manufacturer_id != other.manufacturer_id) return false
    if (state_of_charge_estimated != other.state_of_charge_estimated) return false
    if (state_of_charge_from_battery != other.state_of_charge_from_battery) return false
    if (firmware_major != other.firmware_major) return false
    if (firmware_minor != other.firmware_minor) return false
    if (firmware_bugfix != other.firmware_bugfix) return false
    if (hardware_revision != other.hardware_revision) return false
    if (manufacturing_date != other.manufacturing_date) return false
    if (category != other.category) return false
    if (soc_since_reboot != other.soc_since_reboot) return false
    return true
  }

  public override fun hashCode(): Int {
    // hashCode is a cache field inherited from Message, and zero means not yet computed, so a
    // message whose real hash works out to zero is rehashed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step folds in one field with the multiplier 37, in declaration order. For example, an
      // accumulated 5 followed by a field hash of 2 gives 5 * 37 + 2 = 187. Int overflow simply
      // wraps.
      result = result * 37 + status.hashCode()
      result = result * 37 + state_of_charge.hashCode()
      result = result * 37 + state_of_health.hashCode()
      result = result * 37 + serial_number.hashCode()
      result = result * 37 + manufacturer_id.hashCode()
      result = result * 37 + state_of_charge_estimated.hashCode()
      result = result * 37 + state_of_charge_from_battery.hashCode()
      result = result * 37 + firmware_major.hashCode()
      result = result * 37 + firmware_minor.hashCode()
      result = result * 37 + firmware_bugfix.hashCode()
      result = result * 37 + hardware_revision.hashCode()
      result = result * 37 + manufacturing_date.hashCode()
      result = result * 37 + category.hashCode()
      result = result * 37 + soc_since_reboot.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Lists every declared field, defaults included, but leaves out unknownFields, giving text such
   * as battery{status=..., state_of_charge=80, ...}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """status=$status"""
    result += """state_of_charge=$state_of_charge"""
    result += """state_of_health=$state_of_health"""
    result += """serial_number=$serial_number"""
    result += """manufacturer_id=$manufacturer_id"""
    result += """state_of_charge_estimated=$state_of_charge_estimated"""
    result += """state_of_charge_from_battery=$state_of_charge_from_battery"""
    result += """firmware_major=$firmware_major"""
    result += """firmware_minor=$firmware_minor"""
    result += """firmware_bugfix=$firmware_bugfix"""
    result += """hardware_revision=$hardware_revision"""
    result += """manufacturing_date=$manufacturing_date"""
    result += """category=$category"""
    result += """soc_since_reboot=$soc_since_reboot"""
    return result.joinToString(prefix = "battery{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so copy is the only way to derive a changed instance in Kotlin. The HIDDEN
   * level keeps Kotlin callers from seeing this method at all.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    // @JvmField exposes the adapter as a plain static field for Java callers. The adapter is
    // declared as a length-delimited proto3 type, so this message can be nested inside other
    // messages.
    @JvmField
    public val ADAPTER: ProtoAdapter<battery> = object : ProtoAdapter<battery>(
      FieldEncoding.LENGTH_DELIMITED, 
      battery::class, 
      "type.googleapis.com/b2pp.info.battery", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/info/info.proto"
    ) {
      // Must agree byte for byte with both encode methods, since writers size nested messages from
      // this value. A skipped default adds nothing. state_of_charge = 80 adds 2 bytes: one tag
      // byte for tag 2 and one varint byte. A value of 300 adds 3 bytes, because its varint needs
      // two bytes.
      public override fun encodedSize(`value`: battery): Int {
        var size = value.unknownFields.size
        if (value.status != battery_status.STARTED) size += battery_status.ADAPTER.encodedSizeWithTag(1, value.status)
        // An Int that holds a uint32 above Int.MAX_VALUE is negative here and still counts as
        // nonzero, and it takes a five-byte varint.
        if (value.state_of_charge != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.state_of_charge)
        if (value.state_of_health != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.state_of_health)
        if (value.serial_number != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.serial_number)
        if (value.manufacturer_id != battery_manufacturer.GREENWAY) size += battery_manufacturer.ADAPTER.encodedSizeWithTag(5, value.manufacturer_id)
        if (value.state_of_charge_estimated != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.state_of_charge_estimated)
        if (value.state_of_charge_from_battery != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.state_of_charge_from_battery)
        if (value.firmware_major != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.firmware_major)
        if (value.firmware_minor != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.firmware_minor)
        if (value.firmware_bugfix != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(10,
            value.firmware_bugfix)
        if (value.hardware_revision != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(11,
            value.hardware_revision)
        if (value.manufacturing_date != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(12,
            value.manufacturing_date)
        if (value.category != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(13, value.category)
        if (value.soc_since_reboot != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(14,
            value.soc_since_reboot)
        return size
      }

      // Writes fields in ascending tag order, skips defaults, then appends the kept unknown bytes
      // last.
      public override fun encode(writer: ProtoWriter, `value`: battery) {
        if (value.status != battery_status.STARTED) battery_status.ADAPTER.encodeWithTag(writer, 1,
            value.status)
        if (value.state_of_charge != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.state_of_charge)
        if (value.state_of_health != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.state_of_health)
        if (value.serial_number != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.serial_number)
        if (value.manufacturer_id != battery_manufacturer.GREENWAY) battery_manufacturer.ADAPTER.encodeWithTag(writer, 5, value.manufacturer_id)
        if (value.state_of_charge_estimated != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.state_of_charge_estimated)
        if (value.state_of_charge_from_battery != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.state_of_charge_from_battery)
        if (value.firmware_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.firmware_major)
        if (value.firmware_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
            value.firmware_minor)
        if (value.firmware_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10,
            value.firmware_bugfix)
        if (value.hardware_revision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11,
            value.hardware_revision)
        if (value.manufacturing_date != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 12,
            value.manufacturing_date)
        if (value.category != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.category)
        if (value.soc_since_reboot != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
            value.soc_since_reboot)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backward, so these steps run in exact
      // reverse of the forward encode. Writing the unknown bytes first and tag 1 last yields the
      // same final byte order as the other encode, so reordering lines here changes the output.
      public override fun encode(writer: ReverseProtoWriter, `value`: battery) {
        writer.writeBytes(value.unknownFields)
        if (value.soc_since_reboot != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
            value.soc_since_reboot)
        if (value.category != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.category)
        if (value.manufacturing_date != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 12,
            value.manufacturing_date)
        if (value.hardware_revision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11,
            value.hardware_revision)
        if (value.firmware_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10,
            value.firmware_bugfix)
        if (value.firmware_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
            value.firmware_minor)
        if (value.firmware_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.firmware_major)
        if (value.state_of_charge_from_battery != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.state_of_charge_from_battery)
        if (value.state_of_charge_estimated != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.state_of_charge_estimated)
        if (value.manufacturer_id != battery_manufacturer.GREENWAY) battery_manufacturer.ADAPTER.encodeWithTag(writer, 5, value.manufacturer_id)
        if (value.serial_number != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.serial_number)
        if (value.state_of_health != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.state_of_health)
        if (value.state_of_charge != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.state_of_charge)
        if (value.status != battery_status.STARTED) battery_status.ADAPTER.encodeWithTag(writer, 1,
            value.status)
      }

      // Starts every local at the same default the constructor uses, so a tag absent from the
      // input leaves its field at the default. A tag seen twice keeps its last value, because each
      // read overwrites the one before.
      public override fun decode(reader: ProtoReader): battery {
        var status: battery_status = battery_status.STARTED
        var state_of_charge: Int = 0
        var state_of_health: Int = 0
        var serial_number: Int = 0
        var manufacturer_id: battery_manufacturer = battery_manufacturer.GREENWAY
        var state_of_charge_estimated: Int = 0
        var state_of_charge_from_battery: Int = 0
        var firmware_major: Int = 0
        var firmware_minor: Int = 0
        var firmware_bugfix: Int = 0
        var hardware_revision: Int = 0
        var manufacturing_date: Int = 0
        var category: Int = 0
        var soc_since_reboot: Boolean = false
        // forEachTag reads tags until the message ends, then returns the bytes gathered by
        // readUnknownField and addUnknownField, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no matching constant does not fail the decode. status stays at
            // its default, and the raw number is kept as an unknown varint under tag 1, so
            // re-encoding writes it back.
            1 -> try {
              status = battery_status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // UINT32 values come back as Int, so inputs above Int.MAX_VALUE appear negative; for
            // example, 4294967295 reads as -1.
            2 -> state_of_charge = ProtoAdapter.UINT32.decode(reader)
            3 -> state_of_health = ProtoAdapter.UINT32.decode(reader)
            4 -> serial_number = ProtoAdapter.UINT32.decode(reader)
            // Same fallback as tag 1: an unrecognized manufacturer number survives under tag 5
            // while manufacturer_id keeps its default.
            5 -> try {
              manufacturer_id = battery_manufacturer.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> state_of_charge_estimated = ProtoAdapter.UINT32.decode(reader)
            7 -> state_of_charge_from_battery = ProtoAdapter.UINT32.decode(reader)
            8 -> firmware_major = ProtoAdapter.UINT32.decode(reader)
            9 -> firmware_minor = ProtoAdapter.UINT32.decode(reader)
            10 -> firmware_bugfix = ProtoAdapter.UINT32.decode(reader)
            11 -> hardware_revision = ProtoAdapter.UINT32.decode(reader)
            12 -> manufacturing_date = ProtoAdapter.UINT32.decode(reader)
            13 -> category = ProtoAdapter.UINT32.decode(reader)
            14 -> soc_since_reboot = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return battery(
          status = status,
          state_of_charge = state_of_charge,
          state_of_health = state_of_health,
          serial_number = serial_number,
          manufacturer_id = manufacturer_id,
          state_of_charge_estimated = state_of_charge_estimated,
          state_of_charge_from_battery = state_of_charge_from_battery,
          firmware_major = firmware_major,
          firmware_minor = firmware_minor,
          firmware_bugfix = firmware_bugfix,
          hardware_revision = hardware_revision,
          manufacturing_date = manufacturing_date,
          category = category,
          soc_since_reboot = soc_since_reboot,
          unknownFields = unknownFields
        )
      }

      // Drops only the unknown field bytes. Every declared field, serial_number included, passes
      // through unchanged.
      public override fun redact(`value`: battery): battery = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version number for Java serialization of instances.
    private const val serialVersionUID: Long = 0L
  }
}
