/*
 * Builds the navigation actions of the permissions screen by delegating to the preferences
 * screen's builders, so both screens produce identical action objects.
 */
package io.quabevan.login.ui.permissions

import androidx.navigation.NavDirections
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import io.quabevan.login.ui.gdpr.ManagePreferencesFragmentDirections

/** The permissions screen leaves by the same actions as the preferences screen. */
class AuthPermissionsFragmentDirections private constructor() {
    companion object {
        /**
         * The verification source is passed through unchanged to the preferences screen's builder.
         */
        fun actionAuthPaymentFragment(source: CodeVerificationSource): NavDirections =
            ManagePreferencesFragmentDirections.actionAuthPaymentFragment(source)

        fun actionUseServiceFragment(): NavDirections = ManagePreferencesFragmentDirections.actionUseServiceFragment()
    }
}
