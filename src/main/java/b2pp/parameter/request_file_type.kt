/*
 * Defines a one-constant proto3 enum whose only code, 0, is FILE_RAW_DATA, together with the Wire
 * adapter that reads and writes it through fromValue.
 */
package b2pp.parameter

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.Int
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Enum: request_file_type
 */
public enum class request_file_type(
  public override val `value`: Int,
) : WireEnum {
  FILE_RAW_DATA(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<request_file_type> = object : EnumAdapter<request_file_type>(
      request_file_type::class, 
      PROTO_3, 
      request_file_type.FILE_RAW_DATA
    ) {
      public override fun fromValue(`value`: Int): request_file_type? = request_file_type.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): request_file_type? = when (`value`) {
      0 -> FILE_RAW_DATA
      else -> null
    }
  }
}
