/*
 * Declares a proto3 enum with a single code, 0 meaning TRIP_UNKNOWN, plus the Wire adapter that
 * maps codes through fromValue and treats that constant as its identity value.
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
 * Enum: trip_state
 */
public enum class trip_state(
  public override val `value`: Int,
) : WireEnum {
  TRIP_UNKNOWN(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<trip_state> = object : EnumAdapter<trip_state>(
      trip_state::class, 
      PROTO_3, 
      trip_state.TRIP_UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): trip_state? = trip_state.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): trip_state? = when (`value`) {
      0 -> TRIP_UNKNOWN
      else -> null
    }
  }
}
