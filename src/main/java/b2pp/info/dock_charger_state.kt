/*
 * Declares dock_charger_state with one constant, CHARGER_ABSENT at wire number 0, and an ADAPTER
 * that encodes and decodes it in proto3 messages through fromValue.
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
 * Enum: dock_charger_state
 */
public enum class dock_charger_state(
  public override val `value`: Int,
) : WireEnum {
  CHARGER_ABSENT(0),
  ;

  public companion object {
    /**
     * CHARGER_ABSENT serves as the adapter's default constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<dock_charger_state> = object : EnumAdapter<dock_charger_state>(
      dock_charger_state::class, 
      PROTO_3, 
      dock_charger_state.CHARGER_ABSENT
    ) {
      public override fun fromValue(`value`: Int): dock_charger_state? = dock_charger_state.fromValue(`value`)
    }

    /**
     * Any number other than 0 yields null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): dock_charger_state? = when (`value`) {
      0 -> CHARGER_ABSENT
      else -> null
    }
  }
}
