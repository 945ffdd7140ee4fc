/*
 * Wraps the account navigation graph's global actions for the deletion flow. firstName and email
 * pass through unchanged. The private constructor leaves the companion functions as the only entry
 * point.
 */
package io.quabevan.zoov.user.ui.delete_user

import androidx.navigation.NavDirections
import io.quabevan.zoov.user.NavigationAccountDirections

class DeletedUserDialogDirections private constructor() {
    companion object {
        fun actionGlobalDeleteUserConfirmDialog(firstName: String?, email: String?): NavDirections =
            NavigationAccountDirections.actionGlobalDeleteUserConfirmDialog(firstName, email)

        fun actionGlobalDeleteUserFeedbackDialog(firstName: String?, email: String?): NavDirections =
            NavigationAccountDirections.actionGlobalDeleteUserFeedbackDialog(firstName, email)

        /**
         * The final deleted-user dialog takes no arguments.
         */
        fun actionGlobalDeletedUserDialog(): NavDirections =
            NavigationAccountDirections.actionGlobalDeletedUserDialog()
    }
}
