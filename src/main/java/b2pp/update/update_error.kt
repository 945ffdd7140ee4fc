/*
 * Defines a proto3 enum with just code 0, UPDATE_NO_ERROR, and the adapter that decodes via
 * fromValue. go_for_update uses it for its error field.
 */
package b2pp.update

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.Int
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Enum: update_error
 */
public enum class update_error(
  public override val `value`: Int,
) : WireEnum {
  UPDATE_NO_ERROR(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<update_error> = object : EnumAdapter<update_error>(
      update_error::class, 
      PROTO_3, 
      update_error.UPDATE_NO_ERROR
    ) {
      public override fun fromValue(`value`: Int): update_error? = update_error.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): update_error? = when (`value`) {
      0 -> UPDATE_NO_ERROR
      else -> null
    }
  }
}
