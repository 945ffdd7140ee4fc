/*
 * Defines a proto3 enum whose only code is 0, TRIP_NO_ERROR. That constant also serves as the
 * identity value for the Wire adapter, which decodes through fromValue.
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
 * Enum: trip_error
 */
public enum class trip_error(
  public override val `value`: Int,
) : WireEnum {
  TRIP_NO_ERROR(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<trip_error> = object : EnumAdapter<trip_error>(
      trip_error::class, 
      PROTO_3, 
      trip_error.TRIP_NO_ERROR
    ) {
      public override fun fromValue(`value`: Int): trip_error? = trip_error.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): trip_error? = when (`value`) {
      0 -> TRIP_NO_ERROR
      else -> null
    }
  }
}
