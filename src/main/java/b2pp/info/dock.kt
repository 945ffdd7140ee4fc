/*
 * Holds one protocol-buffer message with five proto3 fields describing a dock, plus the raw bytes
 * of any fields a reader did not recognise. Instances are immutable, and changes go through copy.
 * The companion ADAPTER is the codec. Its size and encode methods emit only fields that differ
 * from their proto3 defaults. Its decode method rebuilds an instance tag by tag, and redact clears
 * the unknown bytes. Equality and the cached hash cover every field, the unknown bytes included.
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
 * Wire tag numbers do not follow declaration order: docked is 1, dock_sn 2, category 3,
 * charger_state 4 and dock_uid 5. Each default here matches the value the adapter treats as
 * absent.
 */
public class dock(
  public val b2pp_info_docked: docked = docked.DOCKED_UNKNOWN,
  @Deprecated(
    message = "dock_sn is deprecated",
    replaceWith = ReplaceWith(""),
  )
  public val dock_sn: Long = 0L,
  public val dock_uid: ByteString = ByteString.EMPTY,
  public val b2pp_info_dock_category: dock_category = dock_category.DOCK_CATEGORY_UNKNOWN,
  public val charger_state: dock_charger_state = dock_charger_state.CHARGER_ABSENT,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<dock, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Builders are hidden from Kotlin callers and throw if reached, so callers use copy to derive a
   * changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is dock) return false
    // Unknown bytes kept from decoding count toward equality, so two messages that differ only in
    // unrecognised fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (b2pp_info_docked != other.b2pp_info_docked) return false
    if (dock_sn != other.dock_sn) return false
    if (dock_uid != other.dock_uid) return false
    if (b2pp_info_dock_category != other.b2pp_info_dock_category) return false
    if (charger_state != other.charger_state) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class caches the hash in this field, with 0 meaning not yet computed. A hash that
    // really comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + b2pp_info_docked.hashCode()
      result = result * 37 + dock_sn.hashCode()
      result = result * 37 + dock_uid.hashCode()
      result = result * 37 + b2pp_info_dock_category.hashCode()
      result = result * 37 + charger_state.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """b2pp_info_docked=$b2pp_info_docked"""
    result += """dock_sn=$dock_sn"""
    result += """dock_uid=$dock_uid"""
    result += """b2pp_info_dock_category=$b2pp_info_dock_category"""
    result += """charger_state=$charger_state"""
    // With all defaults this gives dock{b2pp_info_docked=DOCKED_UNKNOWN, dock_sn=0, ...}, listing
    // the five fields in declaration order but not the unknown bytes.
    return result.joinToString(prefix = "dock{", separator = ", ", postfix = "}")
  }

  public fun copy(
    b2pp_info_docked: docked = this.b2pp_info_docked,
    dock_sn: Long = this.dock_sn,
    dock_uid: ByteString = this.dock_uid,
    b2pp_info_dock_category: dock_category = this.b2pp_info_dock_category,
    charger_state: dock_charger_state = this.charger_state,
    unknownFields: ByteString = this.unknownFields,
  ): dock = dock(b2pp_info_docked, dock_sn, dock_uid, b2pp_info_dock_category, charger_state, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<dock> = object : ProtoAdapter<dock>(
      FieldEncoding.LENGTH_DELIMITED, 
      dock::class, 
      "type.googleapis.com/b2pp.info.dock", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/info/info.proto"
    ) {
      override fun encodedSize(value: dock): Int {
        // The sum starts from the unknown bytes and adds each field only under the same
        // non-default test that encode uses, so the two stay in step. For example, with only
        // dock_sn = 5 the result is 2 bytes: one for the tag-2 varint key and one for the value.
        var size = value.unknownFields.size
        if (value.b2pp_info_docked != docked.DOCKED_UNKNOWN) size +=
            b2pp.info.docked.ADAPTER.encodedSizeWithTag(1, value.b2pp_info_docked)
        if (value.dock_sn != 0L) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.dock_sn)
        // The uid goes under tag 5 and is skipped when empty.
        if (value.dock_uid != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(5, value.dock_uid)
        if (value.b2pp_info_dock_category != dock_category.DOCK_CATEGORY_UNKNOWN) size +=
            b2pp.info.dock_category.ADAPTER.encodedSizeWithTag(3, value.b2pp_info_dock_category)
        if (value.charger_state != dock_charger_state.CHARGER_ABSENT) size +=
            b2pp.info.dock_charger_state.ADAPTER.encodedSizeWithTag(4, value.charger_state)
        return size
      }

      override fun encode(writer: ProtoWriter, value: dock) {
        if (value.b2pp_info_docked != docked.DOCKED_UNKNOWN) b2pp.info.docked.ADAPTER.encodeWithTag(writer, 1,
            value.b2pp_info_docked)
        if (value.dock_sn != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.dock_sn)
        if (value.dock_uid != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 5,
            value.dock_uid)
        if (value.b2pp_info_dock_category != dock_category.DOCK_CATEGORY_UNKNOWN)
            b2pp.info.dock_category.ADAPTER.encodeWithTag(writer, 3, value.b2pp_info_dock_category)
        if (value.charger_state != dock_charger_state.CHARGER_ABSENT)
            b2pp.info.dock_charger_state.ADAPTER.encodeWithTag(writer, 4, value.charger_state)
        // Unrecognised fields are written back verbatim after the known ones, so they survive a
        // decode–encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end. Calls therefore run in the opposite order:
      // unknown bytes first, then tags 4, 3, 5, 2, 1. The resulting byte layout matches the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: dock) {
        writer.writeBytes(value.unknownFields)
        if (value.charger_state != dock_charger_state.CHARGER_ABSENT)
            b2pp.info.dock_charger_state.ADAPTER.encodeWithTag(writer, 4, value.charger_state)
        if (value.b2pp_info_dock_category != dock_category.DOCK_CATEGORY_UNKNOWN)
            b2pp.info.dock_category.ADAPTER.encodeWithTag(writer, 3, value.b2pp_info_dock_category)
        if (value.dock_uid != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 5,
            value.dock_uid)
        if (value.dock_sn != 0L) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.dock_sn)
        if (value.b2pp_info_docked != docked.DOCKED_UNKNOWN) b2pp.info.docked.ADAPTER.encodeWithTag(writer, 1,
            value.b2pp_info_docked)
      }

      override fun decode(reader: ProtoReader): dock {
        var b2pp_info_docked: docked = docked.DOCKED_UNKNOWN
        var dock_sn: Long = 0L
        var dock_uid: ByteString = ByteString.EMPTY
        var b2pp_info_dock_category: dock_category = dock_category.DOCK_CATEGORY_UNKNOWN
        var charger_state: dock_charger_state = dock_charger_state.CHARGER_ABSENT
        // forEachTag reads every tag in the input and returns the bytes of all fields recorded as
        // unknown along the way. Fields not present keep the defaults set above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              b2pp_info_docked = b2pp.info.docked.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no matching constant does not fail the decode. The field keeps
              // its default, and the raw number is stored as an unknown varint under the same tag,
              // so re-encoding preserves it.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If a tag appears more than once, each occurrence overwrites the last, so the final
            // value wins.
            2 -> dock_sn = ProtoAdapter.UINT64.decode(reader)
            5 -> dock_uid = ProtoAdapter.BYTES.decode(reader)
            3 -> try {
              b2pp_info_dock_category = b2pp.info.dock_category.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> try {
              charger_state = b2pp.info.dock_charger_state.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return dock(
          b2pp_info_docked = b2pp_info_docked,
          dock_sn = dock_sn,
          dock_uid = dock_uid,
          b2pp_info_dock_category = b2pp_info_dock_category,
          charger_state = charger_state,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared. Every known field, including dock_uid, is carried over
      // unchanged.
      override fun redact(value: dock): dock = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
