/*
 * Declares assistance_activated with one constant, UNKNOWN at wire number 0, and an ADAPTER that
 * encodes and decodes it in proto3 messages through fromValue.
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
 * Enum: assistance_activated
 */
public enum class assistance_activated(
  public override val `value`: Int,
) : WireEnum {
  UNKNOWN(0),
  ;

  public companion object {
    /**
     * UNKNOWN is handed to the adapter as the default constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<assistance_activated> = object : EnumAdapter<assistance_activated>(
      assistance_activated::class, 
      PROTO_3, 
      assistance_activated.UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): assistance_activated? = assistance_activated.fromValue(`value`)
    }

    /**
     * Any number other than 0 returns null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): assistance_activated? = when (`value`) {
      0 -> UNKNOWN
      else -> null
    }
  }
}
