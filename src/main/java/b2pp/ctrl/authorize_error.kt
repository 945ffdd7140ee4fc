/*
 * Maps the wire numbers of authorize_error to Kotlin constants for proto3 messages: fromValue
 * turns 0 into UNKNOWN_ERROR and 1 into SUCCESS, and ADAPTER reads and writes the enum through
 * that same lookup.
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
 * Enum: authorize_error
 */
public enum class authorize_error(
  public override val `value`: Int,
) : WireEnum {
  UNKNOWN_ERROR(0),
  SUCCESS(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<authorize_error> = object : EnumAdapter<authorize_error>(
      authorize_error::class, 
      PROTO_3, 
      authorize_error.UNKNOWN_ERROR
    ) {
      // Delegates to the companion's fromValue, so any number other than 0 or 1 yields null.
      public override fun fromValue(`value`: Int): authorize_error? = authorize_error.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): authorize_error? = when (`value`) {
      0 -> UNKNOWN_ERROR
      1 -> SUCCESS
      else -> null
    }
  }
}
