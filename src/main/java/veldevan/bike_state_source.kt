/*
 * Gives Wire a proto3 enum with the single code 0. fromValue(0) returns SOURCE_UNKNOWN and every
 * other code returns null, so SOURCE_UNKNOWN is both the one valid constant and the identity value
 * the ADAPTER is built with.
 */
package veldevan

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.Int
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Enum: bike_state_source
 */
public enum class bike_state_source(
  public override val `value`: Int,
) : WireEnum {
  SOURCE_UNKNOWN(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<bike_state_source> = object : EnumAdapter<bike_state_source>(
      bike_state_source::class, 
      PROTO_3, 
      bike_state_source.SOURCE_UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): bike_state_source? = bike_state_source.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): bike_state_source? = when (`value`) {
      0 -> SOURCE_UNKNOWN
      else -> null
    }
  }
}
