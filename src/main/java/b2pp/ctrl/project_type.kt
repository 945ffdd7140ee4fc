/*
 * Maps project_type wire numbers to constants in the b2pp.ctrl package, where PROJECT_UNKNOWN at 0
 * is the only constant. ADAPTER uses it as the default and decodes through fromValue.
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
 * Enum: project_type
 */
public enum class project_type(
  public override val `value`: Int,
) : WireEnum {
  PROJECT_UNKNOWN(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<project_type> = object : EnumAdapter<project_type>(
      project_type::class, 
      PROTO_3, 
      project_type.PROJECT_UNKNOWN
    ) {
      public override fun fromValue(`value`: Int): project_type? = project_type.fromValue(`value`)
    }

    /**
     * Any number other than 0 yields null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): project_type? = when (`value`) {
      0 -> PROJECT_UNKNOWN
      else -> null
    }
  }
}
