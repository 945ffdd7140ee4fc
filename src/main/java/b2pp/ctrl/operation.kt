/*
 * Maps operation numbers to constants for proto3 messages: 0 is UNKNOWN_OP, 1 is OPEN and 2 is
 * CLOSE. ADAPTER uses fromValue for decoding and UNKNOWN_OP as its default.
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
 * Enum: operation
 */
public enum class operation(
  public override val `value`: Int,
) : WireEnum {
  UNKNOWN_OP(0),
  OPEN(1),
  CLOSE(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<operation> = object : EnumAdapter<operation>(
      operation::class, 
      PROTO_3, 
      operation.UNKNOWN_OP
    ) {
      public override fun fromValue(`value`: Int): operation? = operation.fromValue(`value`)
    }

    /**
     * Numbers outside 0 to 2 return null rather than throwing.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): operation? = when (`value`) {
      0 -> UNKNOWN_OP
      1 -> OPEN
      2 -> CLOSE
      else -> null
    }
  }
}
