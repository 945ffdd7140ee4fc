/*
 * Builds the NavDirections for three navigation actions leaving the preferences screen. The
 * companion factories are the only way in, since both argument-carrying actions are private data
 * classes. Those two keep a CodeVerificationSource and rebuild their argument Bundle under key
 * "source" each time it is read. The third action carries only its id, with no arguments. The
 * destination must read the same "source" key.
 */
package io.quabevan.login.ui.gdpr

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quabevan.login.R
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import java.io.Serializable

@StabilityInferred(parameters = 0)
class ManagePreferencesFragmentDirections {
  /**
   * A data class, so two payment directions with equal sources compare equal and share a hash
   * code.
   */
  private data class ActionAuthPaymentFragment(
    val source: CodeVerificationSource
  ) : NavDirections {
    public override val actionId: Int = R.id.action_authPaymentFragment

    @Suppress("CyclomaticComplexMetric")
    public override val arguments: Bundle
      get() {
      // A fresh Bundle is built on every access, so changing a returned Bundle does not affect
      // later reads.
      val result = Bundle()
      // Parcelable is preferred over Serializable. An unsupported type fails only when arguments
      // is read, not when the direction is created.
      if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      } else {
        throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Mirrors the payment action, differing only in its action id.
   */
  private data class ActionAuthPermissionFragment(
    val source: CodeVerificationSource
  ) : NavDirections {
    public override val actionId: Int = R.id.action_authPermissionFragment

    @Suppress("CyclomaticComplexMetric")
    public override val arguments: Bundle
      get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
        result.putParcelable("source", this.source as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
        result.putSerializable("source", this.source as Serializable)
      } else {
        throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    /**
     * Returns a direction with the action id alone and an empty argument set.
     */
    public fun actionUseServiceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_useServiceFragment)

    public fun actionAuthPaymentFragment(source: CodeVerificationSource): NavDirections =
        ActionAuthPaymentFragment(source)

    public fun actionAuthPermissionFragment(source: CodeVerificationSource): NavDirections =
        ActionAuthPermissionFragment(source)
  }
}
