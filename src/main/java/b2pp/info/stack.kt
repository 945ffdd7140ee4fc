/*
 * Describes a proto3 message with seven fields: two in_stack enum values, two unsigned ids or
 * counters, a signed rssi and two optional nested product_in_stack messages. The companion ADAPTER
 * sizes, encodes, decodes and redacts it. The forward paths walk tags 1 to 7 and skip any enum
 * equal to UNKNOWN_IN_STACK, any zero number and any null message. Decoding starts from local
 * defaults and overwrites them as tags arrive. Anything it cannot map, including unrecognised enum
 * numbers, goes into unknownFields, which both encoders write back. encodedSize must agree with
 * both encoders, so a field added to one method must be added to every method in the adapter.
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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Enum fields default to UNKNOWN_IN_STACK and numbers to 0, matching what decode assumes when a
 * tag is absent; the nested messages are null when absent and are omitted only then.
 */
public class stack(
  public val b2pp_info_in_stack: in_stack = in_stack.UNKNOWN_IN_STACK,
  public val stack_id: Int = 0,
  public val stack_next_bike: in_stack = in_stack.UNKNOWN_IN_STACK,
  public val rssi: Int = 0,
  public val rank_in_stack: Int = 0,
  public val previous_product: product_in_stack? = null,
  public val first_of_stack: product_in_stack? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<stack, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared too, so two stacks with equal visible fields but different retained
   * bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is stack) return false
    if (unknownFields != other.unknownFields) return false
    if (b2pp_info_in_stack != other.b2pp_info_in_stack) return false
    if (stack_id != other.stack_id) return false
    if (stack_next_bike != other.stack_next_bike) return false
    if (rssi != other.rssi) return false
    if (rank_in_stack != other.rank_in_stack) return false
    if (previous_product != other.previous_product) return false
    if (first_of_stack != other.first_of_stack) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + b2pp_info_in_stack.hashCode()
      result = result * 37 + stack_id.hashCode()
      result = result * 37 + stack_next_bike.hashCode()
      result = result * 37 + rssi.hashCode()
      result = result * 37 + rank_in_stack.hashCode()
      // A null nested message adds 0 here, and the total is cached in the inherited hashCode
      // field, which is recomputed only while that field is 0.
      result = result * 37 + (previous_product?.hashCode() ?: 0)
      result = result * 37 + (first_of_stack?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """b2pp_info_in_stack=$b2pp_info_in_stack"""
    result += """stack_id=$stack_id"""
    result += """stack_next_bike=$stack_next_bike"""
    result += """rssi=$rssi"""
    result += """rank_in_stack=$rank_in_stack"""
    // Null nested messages are left out of the text, while zero numbers and UNKNOWN_IN_STACK are
    // always printed.
    if (previous_product != null) result += """previous_product=$previous_product"""
    if (first_of_stack != null) result += """first_of_stack=$first_of_stack"""
    return result.joinToString(prefix = "stack{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to the current value, so copy(rssi = -50) changes only rssi and keeps
   * the unknown bytes.
   */
  public fun copy(
    b2pp_info_in_stack: in_stack = this.b2pp_info_in_stack,
    stack_id: Int = this.stack_id,
    stack_next_bike: in_stack = this.stack_next_bike,
    rssi: Int = this.rssi,
    rank_in_stack: Int = this.rank_in_stack,
    previous_product: product_in_stack? = this.previous_product,
    first_of_stack: product_in_stack? = this.first_of_stack,
    unknownFields: ByteString = this.unknownFields,
  ): stack = stack(
    b2pp_info_in_stack,
    stack_id,
    stack_next_bike,
    rssi,
    rank_in_stack,
    previous_product,
    first_of_stack,
    unknownFields
  )

  public companion object {
    // LENGTH_DELIMITED means a stack nested in another message is written as a length-prefixed run
    // of bytes; the remaining arguments name the type, its proto3 syntax and its schema file.
    @JvmField
    public val ADAPTER: ProtoAdapter<stack> = object : ProtoAdapter<stack>(
      FieldEncoding.LENGTH_DELIMITED,
      stack::class,
      "type.googleapis.com/b2pp.info.stack",
      Syntax.PROTO_3,
      null,
      "b2pp/info/info.proto"
    ) {
      // Example: with stack_id = 5, rssi = -40 and everything else at its default, field 2 costs 2
      // bytes and field 4 costs 11, because a negative int32 is sign-extended to a 10-byte varint,
      // so the total is 13.
      public override fun encodedSize(`value`: stack): Int {
        var size = value.unknownFields.size
        if (value.b2pp_info_in_stack != in_stack.UNKNOWN_IN_STACK) size +=
            in_stack.ADAPTER.encodedSizeWithTag(1, value.b2pp_info_in_stack)
        if (value.stack_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.stack_id)
        if (value.stack_next_bike != in_stack.UNKNOWN_IN_STACK) size += in_stack.ADAPTER.encodedSizeWithTag(3, value.stack_next_bike)
        if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.rssi)
        if (value.rank_in_stack != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
            value.rank_in_stack)
        if (value.previous_product != null) size += product_in_stack.ADAPTER.encodedSizeWithTag(6,
            value.previous_product)
        if (value.first_of_stack != null) size += product_in_stack.ADAPTER.encodedSizeWithTag(7,
            value.first_of_stack)
        return size
      }

      // Fields go out in ascending tag order, followed by the retained unknown bytes.
      public override fun encode(writer: ProtoWriter, `value`: stack): Unit {
        if (value.b2pp_info_in_stack != in_stack.UNKNOWN_IN_STACK) in_stack.ADAPTER.encodeWithTag(
            writer, 1, value.b2pp_info_in_stack)
        if (value.stack_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.stack_id)
        if (value.stack_next_bike != in_stack.UNKNOWN_IN_STACK) in_stack.ADAPTER.encodeWithTag(
            writer, 3, value.stack_next_bike)
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rssi)
        if (value.rank_in_stack != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.rank_in_stack)
        if (value.previous_product != null)
            product_in_stack.ADAPTER.encodeWithTag(writer, 6, value.previous_product)
        if (value.first_of_stack != null)
            product_in_stack.ADAPTER.encodeWithTag(writer, 7, value.first_of_stack)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, so tags run 7 down to 1 after the unknown bytes, and the finished
      // buffer reads in the same order as the forward encoder's output.
      public override fun encode(writer: ReverseProtoWriter, `value`: stack): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.first_of_stack != null)
            product_in_stack.ADAPTER.encodeWithTag(writer, 7, value.first_of_stack)
        if (value.previous_product != null)
            product_in_stack.ADAPTER.encodeWithTag(writer, 6, value.previous_product)
        if (value.rank_in_stack != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.rank_in_stack)
        if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rssi)
        if (value.stack_next_bike != in_stack.UNKNOWN_IN_STACK) in_stack.ADAPTER.encodeWithTag(
            writer, 3, value.stack_next_bike)
        if (value.stack_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.stack_id)
        if (value.b2pp_info_in_stack != in_stack.UNKNOWN_IN_STACK) in_stack.ADAPTER.encodeWithTag(
            writer, 1, value.b2pp_info_in_stack)
      }

      public override fun decode(reader: ProtoReader): stack {
        var b2pp_info_in_stack: in_stack = in_stack.UNKNOWN_IN_STACK
        var stack_id: Int = 0
        var stack_next_bike: in_stack = in_stack.UNKNOWN_IN_STACK
        var rssi: Int = 0
        var rank_in_stack: Int = 0
        var previous_product: product_in_stack? = null
        var first_of_stack: product_in_stack? = null
        // A tag seen twice keeps its last value; for tags 6 and 7 the later nested message
        // replaces the earlier one and does not merge with it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number that in_stack does not know is kept as a raw varint under the same
            // tag while the property stays at its default, so re-encoding still emits the original
            // number.
            1 -> try {
              b2pp_info_in_stack = in_stack.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> stack_id = ProtoAdapter.UINT32.decode(reader)
            3 -> try {
              stack_next_bike = in_stack.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> rssi = ProtoAdapter.INT32.decode(reader)
            5 -> rank_in_stack = ProtoAdapter.UINT32.decode(reader)
            6 -> previous_product = product_in_stack.ADAPTER.decode(reader)
            7 -> first_of_stack = product_in_stack.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return stack(
          b2pp_info_in_stack = b2pp_info_in_stack,
          stack_id = stack_id,
          stack_next_bike = stack_next_bike,
          rssi = rssi,
          rank_in_stack = rank_in_stack,
          previous_product = previous_product,
          first_of_stack = first_of_stack,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into both nested messages through their own adapter and drops the
      // unknown bytes; the enums, ids, rssi and rank are copied unchanged.
      public override fun redact(`value`: stack): stack = value.copy(
        previous_product = value.previous_product?.let(product_in_stack.ADAPTER::redact),
        first_of_stack = value.first_of_stack?.let(product_in_stack.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serial version id for Java serialization of this class.
    private const val serialVersionUID: Long = 0L
  }
}
