/*
 * Declares docked with the single constant DOCKED_UNKNOWN at number 0 and an ADAPTER that reads
 * and writes it in proto3 messages through fromValue.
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
 * Enum: docked
 */
public enum class docked(
  public override val `value`: Int,
) : WireEnum {
  DOCKED_UNKNOWN(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<docked> = object : EnumAdapter<docked>(
      docked::class, 
      PROTO_3, 
      docked.DOCKED_UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): docked? = docked.fromValue(`value`)
    }

    /**
     * Returns null for every number other than 0.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): docked? = when (`value`) {
      0 -> DOCKED_UNKNOWN
      else -> null
    }
  }
}
