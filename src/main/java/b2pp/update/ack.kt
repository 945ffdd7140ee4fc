/*
 * Holds a single proto3 bool field, ok, under tag 1, plus any unrecognized bytes in unknownFields.
 * The companion ADAPTER converts it to and from the wire format. False is the proto3 default and
 * is never written, so encoding ack(false) yields only the unknown fields, and decoding input
 * without tag 1 gives ok = false. equals and hashCode compare ok and unknownFields, and copy and
 * redact both build new instances through the constructor.
 */
package b2pp.update

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString
import kotlin.DeprecationLevel

class ack(
  val ok: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ack, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ack) return false
    // unknownFields count toward equality, so two acks with the same ok can still differ.
    if (unknownFields != other.unknownFields) return false
    return ok == other.ok
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Combines the unknownFields hash times 37 with ok's hash and caches it in super.hashCode; 0
      // means not yet computed.
      result = unknownFields.hashCode() * 37 + ok.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // ok is always printed, even when false, so the default prints as ack{ok=false}.
    result += """ok=$ok"""
    return result.joinToString(prefix = "ack{", separator = ", ", postfix = "}")
  }

  public fun copy(
    ok: Boolean = this.ok,
    unknownFields: ByteString = this.unknownFields,
  ): ack = ack(ok, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ack> = object : ProtoAdapter<ack>(
      FieldEncoding.LENGTH_DELIMITED, 
      ack::class, 
      "type.googleapis.com/b2pp.update.ack", 
      PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      public override fun encodedSize(`value`: ack): Int {
        var size = value.unknownFields.size
        // Skipping false here and in both encoders keeps size and output in step; ack(true) with
        // no unknown fields is 2 bytes, one tag byte and one value byte.
        if (value.ok != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.ok)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ack): Unit {
        if (value.ok != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.ok)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ack): Unit {
        writer.writeBytes(value.unknownFields)
        // The reverse writer takes the unknown bytes first so that they land after field 1 in the
        // final output.
        if (value.ok != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.ok)
      }

      public override fun decode(reader: ProtoReader): ack {
        var ok = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites ok, so the last value read wins.
            1 -> ok = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ack(
          ok = ok,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared, and ok is kept as it is.
      public override fun redact(`value`: ack): ack = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
