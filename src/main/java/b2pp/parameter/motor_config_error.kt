/*
 * Defines a proto3 enum with a single code, 0, and the Wire adapter that encodes and decodes it
 * through fromValue. MOTOR_CONFIG_NO_ERROR is the identity value that an absent field decodes to.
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
 * Enum: motor_config_error
 */
public enum class motor_config_error(
  public override val `value`: Int,
) : WireEnum {
  MOTOR_CONFIG_NO_ERROR(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<motor_config_error> = object : EnumAdapter<motor_config_error>(
      motor_config_error::class, 
      PROTO_3, 
      motor_config_error.MOTOR_CONFIG_NO_ERROR
    ) {
      public override fun fromValue(`value`: Int): motor_config_error? = motor_config_error.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): motor_config_error? = when (`value`) {
      0 -> MOTOR_CONFIG_NO_ERROR
      else -> null
    }
  }
}
