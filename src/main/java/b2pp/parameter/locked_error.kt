/*
 * Maps proto3 enum codes 0 to 5 to Kotlin constants and back. value holds each constant's wire
 * number, fromValue does the reverse lookup, and ADAPTER passes that lookup to Wire's EnumAdapter
 * so messages can encode and decode fields of this type.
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
 * Enum: locked_error
 */
public enum class locked_error(
  public override val `value`: Int,
) : WireEnum {
  LOCKED_NO_ERROR(0),
  LOCKED_IMPOSSIBLE_TO_UNLOCK(1),
  LOCKED_IMPOSSIBLE_TO_LOCK(2),
  LOCKED_BIKE_TO_FAST_TO_LOCK(3),
  LOCKED_BIKE_NO_BATT_TO_UNLOCK(4),
  LOCKED_NO_TIMEOUT_OUTSIDE_OF_TRIP(5),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<locked_error> = object : EnumAdapter<locked_error>(
      locked_error::class, 
      PROTO_3, 
      locked_error.LOCKED_NO_ERROR
    ) {
      public override fun fromValue(`value`: Int): locked_error? = locked_error.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): locked_error? = when (`value`) {
      0 -> LOCKED_NO_ERROR
      1 -> LOCKED_IMPOSSIBLE_TO_UNLOCK
      2 -> LOCKED_IMPOSSIBLE_TO_LOCK
      3 -> LOCKED_BIKE_TO_FAST_TO_LOCK
      4 -> LOCKED_BIKE_NO_BATT_TO_UNLOCK
      5 -> LOCKED_NO_TIMEOUT_OUTSIDE_OF_TRIP
      else -> null
    }
  }
}
