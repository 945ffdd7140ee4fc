/*
 * Pairs four proto3 lock codes with Kotlin constants for Wire; ADAPTER delegates decoding to
 * fromValue, whose pairs must match the constructor values. Code 2 gives lock_state_unlocked, 3
 * gives lock_state_soft_unlocked, and 4 or more gives null. lock_state_unchanged at 0 is the
 * identity value.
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
 * Enum: lock_state
 */
public enum class lock_state(
  public override val `value`: Int,
) : WireEnum {
  lock_state_unchanged(0),
  lock_state_locked(1),
  lock_state_unlocked(2),
  lock_state_soft_unlocked(3),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<lock_state> = object : EnumAdapter<lock_state>(
      lock_state::class, 
      PROTO_3, 
      lock_state.lock_state_unchanged
    ) {
      public override fun fromValue(`value`: Int): lock_state? = lock_state.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): lock_state? = when (`value`) {
      0 -> lock_state_unchanged
      1 -> lock_state_locked
      2 -> lock_state_unlocked
      3 -> lock_state_soft_unlocked
      else -> null
    }
  }
}
