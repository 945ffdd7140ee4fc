/*
 * Pairs two proto3 enum codes, 0 and 1, with Kotlin constants. ADAPTER defers to fromValue when
 * decoding and writes each constant's value when encoding.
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
 * Enum: locked_status
 */
public enum class locked_status(
  public override val `value`: Int,
) : WireEnum {
  UNKNOWN_LOCKED_STATUS(0),
  UNLOCKED(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<locked_status> = object : EnumAdapter<locked_status>(
      locked_status::class, 
      PROTO_3, 
      locked_status.UNKNOWN_LOCKED_STATUS
    ) {
      public override fun fromValue(`value`: Int): locked_status? = locked_status.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): locked_status? = when (`value`) {
      0 -> UNKNOWN_LOCKED_STATUS
      1 -> UNLOCKED
      else -> null
    }
  }
}
