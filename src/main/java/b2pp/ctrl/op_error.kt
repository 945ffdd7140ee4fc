/*
 * Declares op_error with one constant, OP_NO_ERROR at wire number 0, and an ADAPTER that maps
 * numbers to it through fromValue for proto3 encoding and decoding.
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
 * Enum: op_error
 */
public enum class op_error(
  public override val `value`: Int,
) : WireEnum {
  OP_NO_ERROR(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<op_error> = object : EnumAdapter<op_error>(
      op_error::class, 
      PROTO_3, 
      op_error.OP_NO_ERROR
    ) {
      public override fun fromValue(`value`: Int): op_error? = op_error.fromValue(`value`)
    }

    /**
     * Only 0 resolves to a constant; every other number gives null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): op_error? = when (`value`) {
      0 -> OP_NO_ERROR
      else -> null
    }
  }
}
