/*
 * Holds a proto3 product_in_stack message that pairs a product_category with an unsigned 32-bit
 * serial number, together with the ADAPTER that sizes, writes, reads and redacts it. Fields at
 * their defaults, PRODUCT_UNKNOWN and 0, are left out of the encoding. Decode keeps category
 * numbers it cannot map as unknown fields, so re-encoding does not lose them.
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
 * Message: product_in_stack
 */
public class product_in_stack(
  public val category: product_category = product_category.PRODUCT_UNKNOWN,
  public val serial_number: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<product_in_stack, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws and is hidden from Kotlin; build changed instances with copy.
   */
  public override fun newBuilder(): Nothing  {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(category: product_category = this.category, serial_number: Int = this.serial_number, unknownFields: ByteString = this.unknownFields): product_in_stack =
      product_in_stack(category, serial_number, unknownFields)

  /**
   * Compares unknownFields as well, so a message carrying an unmapped category number differs from
   * one without it.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is product_in_stack) return false
    if (unknownFields != other.unknownFields) return false
    if (category != other.category) return false
    if (serial_number != other.serial_number) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field and recomputed whenever that field is 0.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + category.hashCode()
      result = result * 37 + serial_number.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """category=$category"""
    result += """serial_number=$serial_number"""
    return result.joinToString(prefix = "product_in_stack{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<product_in_stack> = object : ProtoAdapter<product_in_stack>(
      FieldEncoding.LENGTH_DELIMITED, 
      product_in_stack::class, 
      "type.googleapis.com/b2pp.info.product_in_stack", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/info/info.proto"
    ) {
      // For serial_number 300 and the default category, one tag byte plus a two-byte varint gives
      // 3. Values stored as negative Ints are sent as five-byte unsigned varints.
      public override fun encodedSize(`value`: product_in_stack): Int {
        var size = value.unknownFields.size
        if (value.category != product_category.PRODUCT_UNKNOWN) size += product_category.ADAPTER.encodedSizeWithTag(1, value.category)
        if (value.serial_number != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.serial_number)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: product_in_stack): Unit {
        if (value.category != product_category.PRODUCT_UNKNOWN) product_category.ADAPTER.encodeWithTag(writer, 1, value.category)
        if (value.serial_number != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.serial_number)
        writer.writeBytes(value.unknownFields)
      }

      // Written backwards for the prepending reverse writer: unknownFields, then tag 2, then tag
      // 1, which matches the forward encode's output.
      public override fun encode(writer: ReverseProtoWriter, `value`: product_in_stack): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.serial_number != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.serial_number)
        if (value.category != product_category.PRODUCT_UNKNOWN) product_category.ADAPTER.encodeWithTag(writer, 1, value.category)
      }

      // Starts from the defaults, so a missing tag leaves PRODUCT_UNKNOWN or 0.
      public override fun decode(reader: ProtoReader): product_in_stack {
        var category: product_category = product_category.PRODUCT_UNKNOWN
        var serial_number: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that product_category cannot map makes decode throw. The catch stores
            // it as a varint unknown field under tag 1, so input with category 7 yields
            // PRODUCT_UNKNOWN and keeps 7 in unknownFields for re-encoding.
            1 -> try {
              category = product_category.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // uint32 values above Int.MAX_VALUE arrive as negative Ints.
            2 -> serial_number = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return product_in_stack(
          category = category,
          serial_number = serial_number,
          unknownFields = unknownFields
        )
      }

      // There are no nested messages, so only unknownFields are cleared, and any carried-over
      // category numbers are dropped with them.
      public override fun redact(`value`: product_in_stack): product_in_stack = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
