/*
 * Maps animate_codes wire numbers to constants. ANIMATE_SUCCESS at 0 is the only constant, and
 * ADAPTER uses it as the default while decoding numbers through fromValue.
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
 * Enum: animate_codes
 */
public enum class animate_codes(
  public override val `value`: Int,
) : WireEnum {
  ANIMATE_SUCCESS(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<animate_codes> = object : EnumAdapter<animate_codes>(
      animate_codes::class, 
      PROTO_3, 
      animate_codes.ANIMATE_SUCCESS
    ) {
      public override fun fromValue(`value`: Int): animate_codes? = animate_codes.fromValue(`value`)
    }

    /**
     * Returns null for any number but 0, so a nonzero code does not resolve to a constant.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): animate_codes? = when (`value`) {
      0 -> ANIMATE_SUCCESS
      else -> null
    }
  }
}
