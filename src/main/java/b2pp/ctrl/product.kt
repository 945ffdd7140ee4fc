/*
 * Declares product with one constant, PRODUCT_UNKNOWN at number 0, plus an ADAPTER that serializes
 * it for proto3 messages and resolves numbers through fromValue.
 */
package b2pp.ctrl

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.Int
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Enum: product
 */
public enum class product(
  public override val `value`: Int,
) : WireEnum {
  PRODUCT_UNKNOWN(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<product> = object : EnumAdapter<product>(
      product::class, 
      PROTO_3, 
      product.PRODUCT_UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): product? = product.fromValue(`value`)
    }

    /**
     * Returns null for every number except 0, so unrecognised values come out as null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): product? = when (`value`) {
      0 -> PRODUCT_UNKNOWN
      else -> null
    }
  }
}
