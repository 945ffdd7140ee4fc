/*
 * Holds three integers as an immutable proto3 message and converts it to and from the protobuf
 * wire format through the companion ADAPTER. Decoding fills each field by its tag number and keeps
 * the bytes of unrecognised tags in unknownFields, so a decode followed by an encode passes them
 * through. A field at its zero default is left out of the encoding. encodedSize must skip exactly
 * the same fields as both encode methods, or length prefixes will not match the bytes written.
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
import kotlin.jvm.JvmField

import okio.ByteString

/**
 * Each value is written as a protobuf uint32, so a negative Int goes on the wire as its unsigned
 * 32-bit form and decodes back to the same Int.
 */
class light(
  val period_ms: Int = 0,
  val duty_pct: Int = 0,
  val duration_ms: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<light, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; copy is the way to derive a changed instance, and the HIDDEN level keeps this
   * method out of sight for Kotlin callers.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    period_ms: Int = this.period_ms,
    duty_pct: Int = this.duty_pct,
    duration_ms: Int = this.duration_ms,
    unknownFields: ByteString = this.unknownFields
  ): light = light(period_ms, duty_pct, duration_ms, unknownFields)

  /**
   * Instances are equal only when all three values and the retained unknown bytes match, so a
   * decoded message that carried an extra tag differs from one built with the same values.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is light) return false
    if (unknownFields != other.unknownFields) return false
    if (period_ms != other.period_ms) return false
    if (duty_pct != other.duty_pct) return false
    if (duration_ms != other.duration_ms) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, with zero meaning not yet computed, so a hash that
    // comes out as exactly zero is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + period_ms
      result = result * 37 + duty_pct
      result = result * 37 + duration_ms
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """period_ms=$period_ms"""
    result += """duty_pct=$duty_pct"""
    result += """duration_ms=$duration_ms"""
    return result.joinToString(prefix = "light{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<light> = object : ProtoAdapter<light>(
      FieldEncoding.LENGTH_DELIMITED, 
      light::class, 
      "type.googleapis.com/b2pp.parameter.light", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/parameter/parameter.proto"
    ) {
      // For example, period_ms = 1000 costs one tag byte plus a two-byte varint, 3 bytes in all,
      // while fields left at zero add nothing.
      public override fun encodedSize(value: light): Int {
        var result = value.unknownFields.size
        if (value.period_ms != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.period_ms)
        if (value.duty_pct != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.duty_pct)
        if (value.duration_ms != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.duration_ms)
        return result
      }

      public override fun encode(writer: ProtoWriter, value: light) {
        if (value.period_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.period_ms)
        if (value.duty_pct != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.duty_pct)
        if (value.duration_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.duration_ms)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so writing unknownFields first and the
      // tags in descending order produces the same byte layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: light) {
        writer.writeBytes(value.unknownFields)
        if (value.duration_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.duration_ms)
        if (value.duty_pct != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.duty_pct)
        if (value.period_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.period_ms)
      }

      public override fun decode(reader: ProtoReader): light {
        var period_ms: Int = 0
        var duty_pct: Int = 0
        var duration_ms: Int = 0
        // forEachTag returns the bytes collected by readUnknownField; if a tag appears more than
        // once, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> period_ms = ProtoAdapter.UINT32.decode(reader)
            2 -> duty_pct = ProtoAdapter.UINT32.decode(reader)
            3 -> duration_ms = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return light(
          period_ms = period_ms,
          duty_pct = duty_pct,
          duration_ms = duration_ms,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; all three values are kept as they are.
      public override fun redact(value: light): light = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
