/*
 * Exposes three navigation actions from the confirmation dialog. Each delegates to
 * NavigationAccountDirections. The two that take firstName and email pass them through unchanged,
 * and the third takes no arguments.
 */
package io.quabevan.zoov.user.ui.delete_user

import androidx.navigation.NavDirections
import io.quabevan.zoov.user.NavigationAccountDirections

class DeleteUserConfirmDialogDirections private constructor() {
  companion object {
    fun actionGlobalDeleteUserConfirmDialog(firstName: String?, email: String?): NavDirections =
        NavigationAccountDirections.actionGlobalDeleteUserConfirmDialog(firstName, email)

    fun actionGlobalDeleteUserFeedbackDialog(firstName: String?, email: String?): NavDirections =
        NavigationAccountDirections.actionGlobalDeleteUserFeedbackDialog(firstName, email)

    fun actionGlobalDeletedUserDialog(): NavDirections =
        NavigationAccountDirections.actionGlobalDeletedUserDialog()
  }
}
