/*
 * Declares battery_status, whose only constant STARTED carries wire number 0. ADAPTER serializes
 * it in proto3 messages and resolves numbers with fromValue.
 */
package b2pp.info

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.Int
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Enum: battery_status
 */
public enum class battery_status(
  public override val `value`: Int,
) : WireEnum {
  STARTED(0),
  ;

  public companion object {
    /**
     * STARTED is passed as the adapter's default constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<battery_status> = object : EnumAdapter<battery_status>(
      battery_status::class, 
      PROTO_3, 
      battery_status.STARTED
    ) {
      public override fun fromValue(`value`: Int): battery_status? = battery_status.fromValue(`value`)
    }

    /**
     * Any number other than 0 gives null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): battery_status? = when (`value`) {
      0 -> STARTED
      else -> null
    }
  }
}
