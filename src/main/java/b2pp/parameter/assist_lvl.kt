/*
 * Declares assist_lvl with a single constant, ASSIST_LVL_UNKNOWN at number 0, and an ADAPTER that
 * serializes it in proto3 messages and resolves numbers with fromValue.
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
 * Enum: assist_lvl
 */
public enum class assist_lvl(
  public override val `value`: Int,
) : WireEnum {
  ASSIST_LVL_UNKNOWN(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<assist_lvl> = object : EnumAdapter<assist_lvl>(
      assist_lvl::class, 
      PROTO_3, 
      assist_lvl.ASSIST_LVL_UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): assist_lvl? = assist_lvl.fromValue(`value`)
    }

    /**
     * Only 0 maps to a constant; all other numbers return null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): assist_lvl? = when (`value`) {
      0 -> ASSIST_LVL_UNKNOWN
      else -> null
    }
  }
}
