/*
 * Exposes three navigation actions for this screen, each delegating straight to
 * NavigationAccountDirections with the same arguments. The private constructor leaves the
 * companion functions as the only way to use the class.
 */
package io.quabevan.zoov.user.ui

import androidx.navigation.NavDirections
import io.quabevan.zoov.user.NavigationAccountDirections

class EditSexFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalDeleteUserConfirmDialog(firstName: String?, email: String?):
        NavDirections = NavigationAccountDirections.actionGlobalDeleteUserConfirmDialog(firstName, email)

    public fun actionGlobalDeleteUserFeedbackDialog(firstName: String?, email: String?):
        NavDirections = NavigationAccountDirections.actionGlobalDeleteUserFeedbackDialog(firstName,
        email)

    public fun actionGlobalDeletedUserDialog(): NavDirections =
        NavigationAccountDirections.actionGlobalDeletedUserDialog()
  }
}
