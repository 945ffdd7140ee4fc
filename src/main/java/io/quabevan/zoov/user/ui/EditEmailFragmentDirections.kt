/*
 * Exposes the account graph's global actions for the email-editing screen by passing each call on
 * to NavigationAccountDirections; the private constructor leaves only the companion functions.
 */
package io.quabevan.zoov.user.ui

import androidx.navigation.NavDirections
import io.quabevan.zoov.user.NavigationAccountDirections

class EditEmailFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalDeletedUserDialog(): NavDirections =
        NavigationAccountDirections.actionGlobalDeletedUserDialog()

    /**
     * First name and email are passed through unchanged, and both may be null.
     */
    public fun actionGlobalDeleteUserFeedbackDialog(firstName: String?, email: String?):
        NavDirections = NavigationAccountDirections.actionGlobalDeleteUserFeedbackDialog(firstName,
        email)

    public fun actionGlobalDeleteUserConfirmDialog(firstName: String?, email: String?):
        NavDirections = NavigationAccountDirections.actionGlobalDeleteUserConfirmDialog(firstName,
        email)
  }
}
