/*
 * Holds a proto3 message made of an operation, a trip state, an error code and an unsigned user
 * id, and converts it to and from protobuf bytes through the ADAPTER in its companion. Each field
 * is written only when it differs from its default, and encodedSize repeats the same tests so that
 * the length it predicts matches what the encode methods emit. Decoding begins from the defaults
 * and assigns fields as their tags arrive. Enum numbers that are not defined, and tags outside 1
 * to 4, are stored in unknownFields, so a decode followed by an encode keeps them; equality and
 * hashing include those bytes too.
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

class trip(
    val op: operation = operation.UNKNOWN_OP,
    val b2pp_parameter_trip_state: trip_state = trip_state.TRIP_UNKNOWN,
    val error: trip_error = trip_error.TRIP_NO_ERROR,
    val user_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<trip, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws an AssertionError; a changed value is made with copy rather than through a
     * builder.
     */
    public override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is trip) return false
        // Comparing unknownFields first means messages that differ only in preserved extra bytes
        // are treated as different.
        if (unknownFields != other.unknownFields) return false
        if (op != other.op) return false
        if (b2pp_parameter_trip_state != other.b2pp_parameter_trip_state) return false
        if (error != other.error) return false
        if (user_id != other.user_id) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the base class, where zero stands for not computed; a message
        // whose hash comes out as zero is therefore recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + op.hashCode()
            result = result * 37 + b2pp_parameter_trip_state.hashCode()
            result = result * 37 + error.hashCode()
            // user_id is added as its raw Int value, negative when the uint32 exceeded
            // Int.MAX_VALUE.
            result = result * 37 + user_id
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = ArrayList<String>()
        result += "op=$op"
        result += "b2pp_parameter_trip_state=$b2pp_parameter_trip_state"
        result += "error=$error"
        result += "user_id=$user_id"
        return result.joinToString(separator = ", ", prefix = "trip{", postfix = "}")
    }

    public fun copy(
        op: operation = this.op,
        b2pp_parameter_trip_state: trip_state = this.b2pp_parameter_trip_state,
        error: trip_error = this.error,
        user_id: Int = this.user_id,
        unknownFields: ByteString = this.unknownFields
    ): trip = trip(op, b2pp_parameter_trip_state, error, user_id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<trip> = object : ProtoAdapter<trip>(
            FieldEncoding.LENGTH_DELIMITED, 
            trip::class, 
            "type.googleapis.com/b2pp.parameter.trip", 
            Syntax.PROTO_3, 
            null, 
            "b2pp/parameter/parameter.proto"
        ) {
            // Sizes follow the same skip rules as encode; user_id = 1 alone adds a tag byte and a
            // one-byte varint, so 2, while user_id = 200 needs a two-byte varint, giving 3.
            public override fun encodedSize(`value`: trip): Int {
                var size = value.unknownFields.size
                if (value.op != operation.UNKNOWN_OP) size += operation.ADAPTER.encodedSizeWithTag(1, value.op)
                if (value.b2pp_parameter_trip_state != trip_state.TRIP_UNKNOWN) size += trip_state.ADAPTER.encodedSizeWithTag(2,
                        value.b2pp_parameter_trip_state)
                if (value.error != trip_error.TRIP_NO_ERROR) size += trip_error.ADAPTER.encodedSizeWithTag(3,
                        value.error)
                // A user_id of 0 is omitted, so on the wire it is indistinguishable from a missing
                // id and decodes back to 0.
                if (value.user_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.user_id)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: trip) {
                if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
                if (value.b2pp_parameter_trip_state != trip_state.TRIP_UNKNOWN) trip_state.ADAPTER.encodeWithTag(writer, 2,
                        value.b2pp_parameter_trip_state)
                if (value.error != trip_error.TRIP_NO_ERROR) trip_error.ADAPTER.encodeWithTag(writer, 3, value.error)
                if (value.user_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_id)
                writer.writeBytes(value.unknownFields)
            }

            // Writing runs from the end of the buffer toward the front, so fields are emitted in
            // descending tag order after the unknown bytes; the result reads as tags 1 to 4
            // followed by unknown fields, matching the forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: trip) {
                writer.writeBytes(value.unknownFields)
                if (value.user_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.user_id)
                if (value.error != trip_error.TRIP_NO_ERROR) trip_error.ADAPTER.encodeWithTag(writer, 3, value.error)
                if (value.b2pp_parameter_trip_state != trip_state.TRIP_UNKNOWN) trip_state.ADAPTER.encodeWithTag(writer, 2,
                        value.b2pp_parameter_trip_state)
                if (value.op != operation.UNKNOWN_OP) operation.ADAPTER.encodeWithTag(writer, 1, value.op)
            }

            public override fun decode(reader: ProtoReader): trip {
                var op: operation = operation.UNKNOWN_OP
                var b2pp_parameter_trip_state: trip_state = trip_state.TRIP_UNKNOWN
                var error: trip_error = trip_error.TRIP_NO_ERROR
                var user_id: Int = 0
                // The lambda runs once per tag read; forEachTag returns the bytes gathered by
                // addUnknownField and readUnknownField, and a repeated tag overwrites the earlier
                // value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            op = operation.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag,
                                    FieldEncoding.VARINT, e.value.toLong())
                        }
                        // Likewise an undefined state number leaves the state at TRIP_UNKNOWN
                        // while its value is preserved among the unknown fields.
                        2 -> try {
                            b2pp_parameter_trip_state = trip_state.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag,
                                    FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> try {
                            error = trip_error.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag,
                                    FieldEncoding.VARINT, e.value.toLong())
                        }
                        // A uint32 above Int.MAX_VALUE is stored as a negative Int, for example
                        // 4294967295 decodes to -1.
                        4 -> user_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return trip(
                    op = op,
                    b2pp_parameter_trip_state = b2pp_parameter_trip_state,
                    error = error,
                    user_id = user_id,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears only the unknown bytes; op, state, error and user_id pass through
            // unchanged.
            public override fun redact(`value`: trip): trip = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serial version used if instances go through Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
