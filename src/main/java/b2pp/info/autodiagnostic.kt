/*
 * Defines an immutable proto3 message with three unsigned 32-bit numbers at tags 1, 2 and 3, plus
 * a companion ADAPTER that sizes, encodes, decodes and redacts it. Each field is written only when
 * it is non-zero, and a missing tag decodes to 0. Bytes for tags other than 1 to 3 are collected
 * into unknownFields and written back after the known fields. equals and hashCode both take those
 * bytes into account.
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

public class autodiagnostic(
  public val id: Int = 0,
  public val flag_high: Int = 0,
  public val flag_low: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<autodiagnostic, Nothing>(ADAPTER, unknownFields) {



  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is autodiagnostic) return false
    // Equality includes unknown bytes, so identical ids and flags with different unknown bytes are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (flag_high != other.flag_high) return false
    if (flag_low != other.flag_low) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    // The hash is computed once and cached; because 0 means "not cached", a real hash of 0 is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each uint32 is folded in as a signed Int, so values above Int.MAX_VALUE add a negative
      // term.
      result = result * 37 + id
      result = result * 37 + flag_high
      result = result * 37 + flag_low
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """flag_high=$flag_high"""
    result += """flag_low=$flag_low"""
    return result.joinToString(prefix = "autodiagnostic{", separator = ", ", postfix = "}")
  }

  public fun copy(
    id: Int = this.id,
    flag_high: Int = this.flag_high,
    flag_low: Int = this.flag_low,
    unknownFields: ByteString = this.unknownFields,
  ): autodiagnostic = autodiagnostic(id, flag_high, flag_low, unknownFields)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws; callers use copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<autodiagnostic> = object : ProtoAdapter<autodiagnostic>(
      FieldEncoding.LENGTH_DELIMITED, 
      autodiagnostic::class, 
      "type.googleapis.com/b2pp.info.autodiagnostic", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/info/info.proto"
    ) {
      public override fun encodedSize(value: autodiagnostic): Int {
        var size = value.unknownFields.size
        // Example: id=300 with both flags 0 and no unknown bytes gives 1 key byte plus 2 varint
        // bytes, so 3 in total, and the two zero flags add nothing.
        if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
        if (value.flag_high != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.flag_high)
        if (value.flag_low != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.flag_low)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: autodiagnostic) {
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
        if (value.flag_high != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.flag_high)
        if (value.flag_low != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.flag_low)
        // Unknown bytes are appended after tags 1 to 3, so fields this type does not know survive
        // re-encoding.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends its output, so emitting unknown bytes, then tag 3, 2 and 1
      // produces the same bytes as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: autodiagnostic) {
        writer.writeBytes(value.unknownFields)
        if (value.flag_low != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.flag_low)
        if (value.flag_high != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.flag_high)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
      }

      public override fun decode(reader: ProtoReader): autodiagnostic {
        var id: Int = 0
        var flag_high: Int = 0
        var flag_low: Int = 0
        // forEachTag returns the bytes gathered by readUnknownField; a tag seen twice keeps its
        // last value, and 4294967295 decodes as -1.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.UINT32.decode(reader)
            2 -> flag_high = ProtoAdapter.UINT32.decode(reader)
            3 -> flag_low = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return autodiagnostic(
          id = id,
          flag_high = flag_high,
          flag_low = flag_low,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes; id and both flags are kept as they are.
      public override fun redact(value: autodiagnostic): autodiagnostic = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
