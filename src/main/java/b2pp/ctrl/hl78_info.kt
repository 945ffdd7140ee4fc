/*
 * Holds an immutable proto3 message with three byte-string fields, iccid, imei and sn, and the
 * adapter that serializes and parses it. Every instance passes the companion's ADAPTER to its
 * Message base, so sizing, writing and reading all go through that one object. An empty byte
 * string counts as unset: it is neither sized nor written, and it is what decode returns when a
 * tag is absent. Unrecognised tags survive a round trip through unknownFields, and they also
 * affect equals and hashCode.
 */
package b2pp.ctrl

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

public class hl78_info(
  public val iccid: ByteString = ByteString.EMPTY,
  public val imei: ByteString = ByteString.EMPTY,
  public val sn: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<hl78_info, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(level = DeprecationLevel.HIDDEN, message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    iccid: ByteString = this.iccid,
    imei: ByteString = this.imei,
    sn: ByteString = this.sn,
    unknownFields: ByteString = this.unknownFields,
  ): hl78_info = hl78_info(iccid, imei, sn, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is hl78_info) return false
    // Comparing unknownFields first means messages that differ only in leftover tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (iccid != other.iccid) return false
    if (imei != other.imei) return false
    if (sn != other.sn) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 triggers computation, so a true hash of 0 is recomputed every time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + iccid.hashCode()
      result = result * 37 + imei.hashCode()
      result = result * 37 + sn.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """iccid=$iccid"""
    result += """imei=$imei"""
    result += """sn=$sn"""
    return result.joinToString(prefix = "hl78_info{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<hl78_info> = object : ProtoAdapter<hl78_info>(
      FieldEncoding.LENGTH_DELIMITED, 
      hl78_info::class, 
      "type.googleapis.com/b2pp.ctrl.hl78_info", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/ctrl/ctrl.proto"
    ) {
      override fun encodedSize(`value`: hl78_info): Int {
        var size = value.unknownFields.size
        // Example: a 10-byte iccid adds 1 byte for the key, 1 byte for the length prefix and 10
        // bytes of data, so 12.
        if (value.iccid != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.iccid)
        if (value.imei != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.imei)
        if (value.sn != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.sn)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: hl78_info) {
        if (value.iccid != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.iccid)
        if (value.imei != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.imei)
        if (value.sn != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.sn)
        // Writing unknown fields after the known ones keeps bytes this class cannot interpret when
        // a parsed message is written back out.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: hl78_info) {
        // The reverse writer builds its output from the end backwards. Emitting unknown fields
        // first and tag 1 last therefore yields the same layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.sn != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.sn)
        if (value.imei != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.imei)
        if (value.iccid != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.iccid)
      }

      override fun decode(reader: ProtoReader): hl78_info {
        var iccid: ByteString = ByteString.EMPTY
        var imei: ByteString = ByteString.EMPTY
        var sn: ByteString = ByteString.EMPTY
        // A repeated tag replaces the earlier value. Tags other than 1 to 3 are collected into the
        // returned unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> iccid = ProtoAdapter.BYTES.decode(reader)
            2 -> imei = ProtoAdapter.BYTES.decode(reader)
            3 -> sn = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return hl78_info(
          iccid = iccid,
          imei = imei,
          sn = sn,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields only. iccid, imei and sn are kept as they are.
      override fun redact(`value`: hl78_info): hl78_info = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
