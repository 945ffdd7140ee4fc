/*
 * Models a proto3 message with two int32 scalars and eight optional payloads, of which at most one
 * may be set, plus the raw bytes of any tags it does not recognise. The companion ADAPTER converts
 * between instances and wire bytes. encodedSize and both encode overloads emit tags 1 to 10, and
 * decode accepts tags in any order and builds a fresh instance. Every construction path, including
 * decode and copy, passes through the init check. equals and hashCode cover all fields including
 * unknownFields, and the hash is cached in the inherited hashCode field after its first
 * computation.
 */
package b2pp

import b2pp.ctrl.ctrl_message
import b2pp.debug.debug_message
import b2pp.info.info_message
import b2pp.logs.logs_message
import b2pp.parameter.param_message
import b2pp.raw_data.raw_data_message
import b2pp.update.update_message

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull

import okio.ByteString

import kotlin.DeprecationLevel

/**
 * id and token_given default to 0, and are left off the wire when 0, so an absent tag and an
 * explicit 0 decode alike; the payloads are null when absent, and unknownFields keeps unrecognised
 * tags so re-encoding does not lose them.
 */
class B2pp_message(
  val id: Int = 0,
  val token_given: Int = 0,
  val ctrl_msg: ctrl_message? = null,
  val param_msg: param_message? = null,
  val no_pdu: Int? = null,
  val info_msg: info_message? = null,
  val raw_data_msg: raw_data_message? = null,
  val update_msg: update_message? = null,
  val logs_msg: logs_message? = null,
  val debug_msg: debug_message? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<B2pp_message, Nothing>(ADAPTER, unknownFields) {
  init {
    // Enforces the single-payload rule at construction, throwing IllegalArgumentException
    // otherwise; for example, copy(param_msg = p) on a message whose ctrl_msg is set fails unless
    // ctrl_msg = null is passed as well.
    require(countNonNull(ctrl_msg, param_msg, no_pdu, info_msg, raw_data_msg, update_msg,
        logs_msg, debug_msg) <= 1) {
      "At most one of ctrl_msg, param_msg, no_pdu, info_msg, raw_data_msg, update_msg, logs_msg, debug_msg may be non-null"
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and always throws, so instances are made only through the
   * constructor, copy or ADAPTER.decode.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is B2pp_message) return false
    // Two messages that differ only in the unknown tag bytes they carry compare as unequal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (token_given != other.token_given) return false
    if (ctrl_msg != other.ctrl_msg) return false
    if (param_msg != other.param_msg) return false
    if (no_pdu != other.no_pdu) return false
    if (info_msg != other.info_msg) return false
    if (raw_data_msg != other.raw_data_msg) return false
    if (update_msg != other.update_msg) return false
    if (logs_msg != other.logs_msg) return false
    if (debug_msg != other.debug_msg) return false
    return true
  }

  public override fun hashCode(): Int {
    // A cached value of 0 means not yet computed; a hash that truly works out to 0 is simply
    // recomputed on each call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id
      result = result * 37 + token_given
      // For a null payload the nullable hashCode() extension yields 0, so an absent payload still
      // shifts the running value by one factor of 37.
      result = result * 37 + ctrl_msg.hashCode()
      result = result * 37 + param_msg.hashCode()
      result = result * 37 + no_pdu.hashCode()
      result = result * 37 + info_msg.hashCode()
      result = result * 37 + raw_data_msg.hashCode()
      result = result * 37 + update_msg.hashCode()
      result = result * 37 + logs_msg.hashCode()
      result = result * 37 + debug_msg.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // id and token_given are always listed, even when 0, while null payloads are skipped; a
    // default instance prints as B2pp_message{id=0, token_given=0}.
    result += """id=$id"""
    result += """token_given=$token_given"""
    if (ctrl_msg != null) result += """ctrl_msg=$ctrl_msg"""
    if (param_msg != null) result += """param_msg=$param_msg"""
    if (no_pdu != null) result += """no_pdu=$no_pdu"""
    if (info_msg != null) result += """info_msg=$info_msg"""
    if (raw_data_msg != null) result += """raw_data_msg=$raw_data_msg"""
    if (update_msg != null) result += """update_msg=$update_msg"""
    if (logs_msg != null) result += """logs_msg=$logs_msg"""
    if (debug_msg != null) result += """debug_msg=$debug_msg"""
    return result.joinToString(prefix = "B2pp_message{", separator = ", ", postfix = "}")
  }

  /**
   * Every copy goes through the primary constructor, so the at-most-one-payload check runs again
   * on the new field set.
   */
  public fun copy(
    id: Int = this.id,
    token_given: Int = this.token_given,
    ctrl_msg: ctrl_message? = this.ctrl_msg,
    param_msg: param_message? = this.param_msg,
    no_pdu: Int? = this.no_pdu,
    info_msg: info_message? = this.info_msg,
    raw_data_msg: raw_data_message? = this.raw_data_msg,
    update_msg: update_message? = this.update_msg,
    logs_msg: logs_message? = this.logs_msg,
    debug_msg: debug_message? = this.debug_msg,
    unknownFields: ByteString = this.unknownFields
  ): B2pp_message = B2pp_message(id, token_given, ctrl_msg, param_msg, no_pdu, info_msg,
      raw_data_msg, update_msg, logs_msg, debug_msg, unknownFields)

  public companion object {
    // @JvmField exposes ADAPTER as a static field to Java callers; the type URL and the proto path
    // identify the schema this adapter serves.
    @JvmField
    public val ADAPTER: ProtoAdapter<B2pp_message> = object :
        ProtoAdapter<B2pp_message>(
      FieldEncoding.LENGTH_DELIMITED, 
      B2pp_message::class, 
      "type.googleapis.com/b2pp.B2pp_message", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/b2pp.proto"
    ) {
      // Must return exactly the byte count that encode writes, so the skip conditions here mirror
      // encode's; the nested adapters add nothing for a null value.
      public override fun encodedSize(value: B2pp_message): Int {
        var size = value.unknownFields.size
        if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
        if (value.token_given != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.token_given)
        size += ctrl_message.ADAPTER.encodedSizeWithTag(3, value.ctrl_msg)
        size += param_message.ADAPTER.encodedSizeWithTag(4, value.param_msg)
        // no_pdu has presence through nullness rather than a zero check, so a value of 0 is still
        // written as two bytes: the key 0x28, which is (5 shl 3) or 0, followed by 0x00.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.no_pdu)
        size += info_message.ADAPTER.encodedSizeWithTag(6, value.info_msg)
        size += raw_data_message.ADAPTER.encodedSizeWithTag(7, value.raw_data_msg)
        size += update_message.ADAPTER.encodedSizeWithTag(8, value.update_msg)
        size += logs_message.ADAPTER.encodedSizeWithTag(9, value.logs_msg)
        size += debug_message.ADAPTER.encodedSizeWithTag(10, value.debug_msg)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: B2pp_message) {
        // Fields go out in ascending tag order, with unknown bytes appended last.
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
        if (value.token_given != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.token_given)
        ctrl_message.ADAPTER.encodeWithTag(writer, 3, value.ctrl_msg)
        param_message.ADAPTER.encodeWithTag(writer, 4, value.param_msg)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.no_pdu)
        info_message.ADAPTER.encodeWithTag(writer, 6, value.info_msg)
        raw_data_message.ADAPTER.encodeWithTag(writer, 7, value.raw_data_msg)
        update_message.ADAPTER.encodeWithTag(writer, 8, value.update_msg)
        logs_message.ADAPTER.encodeWithTag(writer, 9, value.logs_msg)
        debug_message.ADAPTER.encodeWithTag(writer, 10, value.debug_msg)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the back, so the calls run in the opposite order
      // to the forward encoder; unknownFields is written first here and so ends up last, giving
      // the same bytes.
      public override fun encode(writer: ReverseProtoWriter, value: B2pp_message): Unit {
        writer.writeBytes(value.unknownFields)
        debug_message.ADAPTER.encodeWithTag(writer, 10, value.debug_msg)
        logs_message.ADAPTER.encodeWithTag(writer, 9, value.logs_msg)
        update_message.ADAPTER.encodeWithTag(writer, 8, value.update_msg)
        raw_data_message.ADAPTER.encodeWithTag(writer, 7, value.raw_data_msg)
        info_message.ADAPTER.encodeWithTag(writer, 6, value.info_msg)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.no_pdu)
        param_message.ADAPTER.encodeWithTag(writer, 4, value.param_msg)
        ctrl_message.ADAPTER.encodeWithTag(writer, 3, value.ctrl_msg)
        if (value.token_given != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.token_given)
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
      }

      public override fun decode(reader: ProtoReader): B2pp_message {
        var id: Int = 0
        var token_given: Int = 0
        var ctrl_msg: ctrl_message? = null
        var param_msg: param_message? = null
        var no_pdu: Int? = null
        var info_msg: info_message? = null
        var raw_data_msg: raw_data_message? = null
        var update_msg: update_message? = null
        var logs_msg: logs_message? = null
        var debug_msg: debug_message? = null
        // forEachTag feeds each tag to the lambda and returns the accumulated bytes of the tags
        // sent to readUnknownField. If a tag occurs twice, the later value overwrites the earlier
        // one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT32.decode(reader)
            2 -> token_given = ProtoAdapter.INT32.decode(reader)
            3 -> ctrl_msg = ctrl_message.ADAPTER.decode(reader)
            4 -> param_msg = param_message.ADAPTER.decode(reader)
            5 -> no_pdu = ProtoAdapter.UINT32.decode(reader)
            6 -> info_msg = info_message.ADAPTER.decode(reader)
            7 -> raw_data_msg = raw_data_message.ADAPTER.decode(reader)
            8 -> update_msg = update_message.ADAPTER.decode(reader)
            9 -> logs_msg = logs_message.ADAPTER.decode(reader)
            10 -> debug_msg = debug_message.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Input that carries more than one payload tag makes this constructor call fail the init
        // check, so decode throws instead of returning a message.
        return B2pp_message(
          id = id,
          token_given = token_given,
          ctrl_msg = ctrl_msg,
          param_msg = param_msg,
          no_pdu = no_pdu,
          info_msg = info_msg,
          raw_data_msg = raw_data_msg,
          update_msg = update_msg,
          logs_msg = logs_msg,
          debug_msg = debug_msg,
          unknownFields = unknownFields
        )
      }

      // Scalars are kept, each present payload is redacted through its own adapter, and unknown
      // bytes are dropped, since their content cannot be inspected.
      public override fun redact(value: B2pp_message): B2pp_message = value.copy(
        ctrl_msg = value.ctrl_msg?.let(ctrl_message.ADAPTER::redact),
        param_msg = value.param_msg?.let(param_message.ADAPTER::redact),
        info_msg = value.info_msg?.let(info_message.ADAPTER::redact),
        raw_data_msg = value.raw_data_msg?.let(raw_data_message.ADAPTER::redact),
        update_msg = value.update_msg?.let(update_message.ADAPTER::redact),
        logs_msg = value.logs_msg?.let(logs_message.ADAPTER::redact),
        debug_msg = value.debug_msg?.let(debug_message.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version identifier for this class at 0.
    private const val serialVersionUID: Long = 0L
  }
}
