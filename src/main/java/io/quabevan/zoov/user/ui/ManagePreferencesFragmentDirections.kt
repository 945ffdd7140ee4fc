/*
 * Exposes the account graph's global dialog actions under this fragment's name; each function
 * forwards to NavigationAccountDirections and passes its nullable arguments unchanged.
 */
package io.quabevan.zoov.user.ui

import androidx.navigation.NavDirections
import io.quabevan.zoov.user.NavigationAccountDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class ManagePreferencesFragmentDirections private constructor() {
    companion object {
        fun actionGlobalDeletedUserDialog(): NavDirections =
            NavigationAccountDirections.actionGlobalDeletedUserDialog()

        fun actionGlobalDeleteUserConfirmDialog(firstName: String?, email: String?): NavDirections =
            NavigationAccountDirections.actionGlobalDeleteUserConfirmDialog(firstName, email)

        fun actionGlobalDeleteUserFeedbackDialog(
            firstName: String?,
            email: String?
        ): NavDirections = NavigationAccountDirections.actionGlobalDeleteUserFeedbackDialog(firstName, email)
    }
}
