/*
 * Holds a repeated list of sound messages as a proto3 message under field tag 1, and converts it
 * to and from protobuf bytes through the ADAPTER in the companion object. The constructor copies
 * the list into an immutable one. equals, hashCode, toString and copy work on that list plus the
 * unknownFields bytes. ADAPTER hands every element to sound.ADAPTER, so sizing, writing, reading
 * and redacting each follow the element order of the list.
 */
package b2pp.parameter

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import kotlin.jvm.JvmField
import okio.ByteString

class sounds(
  b2pp_parameter_sound: List<sound> = listOf(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<sounds, Nothing>(ADAPTER, unknownFields) {
  /**
   * Stored as an immutable copy, so later changes to the caller's list do not reach this message.
   */
  val b2pp_parameter_sound: List<sound> = immutableCopyOf("b2pp_parameter_sound", b2pp_parameter_sound)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing =
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is sounds) return false
    // Unknown fields count toward equality, so two messages with equal lists but different
    // preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (b2pp_parameter_sound != other.b2pp_parameter_sound) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the message; 0 means not computed yet
    var result = super.hashCode
    // A real hash of 0 cannot be cached and is recomputed on each call. Otherwise, an
    // unknownFields hash of 2 and a list hash of 5 give 2 * 37 + 5 = 79.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + b2pp_parameter_sound.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted, so an empty message prints as sounds{}.
    if (b2pp_parameter_sound.isNotEmpty()) result += "b2pp_parameter_sound=$b2pp_parameter_sound"
    return result.joinToString(prefix = "sounds{", separator = ", ", postfix = "}")
  }

  fun copy(
    b2pp_parameter_sound: List<sound> = this.b2pp_parameter_sound,
    unknownFields: ByteString = this.unknownFields,
  ): sounds = sounds(b2pp_parameter_sound, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<sounds> =
      object : ProtoAdapter<sounds>(
        FieldEncoding.LENGTH_DELIMITED, sounds::class, "type.googleapis.com/b2pp.parameter.sounds", Syntax.PROTO_3, null,
        "b2pp/parameter/parameter.proto"
      ) {
        override fun encodedSize(value: sounds): Int {
          var size = value.unknownFields.size
          // Each element adds its tag, length prefix and body, and an empty list adds nothing.
          size += sound.ADAPTER.asRepeated().encodedSizeWithTag(1, value.b2pp_parameter_sound)
          return size
        }
        
        override fun encode(writer: ProtoWriter, value: sounds) {
          sound.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.b2pp_parameter_sound)
          writer.writeBytes(value.unknownFields)
        }
        
        // The reverse writer takes the fields in reverse order
        override fun encode(writer: ReverseProtoWriter, value: sounds) {
          // The reverse writer fills from the back, so writing unknownFields first puts them after
          // field 1, matching the byte order of the forward encoder.
          writer.writeBytes(value.unknownFields)
          sound.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.b2pp_parameter_sound)
        }
        
        override fun decode(reader: ProtoReader): sounds {
          val mutable_sounds = mutableListOf<sound>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // Each tag-1 entry appends one element, so elements keep their wire order even when
              // other tags come between them.
              1 -> mutable_sounds.add(sound.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          val result = sounds(
            b2pp_parameter_sound = mutable_sounds,
            unknownFields = unknownFields
          )
          return result
        }
        
        // Each element is redacted by sound.ADAPTER, and the preserved unknown bytes are dropped.
        override fun redact(value: sounds): sounds = value.copy(
          b2pp_parameter_sound = value.b2pp_parameter_sound.redactElements(sound.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }
    private const val serialVersionUID: Long = 0L
  }
}
