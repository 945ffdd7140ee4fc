/*
 * Converts os wire numbers to constants for proto3 messages, covering UNKNOWN (0), ANDROID (1) and
 * IOS (2). ADAPTER decodes through fromValue.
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
 * Enum: os
 */
public enum class os(
  public override val `value`: Int,
) : WireEnum {
  UNKNOWN(0),
  ANDROID(1),
  IOS(2),
  ;

  public companion object {
    /**
     * UNKNOWN is handed to the adapter as the enum's default constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<os> = object : EnumAdapter<os>(
      os::class, 
      PROTO_3, 
      os.UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): os? = os.fromValue(`value`)
    }

    /**
     * Any other number gives null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): os? = when (`value`) {
      0 -> UNKNOWN
      1 -> ANDROID
      2 -> IOS
      else -> null
    }
  }
}
