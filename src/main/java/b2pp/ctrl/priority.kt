/*
 * Declares priority with a single constant, UNKNOWN_PRIO at number 0. ADAPTER reads and writes it
 * in proto3 messages and resolves numbers through fromValue.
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
 * Enum: priority
 */
public enum class priority(
  public override val `value`: Int,
) : WireEnum {
  UNKNOWN_PRIO(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<priority> = object : EnumAdapter<priority>(
      priority::class, 
      PROTO_3, 
      priority.UNKNOWN_PRIO
    ) {
      public override fun fromValue(`value`: Int): priority? = priority.fromValue(`value`)
    }

    /**
     * Only 0 maps to a constant; any other number returns null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): priority? = when (`value`) {
      0 -> UNKNOWN_PRIO
      else -> null
    }
  }
}
