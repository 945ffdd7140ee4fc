/*
 * Maps battery_operation numbers to constants, NONE at 0 and WAKE_UP at 1, and provides an ADAPTER
 * that reads and writes them in proto3 messages through fromValue.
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
 * Enum: battery_operation
 */
public enum class battery_operation(
  public override val `value`: Int,
) : WireEnum {
  NONE(0),
  WAKE_UP(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<battery_operation> = object : EnumAdapter<battery_operation>(
      battery_operation::class, 
      PROTO_3, 
      battery_operation.NONE
    ) {
      public override fun fromValue(`value`: Int): battery_operation? = battery_operation.fromValue(`value`)
    }

    /**
     * Numbers outside 0 and 1 give null, so fromValue(2) is null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): battery_operation? = when (`value`) {
      0 -> NONE
      1 -> WAKE_UP
      else -> null
    }
  }
}
