/*
 * Holds the single board_type constant UNKNOWN_BOARD with wire number 0. ADAPTER encodes and
 * decodes it in proto3 messages and uses UNKNOWN_BOARD as its default constant.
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
 * Enum: board_type
 */
public enum class board_type(
  public override val `value`: Int,
) : WireEnum {
  UNKNOWN_BOARD(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<board_type> = object : EnumAdapter<board_type>(
      board_type::class, 
      PROTO_3, 
      board_type.UNKNOWN_BOARD
    ) {
      public override fun fromValue(`value`: Int): board_type? = board_type.fromValue(`value`)
    }

    /**
     * Any number except 0 returns null, so callers that decode messages must handle null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): board_type? = when (`value`) {
      0 -> UNKNOWN_BOARD
      else -> null
    }
  }
}
