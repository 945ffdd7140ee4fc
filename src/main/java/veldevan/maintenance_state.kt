/*
 * Declares a proto3 enum for Wire with one code, 0, named maintenance_state_unchanged, which is
 * also the ADAPTER's identity value. fromValue returns that constant for 0 and null for any other
 * code; adding a constant means adding its case there too.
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
 * Enum: maintenance_state
 */
public enum class maintenance_state(
  public override val `value`: Int,
) : WireEnum {
  maintenance_state_unchanged(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<maintenance_state> = object : EnumAdapter<maintenance_state>(
      maintenance_state::class, 
      PROTO_3, 
      maintenance_state.maintenance_state_unchanged
    ) {
      public override fun fromValue(`value`: Int): maintenance_state? = maintenance_state.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): maintenance_state? = when (`value`) {
      0 -> maintenance_state_unchanged
      else -> null
    }
  }
}
