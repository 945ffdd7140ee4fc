/*
 * Maps in_stack numbers to the constants UNKNOWN_IN_STACK (0), IN_STACK (1) and NOT_IN_STACK (2).
 * ADAPTER handles proto3 encoding and decoding through fromValue.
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
 * Enum: in_stack
 */
public enum class in_stack(
  public override val `value`: Int,
) : WireEnum {
  UNKNOWN_IN_STACK(0),
  IN_STACK(1),
  NOT_IN_STACK(2),
  ;

  public companion object {
    /**
     * UNKNOWN_IN_STACK is the adapter's default constant.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<in_stack> = object : EnumAdapter<in_stack>(
      in_stack::class, 
      PROTO_3, 
      in_stack.UNKNOWN_IN_STACK
    ) {
      public override fun fromValue(`value`: Int): in_stack? = in_stack.fromValue(`value`)
    }

    /**
     * Numbers outside 0 to 2 return null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): in_stack? = when (`value`) {
      0 -> UNKNOWN_IN_STACK
      1 -> IN_STACK
      2 -> NOT_IN_STACK
      else -> null
    }
  }
}
