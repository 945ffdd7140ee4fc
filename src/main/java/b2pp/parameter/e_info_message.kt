/*
 * Maps e_info_message numbers to the constants BATTERY (0), LOCATION (1) and BIKE_STATE (2).
 * ADAPTER encodes and decodes them in proto3 messages through fromValue.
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
 * Enum: e_info_message
 */
public enum class e_info_message(
  public override val `value`: Int,
) : WireEnum {
  BATTERY(0),
  LOCATION(1),
  BIKE_STATE(2),
  ;

  public companion object {
    /**
     * BATTERY, as number 0, is the adapter's default constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<e_info_message> = object : EnumAdapter<e_info_message>(
      e_info_message::class, 
      PROTO_3, 
      e_info_message.BATTERY
    ) {
      public override fun fromValue(`value`: Int): e_info_message? = e_info_message.fromValue(`value`)
    }

    /**
     * Numbers above 2 or below 0 return null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): e_info_message? = when (`value`) {
      0 -> BATTERY
      1 -> LOCATION
      2 -> BIKE_STATE
      else -> null
    }
  }
}
