/*
 * Declares switch_state with one constant, SWITCH_OPEN at number 0, and an ADAPTER that reads and
 * writes it in proto3 messages using fromValue.
 */
package b2pp.debug

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.Int
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Enum: switch_state
 */
public enum class switch_state(
  public override val `value`: Int,
) : WireEnum {
  SWITCH_OPEN(0),
  ;

  public companion object {
    /**
     * SWITCH_OPEN also serves as the adapter's default constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<switch_state> = object : EnumAdapter<switch_state>(
      switch_state::class, 
      PROTO_3, 
      switch_state.SWITCH_OPEN
    ) {
      public override fun fromValue(`value`: Int): switch_state? = switch_state.fromValue(`value`)
    }

    /**
     * Any other number resolves to null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): switch_state? = when (`value`) {
      0 -> SWITCH_OPEN
      else -> null
    }
  }
}
