/*
 * Builds the navigation directions for the three actions that leave the auth code screen. Each
 * direction pairs a fixed action id with a Bundle of arguments. The companion factories only wrap
 * their parameters in the matching data class, and the Bundle is built anew each time arguments is
 * read. Every action stores source under the key "source", and the preferences action also adds a
 * Boolean flag. These key strings must match the argument names the destination screen reads back.
 */
package io.quabevan.login.ui.code

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quabevan.login.R
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import java.io.Serializable

public class AuthCodeFragmentDirections private constructor() {

    public companion object {
        public fun actionAuthPaymentFragment(source: CodeVerificationSource): NavDirections =
            ActionAuthPaymentFragment(source)

        public fun actionAuthPermissionFragment(source: CodeVerificationSource): NavDirections =
            ActionAuthPermissionFragment(source)

        /**
         * The flag travels with source so the preferences screen can decide whether its tracking
         * row is shown and pre-checked.
         */
        public fun actionManagePreferencesFragment(source: CodeVerificationSource,
                isTrackingRegisterAccepted: Boolean): NavDirections =
            ActionManagePreferencesFragment(source, isTrackingRegisterAccepted)
    }

    public
  /**
   * Being a data class, two directions with the same source compare equal and share a hash code.
   */
  data class ActionAuthPaymentFragment(
        public val source: CodeVerificationSource
    ) : NavDirections {
        public override val actionId: Int = R.id.action_authPaymentFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test looks at the declared class, not at the runtime value, so every value
                // takes the same branch. Parcelable is chosen when the class is both Parcelable
                // and Serializable.
                if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                } else {
  // Reached only when the class is neither Parcelable nor Serializable. The getter then throws on
  // every read, so navigating with this action fails before any Bundle is returned.
  throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public
  data class ActionAuthPermissionFragment(
        public val source: CodeVerificationSource
    ) : NavDirections {
        public override val actionId: Int = R.id.action_authPermissionFragment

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

    public
  data class ActionManagePreferencesFragment(
        public val source: CodeVerificationSource,
        public val isTrackingRegisterAccepted: Boolean
    ) : NavDirections {
        public override val actionId: Int = R.id.action_managePreferencesFragment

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
                // Written after source under the key "isTrackingRegisterAccepted", which
                // ManagePreferencesFragment reads back through args.
                result.putBoolean("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
                return result
            }
    }
}
