/*
 * Holds a three-part version number as an immutable proto3 message and turns it into protobuf
 * bytes and back through the shared ADAPTER. Major, minor and bugfix are uint32 fields with tags 1
 * to 3. A field equal to 0 is left out when writing and reads back as 0, so a default version
 * encodes to no bytes. Bytes under any other tag are kept in unknownFields, count in equals and
 * hashCode, and are written back after the known fields.
 */
package b2pp.update

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class version(
  val major: Int = 0,
  val minor: Int = 0,
  val bugfix: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<version, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder is offered: new values come from the constructor or from copy.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown fields count too: two 1.2.0 versions that carry different unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is version) return false
    if (unknownFields != other.unknownFields) return false
    if (major != other.major) return false
    if (minor != other.minor) return false
    return bugfix == other.bugfix
  }

  override fun hashCode(): Int {
    // Cached in Message.hashCode; 0 means not computed yet.
    var result = super.hashCode
    // A hash that works out to 0 is stored as 0, so it is computed again on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + major.hashCode()
      result = result * 37 + minor.hashCode()
      result = result * 37 + bugfix.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "major=$major"
    result += "minor=$minor"
    result += "bugfix=$bugfix"
    return result.joinToString(prefix = "version{", separator = ", ", postfix = "}")
  }

  fun copy(
    major: Int = this.major,
    minor: Int = this.minor,
    bugfix: Int = this.bugfix,
    unknownFields: ByteString = this.unknownFields,
  ): version = version(major, minor, bugfix, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<version> = object : ProtoAdapter<version>(
      FieldEncoding.LENGTH_DELIMITED, 
      version::class, 
      "type.googleapis.com/b2pp.update.version", 
      Syntax.PROTO_3, 
      null, 
      "b2pp/update/update.proto"
    ) {
      // Each nonzero field costs one tag byte plus its varint. For example, version(1, 2, 0) takes
      // 2 + 2 = 4 bytes: 08 01 10 02. A negative Int is treated as a large uint32 and takes five
      // varint bytes.
      override fun encodedSize(value: version): Int {
        var size = value.unknownFields.size
        if (value.major != 0) size += UINT32.encodedSizeWithTag(1, value.major)
        if (value.minor != 0) size += UINT32.encodedSizeWithTag(2, value.minor)
        if (value.bugfix != 0) size += UINT32.encodedSizeWithTag(3, value.bugfix)
        return size
      }

      override fun encode(writer: ProtoWriter, value: version) {
        if (value.major != 0) UINT32.encodeWithTag(writer, 1, value.major)
        if (value.minor != 0) UINT32.encodeWithTag(writer, 2, value.minor)
        if (value.bugfix != 0) UINT32.encodeWithTag(writer, 3, value.bugfix)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end. So unknown fields go first and fields
      // run from 3 to 1, which gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: version) {
        writer.writeBytes(value.unknownFields)
        if (value.bugfix != 0) UINT32.encodeWithTag(writer, 3, value.bugfix)
        if (value.minor != 0) UINT32.encodeWithTag(writer, 2, value.minor)
        if (value.major != 0) UINT32.encodeWithTag(writer, 1, value.major)
      }

      // A missing field stays 0, and a repeated tag keeps the last value read. forEachTag returns
      // the bytes of every other tag as unknownFields.
      override fun decode(reader: ProtoReader): version {
        var major: Int = 0
        var minor: Int = 0
        var bugfix: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> major = UINT32.decode(reader)
            2 -> minor = UINT32.decode(reader)
            3 -> bugfix = UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return version(
          major = major,
          minor = minor,
          bugfix = bugfix,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown bytes and keeps major, minor and bugfix as they are.
      override fun redact(value: version): version = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
