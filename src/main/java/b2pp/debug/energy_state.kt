/*
 * Declares energy_state, whose only constant POWER_NONE has wire number 0, and an ADAPTER that
 * encodes and decodes it in proto3 messages through fromValue.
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
 * Enum: energy_state
 */
public enum class energy_state(
  public override val `value`: Int,
) : WireEnum {
  POWER_NONE(0),
  ;

  public companion object {
    /**
     * POWER_NONE is given to the adapter as the default constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<energy_state> = object : EnumAdapter<energy_state>(
      energy_state::class, 
      PROTO_3, 
      energy_state.POWER_NONE
    ) {
      public override fun fromValue(`value`: Int): energy_state? = energy_state.fromValue(`value`)
    }

    /**
     * Unknown numbers return null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): energy_state? = when (`value`) {
      0 -> POWER_NONE
      else -> null
    }
  }
}
