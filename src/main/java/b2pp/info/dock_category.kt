/*
 * Maps dock_category numbers to constants for proto3 messages. DOCK_CATEGORY_UNKNOWN at 0 is the
 * only constant, and ADAPTER both defaults to it and decodes through fromValue.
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
 * Enum: dock_category
 */
public enum class dock_category(
  public override val `value`: Int,
) : WireEnum {
  DOCK_CATEGORY_UNKNOWN(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<dock_category> = object : EnumAdapter<dock_category>(
      dock_category::class, 
      PROTO_3, 
      dock_category.DOCK_CATEGORY_UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): dock_category? = dock_category.fromValue(`value`)
    }

    /**
     * Any number except 0 returns null instead of a constant.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): dock_category? = when (`value`) {
      0 -> DOCK_CATEGORY_UNKNOWN
      else -> null
    }
  }
}
