/*
 * Declares product_category, used as the category field of product_in_stack, with PRODUCT_UNKNOWN
 * at 0 as its only constant. ADAPTER encodes and decodes it through fromValue.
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
 * Enum: product_category
 */
public enum class product_category(
  public override val `value`: Int,
) : WireEnum {
  PRODUCT_UNKNOWN(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<product_category> = object : EnumAdapter<product_category>(
      product_category::class, 
      PROTO_3, 
      product_category.PRODUCT_UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): product_category? = product_category.fromValue(`value`)
    }

    /**
     * Any other number returns null. product_in_stack catches the resulting decode failure and
     * keeps the number as an unknown field.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): product_category? = when (`value`) {
      0 -> PRODUCT_UNKNOWN
      else -> null
    }
  }
}
