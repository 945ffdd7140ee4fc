/*
 * Immutable proto3 message that holds a serial number, a three-part version, values at tags 5 and
 * 7, a repeated list at tag 6, an optional nested product_config_info at tag 9, and any bytes
 * decode did not recognize. The companion ADAPTER does all the wire work. encodedSize and both
 * encode overloads skip default-valued fields in the same way, decode rebuilds an instance tag by
 * tag, and redact strips nested data. equals, hashCode and toString read the same fields. hashCode
 * caches its result on the instance, which relies on every property being read-only.
 */
package b2pp.ctrl

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Every constructor parameter defaults to its proto3 default, so info() builds a message with no
 * known fields on the wire; unknownFields carries unrecognized input bytes so they survive a
 * re-encode.
 */
class info(
  val serial_number: Int = 0,
  val version_major: Int = 0,
  val version_minor: Int = 0,
  val version_bugfix: Int = 0,
  val b2pp_ctrl_os: os = os.UNKNOWN,
  b2pp_ctrl_project: List<project> = emptyList(),
  val b2pp_ctrl_product: product = product.PRODUCT_UNKNOWN,
  val pc_info: product_config_info? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<info, Nothing>(ADAPTER, unknownFields) {
  /**
   * The list is stored through Wire's immutableCopyOf, so the message does not hold the caller's
   * mutable list; the string names the field in any error it raises.
   */
  val b2pp_ctrl_project: List<project> = immutableCopyOf("b2pp_ctrl_project", b2pp_ctrl_project)

  /**
   * Returns a new instance; any argument left out, unknownFields included, is taken from this one.
   */
  fun copy(
    serial_number: Int = this.serial_number,
    version_major: Int = this.version_major,
    version_minor: Int = this.version_minor,
    version_bugfix: Int = this.version_bugfix,
    b2pp_ctrl_os: os = this.b2pp_ctrl_os,
    b2pp_ctrl_project: List<project> = this.b2pp_ctrl_project,
    b2pp_ctrl_product: product = this.b2pp_ctrl_product,
    pc_info: product_config_info? = this.pc_info,
    unknownFields: ByteString = this.unknownFields
  ): info = info(serial_number, version_major, version_minor, version_bugfix, b2pp_ctrl_os, b2pp_ctrl_project,
      b2pp_ctrl_product, pc_info, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is info) return false
    // Unknown bytes are compared first, so two messages with identical known fields but different
    // unrecognized data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (serial_number != other.serial_number) return false
    if (version_major != other.version_major) return false
    if (version_minor != other.version_minor) return false
    if (version_bugfix != other.version_bugfix) return false
    if (b2pp_ctrl_os != other.b2pp_ctrl_os) return false
    if (b2pp_ctrl_project != other.b2pp_ctrl_project) return false
    if (b2pp_ctrl_product != other.b2pp_ctrl_product) return false
    if (pc_info != other.pc_info) return false
    return true
  }

  override fun hashCode(): Int {
    // The cache lives in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and
    // adds the next field: a running value of 2 followed by serial_number 5 gives 79. Int overflow
    // wraps silently.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + serial_number
      result = result * 37 + version_major
      result = result * 37 + version_minor
      result = result * 37 + version_bugfix
      result = result * 37 + b2pp_ctrl_os.hashCode()
      result = result * 37 + b2pp_ctrl_project.hashCode()
      result = result * 37 + b2pp_ctrl_product.hashCode()
      result = result * 37 + (pc_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """serial_number=$serial_number"""
    result += """version_major=$version_major"""
    result += """version_minor=$version_minor"""
    result += """version_bugfix=$version_bugfix"""
    result += """b2pp_ctrl_os=$b2pp_ctrl_os"""
    // Scalars are always printed, but an empty list and a null pc_info are left out.
    if (b2pp_ctrl_project.isNotEmpty()) result += """b2pp_ctrl_project=$b2pp_ctrl_project"""
    result += """b2pp_ctrl_product=$b2pp_ctrl_product"""
    if (pc_info != null) result += """pc_info=$pc_info"""
    return result.joinToString(prefix = "info{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; the hidden deprecation keeps it out of Kotlin callers' reach, and copy takes
   * the place of a builder.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    // Wire adapter for this message: length-delimited when nested, with the type URL used when
    // packed in an Any, proto3 rules, and the path of the .proto it belongs to.
    @JvmField
    val ADAPTER: ProtoAdapter<info> = object : ProtoAdapter<info>(
      FieldEncoding.LENGTH_DELIMITED, 
      info::class, 
      "type.googleapis.com/b2pp.ctrl.info", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/ctrl/ctrl.proto"
    ) {
      override fun encodedSize(value: info): Int {
        var size = value.unknownFields.size
        // Must add up exactly what encode writes, since output is sized from it. A field at its
        // default (0, UNKNOWN, PRODUCT_UNKNOWN or null) adds nothing. UINT32 reads the Int bits as
        // unsigned, so a serial_number of -1 costs a 1-byte key plus 5 varint bytes.
        if (value.serial_number != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.serial_number)
        if (value.version_major != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.version_major)
        if (value.version_minor != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.version_minor)
        if (value.version_bugfix != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.version_bugfix)
        if (value.b2pp_ctrl_os != os.UNKNOWN) size += os.ADAPTER.encodedSizeWithTag(5, value.b2pp_ctrl_os)
        // The repeated adapter gives 0 for an empty list, so no guard is needed; tag 8 is not used
        // by this message.
        size += project.ADAPTER.asRepeated().encodedSizeWithTag(6, value.b2pp_ctrl_project)
        if (value.b2pp_ctrl_product != product.PRODUCT_UNKNOWN) size += product.ADAPTER.encodedSizeWithTag(7, value.b2pp_ctrl_product)
        if (value.pc_info != null) size += product_config_info.ADAPTER.encodedSizeWithTag(9, value.pc_info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: info) {
        // Writes fields in ascending tag order and appends the unrecognized bytes last.
        if (value.serial_number != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.serial_number)
        if (value.version_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.version_major)
        if (value.version_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.version_minor)
        if (value.version_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.version_bugfix)
        if (value.b2pp_ctrl_os != os.UNKNOWN) os.ADAPTER.encodeWithTag(writer, 5, value.b2pp_ctrl_os)
        project.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.b2pp_ctrl_project)
        if (value.b2pp_ctrl_product != product.PRODUCT_UNKNOWN) product.ADAPTER.encodeWithTag(writer, 7, value.b2pp_ctrl_product)
        if (value.pc_info != null) product_config_info.ADAPTER.encodeWithTag(writer, 9, value.pc_info)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: info) {
        // ReverseProtoWriter fills its output from the end backward, so the steps run in reverse:
        // unknown bytes first, then tags 9 down to 1. This yields the same byte order as the
        // forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.pc_info != null) product_config_info.ADAPTER.encodeWithTag(writer, 9, value.pc_info)
        if (value.b2pp_ctrl_product != product.PRODUCT_UNKNOWN) product.ADAPTER.encodeWithTag(writer, 7, value.b2pp_ctrl_product)
        project.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.b2pp_ctrl_project)
        if (value.b2pp_ctrl_os != os.UNKNOWN) os.ADAPTER.encodeWithTag(writer, 5, value.b2pp_ctrl_os)
        if (value.version_bugfix != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.version_bugfix)
        if (value.version_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.version_minor)
        if (value.version_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.version_major)
        if (value.serial_number != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.serial_number)
      }

      override fun decode(reader: ProtoReader): info {
        // Each local starts at its default, so a field absent from the input keeps that default,
        // and a scalar tag seen twice keeps its last value.
        var serial_number: Int = 0
        var version_major: Int = 0
        var version_minor: Int = 0
        var version_bugfix: Int = 0
        var b2pp_ctrl_os: os = os.UNKNOWN
        val b2pp_ctrl_project = mutableListOf<project>()
        var b2pp_ctrl_product: product = product.PRODUCT_UNKNOWN
        var pc_info: product_config_info? = null
        // forEachTag visits every tag in the message and returns the bytes gathered by
        // readUnknownField and addUnknownField, which become the new unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> serial_number = ProtoAdapter.UINT32.decode(reader)
            2 -> version_major = ProtoAdapter.UINT32.decode(reader)
            3 -> version_minor = ProtoAdapter.UINT32.decode(reader)
            4 -> version_bugfix = ProtoAdapter.UINT32.decode(reader)
            // A number with no matching constant leaves the field at its default and is stored as
            // an unknown varint under the same tag, so re-encoding the result writes it back.
            5 -> try {
              b2pp_ctrl_os = os.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each occurrence of tag 6 appends one element, keeping wire order.
            6 -> b2pp_ctrl_project.add(project.ADAPTER.decode(reader))
            7 -> try {
              b2pp_ctrl_product = product.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A second tag 9 replaces the earlier nested value rather than merging with it.
            9 -> pc_info = product_config_info.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return info(
          serial_number = serial_number,
          version_major = version_major,
          version_minor = version_minor,
          version_bugfix = version_bugfix,
          b2pp_ctrl_os = b2pp_ctrl_os,
          b2pp_ctrl_project = b2pp_ctrl_project,
          b2pp_ctrl_product = b2pp_ctrl_product,
          pc_info = pc_info,
          unknownFields = unknownFields
        )
      }

      // Scalars are kept as they are, each list element and pc_info go through their own adapters'
      // redact, and the unknown bytes are dropped.
      override fun redact(value: info): info = value.copy(
        b2pp_ctrl_project = value.b2pp_ctrl_project.redactElements(project.ADAPTER),
        pc_info = value.pc_info?.let(product_config_info.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed Java serialization version for this class.
    private const val serialVersionUID: Long = 0L
  }
}
