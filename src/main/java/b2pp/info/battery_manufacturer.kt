/*
 * Declares battery_manufacturer with a single constant at wire number 0 and an ADAPTER that
 * encodes and decodes it for proto3 messages, using that constant as the default.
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
 * Enum: battery_manufacturer
 */
public enum class battery_manufacturer(
  public override val `value`: Int,
) : WireEnum {
  GREENWAY(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<battery_manufacturer> = object : EnumAdapter<battery_manufacturer>(
      battery_manufacturer::class, 
      PROTO_3, 
      battery_manufacturer.GREENWAY
    ) {
      // Delegates to the companion lookup so that both paths agree.
      public override fun fromValue(`value`: Int): battery_manufacturer? = battery_manufacturer.fromValue(`value`)
    }

    /**
     * Only 0 resolves; every other number returns null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): battery_manufacturer? = when (`value`) {
      0 -> GREENWAY
      else -> null
    }
  }
}
