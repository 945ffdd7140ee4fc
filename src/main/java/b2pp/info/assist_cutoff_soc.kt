/*
 * Wraps one unsigned 32-bit number, at tag 1, in an immutable proto3 message whose companion
 * ADAPTER handles sizing, encoding, decoding and redaction. A value of 0 is never written and is
 * what decoding yields when the tag is missing. Unrecognized tags are carried through in
 * unknownFields.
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

public class assist_cutoff_soc(
  public val b2pp_info_assist_cutoff_soc: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<assist_cutoff_soc, Nothing>(ADAPTER, unknownFields) {



  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is assist_cutoff_soc) return false
    // Unknown bytes count toward equality, so the same number with different unknown bytes is
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (b2pp_info_assist_cutoff_soc != other.b2pp_info_assist_cutoff_soc) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    // 0 marks the cache as empty, so a hash that truly equals 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Adds the raw Int, so a wire value above Int.MAX_VALUE enters the hash as a negative
      // number.
      result = result * 37 + b2pp_info_assist_cutoff_soc
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """b2pp_info_assist_cutoff_soc=$b2pp_info_assist_cutoff_soc"""
    return result.joinToString(prefix = "assist_cutoff_soc{", separator = ", ", postfix = "}")
  }

  /**
   * The result is a new instance, and it keeps the current unknown bytes unless they are passed
   * in.
   */
  public fun copy(b2pp_info_assist_cutoff_soc: Int = this.b2pp_info_assist_cutoff_soc,
      unknownFields: ByteString = this.unknownFields): assist_cutoff_soc =
      assist_cutoff_soc(b2pp_info_assist_cutoff_soc, unknownFields)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws; copy is the way to derive a changed message.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<assist_cutoff_soc> = object : ProtoAdapter<assist_cutoff_soc>(
      FieldEncoding.LENGTH_DELIMITED, 
      assist_cutoff_soc::class, 
      "type.googleapis.com/b2pp.info.assist_cutoff_soc", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/info/info.proto"
    ) {
      public override fun encodedSize(value: assist_cutoff_soc): Int {
        var size = value.unknownFields.size
        // Example: 80 costs 1 key byte plus 1 varint byte, 2 bytes in all; 0 adds nothing because
        // encode skips it too.
        if (value.b2pp_info_assist_cutoff_soc != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(1, value.b2pp_info_assist_cutoff_soc)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: assist_cutoff_soc) {
        if (value.b2pp_info_assist_cutoff_soc != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.b2pp_info_assist_cutoff_soc)
        // Unknown bytes follow the known field, so unrecognized tags are kept for the next reader.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: assist_cutoff_soc) {
        // The reverse writer builds output from the end, so the unknown bytes go first here and
        // end up last, the same as with the forward writer.
        writer.writeBytes(value.unknownFields)
        if (value.b2pp_info_assist_cutoff_soc != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.b2pp_info_assist_cutoff_soc)
      }

      public override fun decode(reader: ProtoReader): assist_cutoff_soc {
        var b2pp_info_assist_cutoff_soc: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 repeats, the last value wins; a uint32 of 4294967295 arrives as -1.
            1 -> b2pp_info_assist_cutoff_soc = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return assist_cutoff_soc(
          b2pp_info_assist_cutoff_soc = b2pp_info_assist_cutoff_soc,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped; the number is kept.
      public override fun redact(value: assist_cutoff_soc): assist_cutoff_soc = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
