/*
 * Pairs three proto3 trip codes with Kotlin constants for Wire, with ADAPTER handing each decoded
 * integer to fromValue. For example 1 gives trip_state_in_trip, 2 gives trip_state_available, and
 * 3 gives null. trip_state_unchanged at 0 is the identity value.
 */
package veldevan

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
  trip_state_unchanged(0),
  trip_state_in_trip(1),
  trip_state_available(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<trip_state> = object : EnumAdapter<trip_state>(
      trip_state::class, 
      PROTO_3, 
      trip_state.trip_state_unchanged
    ) {
      public override fun fromValue(`value`: Int): trip_state? = trip_state.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): trip_state? = when (`value`) {
      0 -> trip_state_unchanged
      1 -> trip_state_in_trip
      2 -> trip_state_available
      else -> null
    }
  }
}
