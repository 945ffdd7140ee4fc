/*
 * Defines the channel numbers 0 through 5 and converts between them and constants. ADAPTER
 * serializes the enum in proto3 messages and decodes numbers through fromValue.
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
 * Enum: channel
 */
public enum class channel(
  public override val `value`: Int,
) : WireEnum {
  UNKNOWN_CHAN(0),
  SETTINGS(1),
  INFO(2),
  UPDATE(3),
  LOGS(4),
  RAW_DATA(5),
  ;

  public companion object {
    /**
     * UNKNOWN_CHAN, number 0, is given to the adapter as the enum's default constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<channel> = object : EnumAdapter<channel>(
      channel::class, 
      PROTO_3, 
      channel.UNKNOWN_CHAN
    ) {
      public override fun fromValue(`value`: Int): channel? = channel.fromValue(`value`)
    }

    /**
     * Returns null above 5 or below 0, so fromValue(6) is null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): channel? = when (`value`) {
      0 -> UNKNOWN_CHAN
      1 -> SETTINGS
      2 -> INFO
      3 -> UPDATE
      4 -> LOGS
      5 -> RAW_DATA
      else -> null
    }
  }
}
