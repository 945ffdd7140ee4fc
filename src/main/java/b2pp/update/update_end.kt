/*
 * Stands for a proto3 message that declares no fields. Every tag decoded is stored in
 * unknownFields, and the encoders write those bytes back verbatim. Size, equality and hashing are
 * derived from those bytes only.
 */
package b2pp.update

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
 * Message: update_end
 */
public class update_end(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<update_end, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Any call throws AssertionError; copy is the way to derive a modified message.
   */
  public override fun newBuilder(): Nothing  {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): update_end =
      update_end(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is update_end) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int {
    // The first call stores the hash in the inherited hashCode field. Since 0 stands for not
    // computed, a hash of exactly 0 is recalculated each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // No entries are added, so the string is always update_end{} regardless of unknownFields.
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "update_end{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<update_end> = object : ProtoAdapter<update_end>(
      FieldEncoding.LENGTH_DELIMITED, 
      update_end::class, 
      "type.googleapis.com/b2pp.update.update_end", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      public override fun encodedSize(`value`: update_end): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: update_end): Unit {
        writer.writeBytes(value.unknownFields)
      }

      // Both writer forms emit only the unknown bytes, so their output is identical.
      public override fun encode(writer: ReverseProtoWriter, `value`: update_end): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): update_end {
        // Since no tag is declared, each field read lands in unknownFields through
        // readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return update_end(
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields yields an empty message equal to update_end().
      public override fun redact(`value`: update_end): update_end = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
