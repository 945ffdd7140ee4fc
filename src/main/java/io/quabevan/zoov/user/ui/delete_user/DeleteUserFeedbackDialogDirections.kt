/*
 * Lists the navigation actions available from the feedback dialog. Each forwards to
 * NavigationAccountDirections, so the confirmation, feedback and deleted-user destinations are
 * reached the same way here as from the confirmation dialog.
 */
package io.quabevan.zoov.user.ui.delete_user

import androidx.navigation.NavDirections
import io.quabevan.zoov.user.NavigationAccountDirections

class DeleteUserFeedbackDialogDirections private constructor() {
  companion object {
    fun actionGlobalDeleteUserConfirmDialog(firstName: String?, email: String?): NavDirections =
        NavigationAccountDirections.actionGlobalDeleteUserConfirmDialog(firstName, email)

    fun actionGlobalDeleteUserFeedbackDialog(firstName: String?, email: String?): NavDirections =
        NavigationAccountDirections.actionGlobalDeleteUserFeedbackDialog(firstName, email)

    fun actionGlobalDeletedUserDialog(): NavDirections =
        NavigationAccountDirections.actionGlobalDeletedUserDialog()
  }
}
