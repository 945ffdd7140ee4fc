/*
 * Pairs each of four proto3 integer codes with a Kotlin constant for Wire encoding and decoding.
 * fromValue maps 0 to 3 to their constants and any other code, such as -1 or 4, to null, and
 * ADAPTER delegates to it. NO_ERROR at code 0 is the adapter's identity value.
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
 * Enum: bike_state_error
 */
public enum class bike_state_error(
  public override val `value`: Int,
) : WireEnum {
  NO_ERROR(0),
  ERROR_MODE_FAIL_SAFE(1),
  ERROR_TO_FAST_TO_LOCK(2),
  ERROR_NO_TIMEOUT_OUTSIDE_OF_TRIP(3),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<bike_state_error> = object : EnumAdapter<bike_state_error>(
      bike_state_error::class, 
      PROTO_3, 
      bike_state_error.NO_ERROR
    ) {
      public override fun fromValue(`value`: Int): bike_state_error? = bike_state_error.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): bike_state_error? = when (`value`) {
      0 -> NO_ERROR
      1 -> ERROR_MODE_FAIL_SAFE
      2 -> ERROR_TO_FAST_TO_LOCK
      3 -> ERROR_NO_TIMEOUT_OUTSIDE_OF_TRIP
      else -> null
    }
  }
}
