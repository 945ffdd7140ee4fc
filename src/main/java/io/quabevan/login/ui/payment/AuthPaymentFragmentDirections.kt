package io.quabevan.login.ui.payment

import androidx.navigation.NavDirections
import io.quabevan.login.ui.gdpr.ManagePreferencesFragmentDirections

/** The payment screen leaves by the same action to the use-service screen as the preferences screen. */
class AuthPaymentFragmentDirections private constructor() {
    companion object {
        fun actionUseServiceFragment(): NavDirections = ManagePreferencesFragmentDirections.actionUseServiceFragment()
    }
}
