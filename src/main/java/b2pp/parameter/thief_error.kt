/*
 * Holds a proto3 enum with one code, 0 for THIEF_NO_ERROR, and the adapter that uses that constant
 * as its identity value and decodes codes via fromValue.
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
 * Enum: thief_error
 */
public enum class thief_error(
  public override val `value`: Int,
) : WireEnum {
  THIEF_NO_ERROR(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<thief_error> = object : EnumAdapter<thief_error>(
      thief_error::class, 
      PROTO_3, 
      thief_error.THIEF_NO_ERROR
    ) {
      public override fun fromValue(`value`: Int): thief_error? = thief_error.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): thief_error? = when (`value`) {
      0 -> THIEF_NO_ERROR
      else -> null
    }
  }
}
