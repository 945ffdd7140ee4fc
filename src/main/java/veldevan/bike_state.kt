/*
 * Carries a bike's trip, lock and maintenance state as an immutable proto3 message and turns it
 * into protobuf bytes and back through ADAPTER. Each field is written by its own type's adapter
 * under tags 1, 2 and 3. A field is skipped when it holds its unchanged constant, and that
 * constant is also what a missing field decodes to. Numbers the field types do not recognise, and
 * bytes under any other tag, are kept in unknownFields so that re-encoding writes them back.
 */
package veldevan

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class bike_state(
  val veldevan_trip_state: trip_state = trip_state.trip_state_unchanged,
  val veldevan_lock_state: lock_state = lock_state.lock_state_unchanged,
  val veldevan_maintenance_state: maintenance_state = maintenance_state.maintenance_state_unchanged,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<bike_state, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * A state decoded with an unrecognised enum number differs from one without it, because the raw
   * number sits in unknownFields.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is bike_state) return false
    if (unknownFields != other.unknownFields) return false
    if (veldevan_trip_state != other.veldevan_trip_state) return false
    if (veldevan_lock_state != other.veldevan_lock_state) return false
    return veldevan_maintenance_state == other.veldevan_maintenance_state
  }

  override fun hashCode(): Int {
    // Cached in Message.hashCode; 0 means not computed yet.
    var result = super.hashCode
    // A hash that works out to 0 is not kept as cached, so it is computed again on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + veldevan_trip_state.hashCode()
      result = result * 37 + veldevan_lock_state.hashCode()
      result = result * 37 + veldevan_maintenance_state.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "veldevan_trip_state=$veldevan_trip_state"
    result += "veldevan_lock_state=$veldevan_lock_state"
    result += "veldevan_maintenance_state=$veldevan_maintenance_state"
    return result.joinToString(prefix = "bike_state{", separator = ", ", postfix = "}")
  }

  fun copy(
    veldevan_trip_state: trip_state = this.veldevan_trip_state,
    veldevan_lock_state: lock_state = this.veldevan_lock_state,
    veldevan_maintenance_state: maintenance_state = this.veldevan_maintenance_state,
    unknownFields: ByteString = this.unknownFields,
  ): bike_state = bike_state(veldevan_trip_state, veldevan_lock_state, veldevan_maintenance_state,
      unknownFields)

  companion object {
    // Message receives this adapter through the constructor, and encoding and decoding go through
    // it. The type URL names the message when it is packed as a google.protobuf.Any.
    @JvmField
    public val ADAPTER: ProtoAdapter<bike_state> = object : ProtoAdapter<bike_state>(
      FieldEncoding.LENGTH_DELIMITED, 
      bike_state::class, 
      "type.googleapis.com/veldevan.bike_state", 
      Syntax.PROTO_3, 
      null, 
      "bike-state/bike_state.proto"
    ) {
      // Size is the unknown bytes plus each field that is not at its unchanged constant. A state
      // with all three fields unchanged and no unknown fields has size 0 and encodes to nothing.
      override fun encodedSize(value: bike_state): Int {
        var size = value.unknownFields.size
        if (value.veldevan_trip_state != trip_state.trip_state_unchanged) size += trip_state.ADAPTER.encodedSizeWithTag(1, value.veldevan_trip_state)
        if (value.veldevan_lock_state != lock_state.lock_state_unchanged) size += lock_state.ADAPTER.encodedSizeWithTag(2, value.veldevan_lock_state)
        if (value.veldevan_maintenance_state != maintenance_state.maintenance_state_unchanged) size += maintenance_state.ADAPTER.encodedSizeWithTag(3, value.veldevan_maintenance_state)
        return size
      }

      override fun encode(writer: ProtoWriter, value: bike_state) {
        if (value.veldevan_trip_state != trip_state.trip_state_unchanged) trip_state.ADAPTER.encodeWithTag(writer, 1, value.veldevan_trip_state)
        if (value.veldevan_lock_state != lock_state.lock_state_unchanged) lock_state.ADAPTER.encodeWithTag(writer, 2, value.veldevan_lock_state)
        if (value.veldevan_maintenance_state != maintenance_state.maintenance_state_unchanged) maintenance_state.ADAPTER.encodeWithTag(writer, 3, value.veldevan_maintenance_state)
        writer.writeBytes(value.unknownFields)
      }

      // The buffer is filled from the end, so unknown fields are written first and then tags 3 to
      // 1. This yields fields 1, 2 and 3 followed by the unknown bytes, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: bike_state) {
        writer.writeBytes(value.unknownFields)
        if (value.veldevan_maintenance_state != maintenance_state.maintenance_state_unchanged) maintenance_state.ADAPTER.encodeWithTag(writer, 3, value.veldevan_maintenance_state)
        if (value.veldevan_lock_state != lock_state.lock_state_unchanged) lock_state.ADAPTER.encodeWithTag(writer, 2, value.veldevan_lock_state)
        if (value.veldevan_trip_state != trip_state.trip_state_unchanged) trip_state.ADAPTER.encodeWithTag(writer, 1, value.veldevan_trip_state)
      }

      // Fields start at their unchanged constants, so a missing tag leaves that value in place. A
      // repeated tag keeps the last recognised value read.
      override fun decode(reader: ProtoReader): bike_state {
        var veldevan_trip_state: trip_state = trip_state.trip_state_unchanged
        var veldevan_lock_state: lock_state = lock_state.lock_state_unchanged
        var veldevan_maintenance_state: maintenance_state = maintenance_state.maintenance_state_unchanged
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognised number makes the type's adapter throw EnumConstantNotFoundException.
            // The raw number is then stored as an unknown varint under the same tag, and the field
            // keeps its earlier value. For example, tag 2 with an unrecognised number leaves
            // veldevan_lock_state at lock_state_unchanged and puts the number in unknownFields,
            // where encode writes it after the known fields.
            1 -> try {
              veldevan_trip_state = trip_state.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              veldevan_lock_state = lock_state.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              veldevan_maintenance_state = maintenance_state.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return bike_state(
          veldevan_trip_state = veldevan_trip_state,
          veldevan_lock_state = veldevan_lock_state,
          veldevan_maintenance_state = veldevan_maintenance_state,
          unknownFields = unknownFields
        )
      }

      // Keeps all three states and empties unknownFields, which also drops any unrecognised
      // numbers that decode saved.
      override fun redact(value: bike_state): bike_state = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Java serialization version id for this message class.
    private const val serialVersionUID: Long = 0L
  }
}
